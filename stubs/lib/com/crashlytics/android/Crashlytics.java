// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry here serves: a small working replacement, not the library's code.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/** Crash-report kit. This stand-in records nothing and sends nothing. */
public class Crashlytics extends Kit {
    public Crashlytics() {
    }
}
