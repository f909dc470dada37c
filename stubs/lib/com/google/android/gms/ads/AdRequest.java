// Stand-in for AdRequest (com.google.android.gms:play-services-ads), which no registry here serves: a small working replacement, not the library's code.
package com.google.android.gms.ads;

/** An ad request. Carries nothing in this stand-in. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
