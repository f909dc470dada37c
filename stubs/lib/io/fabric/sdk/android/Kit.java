// Stand-in for Kit (io.fabric.sdk.android:fabric), which no registry here serves: a small working replacement, not the library's code.
package io.fabric.sdk.android;

/** Base type of the kits passed to {@link Fabric#with}. Carries nothing. */
public abstract class Kit {
}
