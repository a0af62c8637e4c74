package com.mirabex.tunekast3.verticalui;

/**
 * What a cell shows: its local id (see BlockFactory.getItemTypeFromLocalId) and its block's data.
 */
public class VerticalItemData {

    private final int type;
    private final Object data;

    public VerticalItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
