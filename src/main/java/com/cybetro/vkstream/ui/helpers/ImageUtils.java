package com.cybetro.vkstream.ui.helpers;

public class ImageUtils {

    /**
     * Returns {width, height}, unchanged when width is below the screen width; a wider image is
     * scaled to the screen width, keeping its aspect ratio.
     */
    public static int[] calcImageSize(int width, int height) {
        int[] size = new int[]{width, height};
        int screenWidth = ScreenUtils.getScreenWidth();

        if (width >= screenWidth) {
            size[0] = screenWidth;
            size[1] = screenWidth * height / width;
        }

        return size;
    }
}
