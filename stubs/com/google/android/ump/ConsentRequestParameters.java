// Stand-in for Google's User Messaging Platform (UMP, not served by the registry): the members the app calls.
package com.google.android.ump;

/** Parameters of a consent info update; none are needed here. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
