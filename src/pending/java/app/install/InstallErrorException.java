/*
 * Install error exception carrying a Status whose message is built from InstallErrorCodes. The
 * message gives the code's name and reference anchor when both maps hold the code. The int
 * constructor rejects 0 only after the superclass is built, because super has to come first. The
 * Status constructor does no such check.
 */
package app.install;

import app.installcodes.InstallErrorCodes;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

/** Exception for playcore install errors. */
public final class InstallErrorException extends ApiException {

    public InstallErrorException(int errorCode) {
        super(new Status(errorCode, describe(errorCode)));

        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    public InstallErrorException(Status status) {
        super(status);
    }

    /**
     * When a code is in both maps, the result is "Install Error(code): NAME (reference
     * ...#ANCHOR)". When either map lacks it, the result is "Install Error(code): " with an empty
     * description. Digits follow the default locale.
     */
    private static String describe(int type) {
        HashMap<Integer, String> errorMnemonics = InstallErrorCodes.names;
        HashMap<Integer, String> errorNumbers = InstallErrorCodes.anchors;
        StringBuilder descBuilder = new StringBuilder();

        if (errorMnemonics.containsKey(type) && errorNumbers.containsKey(type)) {
            descBuilder.append(errorMnemonics.get(type));
            descBuilder.append(
                "" +
                    " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
            );
            descBuilder.append(errorNumbers.get(type));
            descBuilder.append(")");
        }

        return String.format(Locale.getDefault(), "" + "Install Error(%d): %s", type, descBuilder.toString());
    }
}
