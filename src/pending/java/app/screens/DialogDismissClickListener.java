package app.screens;

import android.view.View;

import java.util.Objects;

import app.function.Action;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;

    public final TimeFormatFragment dialog;

    /**
     * kind selects the action: 0 runs onSaveAction, and every other value runs onCancelAction.
     */
    public DialogDismissClickListener(TimeFormatFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each branch runs its action, if set, before dismiss(), so the action still sees the
        // dialog open. A null action only dismisses.
        switch (kind) {
            case 0:
                TimeFormatFragment dF = this.dialog;
                Action onSaveAction = dF.onSaveAction;
                if (Objects.nonNull(onSaveAction))
                    onSaveAction.invoke();
                dialog.dismiss();
                break;
            case 1:
                TimeFormatFragment timeDialogFragment = this.dialog;
                Action action = timeDialogFragment.onCancelAction;
                if (Objects.nonNull(action))
                    action.invoke();
                dialog.dismiss();
                break;
            default:
                TimeFormatFragment min = this.dialog;
                Action onCancelAction = min.onCancelAction;
                if (Objects.nonNull(onCancelAction))
                    onCancelAction.invoke();
                dialog.dismiss();
                break;
        }
    }
}
