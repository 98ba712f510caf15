/*
 * Confirm dialog fragment that inflates its layout and binds two texts and a separator into an
 * ItemBinding. Once the view exists, each text is wired to a ConfirmDialogClickListener. Those
 * listeners read the presenter field when clicked.
 */
package cropdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.gallery.CollagePresenter;
import viewbinding.ItemBinding;

public final class ConfirmDialogFragment extends BaseHiltDialogFragment {
    public ItemBinding binding;
    public CollagePresenter presenter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558493, viewGroup, false);
        FrameLayout frameLayout = (FrameLayout) inflate;
        // i holds the ID currently being looked up, so if a child is missing the exception names
        // exactly that resource.
        int i = 2131362972;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362972);
        if (textView != null) {
            i = 2131362973;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362973);
            if (textView2 != null) {
                i = 2131363013;
                View separator = ViewBindings.findChildViewById(inflate, 2131363013);
                if (separator != null) {
                    // The root frame fills the first two arguments, followed by the three children
                    // found above.
                    this.binding = new ItemBinding(frameLayout, frameLayout, textView, textView2, separator, 4);
                    return inflate;
                }
            }
        }
        // Reached when any of the three children is absent, so onViewCreated never runs against a
        // half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The first text (headers) gets action 0 (clear and finish); the second (body) gets action 1
        // (dismiss only).
        super.onViewCreated(view, bundle);
        ((TextView) this.binding.headers).setOnClickListener(new ConfirmDialogClickListener(this, 0));
        ((TextView) this.binding.body).setOnClickListener(new ConfirmDialogClickListener(this, 1));
    }
}
