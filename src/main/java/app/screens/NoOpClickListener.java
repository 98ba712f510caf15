/*
 * Dialog button listener that does nothing, leaving only the dialog's default button handling.
 */
package app.screens;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
