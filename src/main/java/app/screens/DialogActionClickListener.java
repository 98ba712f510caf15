/*
 * Handles a dialog button press for the ConfirmDialog held in owner, with kind choosing the
 * branch. Kind 0 and any kind other than 0 or 1 run the dialog's action.
 */
package app.screens;

import android.content.DialogInterface;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * Must be a ConfirmDialog. Every branch casts it, and any other type throws ClassCastException
     * on the first click.
     */
    public final Object owner;

    public DialogActionClickListener(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) owner;
                // The action may be null, in which case the click does nothing beyond the default
                // button handling.
                Function0<Unit> onConfirm = confirmDialog.getAction();
                if (Objects.nonNull(onConfirm))
                    onConfirm.invoke();
                break;
            case 1:
                ConfirmDialog ownerDialog = (ConfirmDialog) owner;
                ownerDialog.getClass();
                break;
            default:
                ConfirmDialog confirmDialog2 = (ConfirmDialog) owner;
                // Same as kind 0. For example, kind 2 or -1 also runs getAction().
                Function0<Unit> onConfirm2 = confirmDialog2.getAction();
                if (Objects.nonNull(onConfirm2))
                    onConfirm2.invoke();
                break;
        }
    }

}
