/*
 * Click handler for the buttons of a TimeFormatFragment. Kind 0 runs the dialog's save action.
 * Every other kind runs its cancel action. Each branch then dismisses the dialog.
 */
package app.screens;

import android.view.View;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Kind 0 selects the save action. Every other value, not only 1, selects the cancel action.
     */
    public final int kind;

    public final TimeFormatFragment dialog;

    public DialogDismissClickListener(TimeFormatFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TimeFormatFragment dF = this.dialog;
                Function0<Unit> onSaveAction = dF.getOnSaveAction();
                // A null action is skipped, but the dialog is still dismissed below.
                if (Objects.nonNull(onSaveAction))
                    onSaveAction.invoke();
                // Dismissal comes after the action, so the action still runs against a dialog that
                // has not been dismissed.
                dialog.dismiss();
                break;
            case 1:
                TimeFormatFragment timeDialogFragment = this.dialog;
                Function0<Unit> action = timeDialogFragment.getOnCancelAction();
                if (Objects.nonNull(action))
                    action.invoke();
                dialog.dismiss();
                break;
            default:
                TimeFormatFragment min = this.dialog;
                // Any kind other than 0 or 1, for example 2, behaves exactly like 1.
                Function0<Unit> onCancelAction = min.getOnCancelAction();
                if (Objects.nonNull(onCancelAction))
                    onCancelAction.invoke();
                dialog.dismiss();
                break;
        }
    }
}
