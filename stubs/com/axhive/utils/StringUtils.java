package com.axhive.utils;

/**
 * Stand-in for the com.axhive utility library, which no registry serves.
 */
public class StringUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
