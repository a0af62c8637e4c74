package com.mirabex.tunekast3.verticalui;

import com.mirabex.tunekast3.activities.MainActivity;

/**
 * Makes the blocks of vertical UI.
 */
public class BlockFactory {

    private final MainActivity mainActivity;
    private final VerticalUiController verticalUiController;

    public BlockFactory(MainActivity mainActivity, VerticalUiController verticalUiController) {
        this.mainActivity = mainActivity;
        this.verticalUiController = verticalUiController;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public VerticalUiController verticalUi() {
        return verticalUiController;
    }

    /**
     * A local id is block type * 100 + item type, so 312 is item type 12 in block type 3.
     */
    public static int getItemTypeFromLocalId(int localId) {
        return localId % 100;
    }
}
