/*
 * A dialog fragment that holds one text field. When its view is created, it links the field to
 * itself, focuses it and asks for the keyboard.
 */
package textedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.PhotoEditText;

/**
 * The dialog in which a collage text is typed, with the keyboard open. The back key closes it
 * through PhotoEditText, which tells dismissListener first.
 */
public final class TextEditDialog extends DialogFragment {
    public DismissListener dismissListener;
    public PhotoEditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_text_edit, container, false);
        editText = view.findViewById(R.id.textEditInput);
        // Gives the field the reference its back-key path uses to reach this dialog and
        // dismissListener.
        editText.setTextFragment(this);
        editText.requestFocus();
        // getDialog() already exists here, because the fragment creates its dialog before it calls
        // onCreateView.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return view;
    }
}
