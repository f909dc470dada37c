// Stand-in for Fabric (io.fabric.sdk.android:fabric), which no registry here serves: a small working replacement, not the library's code.
package io.fabric.sdk.android;

import android.content.Context;

/** Crash-report service entry point. This stand-in records nothing and sends nothing. */
public final class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    /** Does nothing with the context or kits; returns a shared inert instance. */
    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
