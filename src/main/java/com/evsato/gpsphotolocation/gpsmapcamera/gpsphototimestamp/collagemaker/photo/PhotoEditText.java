/*
 * An edit field that catches the back key before the input method handles it, hides the soft
 * keyboard, informs the dialog's dismiss listener, then closes that dialog. setTextFragment must
 * be called before any back press.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo;

import textedit.DismissListener;
import textedit.TextEditDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class PhotoEditText extends AppCompatEditText {
    public TextEditDialog textFragment;

    public PhotoEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setTextFragment(TextEditDialog textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        // 4 is the back key
        if (i != 4) {
            // Keys other than back are left to normal input method handling.
            return false;
        }
        ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
        // The dialog is read without a null check, so it must already be set.
        TextEditDialog textEditDialog = this.textFragment;
        DismissListener dismissListener = textEditDialog.dismissListener;
        // The listener runs before dismiss, while the dialog is still open.
        if (dismissListener != null)
            dismissListener.onDismiss();
        textEditDialog.dismiss();
        // Returning false lets the back event continue past this view.
        return false;
    }
}
