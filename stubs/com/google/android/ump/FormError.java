// Stand-in for Google's User Messaging Platform (UMP, not served by the registry): the members the app calls.
package com.google.android.ump;

/** An error from a consent step. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
