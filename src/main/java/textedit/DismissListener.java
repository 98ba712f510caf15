/*
 * A single-method callback that the text dialog's back-key path invokes.
 */
package textedit;

/** Told when the back key closes a TextEditDialog, before the dialog is dismissed. */
public interface DismissListener {
    void onDismiss();
}
