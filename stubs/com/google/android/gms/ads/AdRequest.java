// Stand-in for Google Mobile Ads (not served by the registry): the members the app calls.
package com.google.android.gms.ads;

/** An ad request; it carries nothing here. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
