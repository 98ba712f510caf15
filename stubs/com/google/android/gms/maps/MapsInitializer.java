package com.google.android.gms.maps;

import android.content.Context;

/** Stand-in for the Maps SDK's MapsInitializer (see GoogleMap): nothing to load here. */
public final class MapsInitializer {
    private MapsInitializer() {}

    /**
     * Returns 0 without checking Google Play services, unlike the SDK.
     */
    public static synchronized int initialize(Context context) { return 0; }
}
