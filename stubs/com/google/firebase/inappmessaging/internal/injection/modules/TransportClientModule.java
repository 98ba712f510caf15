// Stand-in for firebase-inappmessaging (not served by the registry): the members the app calls.
package com.google.firebase.inappmessaging.internal.injection.modules;

public final class TransportClientModule {
    private TransportClientModule() {}

    /** The transport's payload transformer: the event bytes go out as they are. */
    public static byte[] b(byte[] bytes) {
        return bytes;
    }
}
