package com.cybetro.vkstream.utils;

public class TextUtil {

    /**
     * Cuts text to max characters and marks the cut with an ellipsis; null stays null.
     */
    public static String ellipsize(String text, int max) {
        if (text == null || text.length() <= max) return text;
        return text.substring(0, max) + "…";
    }
}
