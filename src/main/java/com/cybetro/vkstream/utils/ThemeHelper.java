package com.cybetro.vkstream.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import java.lang.ref.WeakReference;

/**
 * Resolves theme attributes against the theme of the activity created last.
 */
public class ThemeHelper {
    private static WeakReference<Resources.Theme> theme = new WeakReference<>(null);

    public static void initForActivity(Activity activity) {
        theme = new WeakReference<>(activity.getTheme());
    }

    /**
     * Returns the resource the theme attribute points at, or 0 when the theme does not set it.
     */
    public static int getResourceId(int attr) {
        TypedValue value = new TypedValue();
        theme.get().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
