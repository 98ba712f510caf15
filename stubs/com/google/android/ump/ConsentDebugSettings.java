// Stand-in for Google's User Messaging Platform (UMP, not served by the registry): the type the app names.
package com.google.android.ump;

/** Debug settings of a consent request; the app only passes it along. */
public final class ConsentDebugSettings {
    private ConsentDebugSettings() {
    }
}
