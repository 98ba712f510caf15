/*
 * One listener class serves six editor sliders, picked by the control code given at construction:
 * 0 text alpha, 1 horizontal padding, 2 vertical padding, 3 background alpha, 4 text size, and any
 * other code corner radius. Each progress change writes the raw value to the matching label,
 * updates the preview text at once and stores the value in the shared CollageSettings. The two
 * background cases rebuild a rounded GradientDrawable from the stored colour, alpha and radius, so
 * each of those sliders uses whatever the other last saved. The touch-tracking callbacks take no
 * action.
 */
package cropdialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util4.FragmentUtils;
import collagesettings.CollageSettings;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int control;
    public final CollageEditorFragment owner;

    public SeekBarListener(CollageEditorFragment fragment, int i) {
        this.control = i;
        this.owner = fragment;
    }

    private void onHorizontalPaddingProgress(SeekBar seekBar) {
    }

    private void onTextSizeProgress(SeekBar seekBar) {
    }

    private void onCornerRadiusTracking(SeekBar seekBar) {
    }

    private void onTextAlphaProgress(SeekBar seekBar) {
    }

    private void onTextSizeTracking(SeekBar seekBar) {
    }

    private void onVerticalPaddingProgress(SeekBar seekBar) {
    }

    private void onCornerRadiusProgress(SeekBar seekBar) {
    }

    private void onBackgroundAlphaProgress(SeekBar seekBar) {
    }

    private void onBackgroundAlphaTracking(SeekBar seekBar) {
    }

    private void onVerticalPaddingTracking(SeekBar seekBar) {
    }

    private void onHorizontalPaddingTracking(SeekBar seekBar) {
    }

    private void onTextAlphaTracking(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.control) {
            case 0:
                String valueOf = String.valueOf(i);
                CollageEditorFragment collageEditorFragment = this.owner;
                collageEditorFragment.textAlphaLabel.setText(valueOf);
                // The slider measures transparency: alpha is 255 minus progress, so progress 55
                // gives alpha 200 while the label still shows 55.
                int i2 = 255 - i;
                CollageSettings collageSettings = collageEditorFragment.settings;
                collageSettings.textAlpha = i2;
                // Only the alpha comes from the slider; red, green and blue are taken from the
                // stored text colour.
                collageEditorFragment.previewText.setTextColor(Color.argb(i2, Color.red(collageSettings.textColor), Color.green(collageEditorFragment.settings.textColor), Color.blue(collageEditorFragment.settings.textColor)));
                return;
            case 1:
                String valueOf2 = String.valueOf(i);
                CollageEditorFragment collageEditorFragment2 = this.owner;
                collageEditorFragment2.horizontalPaddingLabel.setText(valueOf2);
                // Left and right get the same value, converted through dpToPx, while top and
                // bottom keep their current padding. The settings keep the unconverted progress.
                collageEditorFragment2.previewText.setPadding(FragmentUtils.dpToPx(collageEditorFragment2.requireContext(), i), collageEditorFragment2.previewText.getPaddingTop(), FragmentUtils.dpToPx(collageEditorFragment2.requireContext(), i), collageEditorFragment2.previewText.getPaddingBottom());
                collageEditorFragment2.settings.paddingHorizontal = i;
                return;
            case 2:
                String valueOf3 = String.valueOf(i);
                CollageEditorFragment collageEditorFragment3 = this.owner;
                collageEditorFragment3.verticalPaddingLabel.setText(valueOf3);
                TextView textView = collageEditorFragment3.previewText;
                // Mirror of the horizontal case: top and bottom change, and left and right are
                // kept.
                textView.setPadding(textView.getPaddingLeft(), FragmentUtils.dpToPx(collageEditorFragment3.requireContext(), i), collageEditorFragment3.previewText.getPaddingRight(), FragmentUtils.dpToPx(collageEditorFragment3.requireContext(), i));
                collageEditorFragment3.settings.paddingVertical = i;
                return;
            case 3:
                String valueOf4 = String.valueOf(i);
                CollageEditorFragment collageEditorFragment4 = this.owner;
                collageEditorFragment4.backgroundAlphaLabel.setText(valueOf4);
                CollageSettings collageSettings2 = collageEditorFragment4.settings;
                // Stored inverted like the text alpha, so progress 0 means alpha 255.
                collageSettings2.backgroundAlpha = 255 - i;
                int red = Color.red(collageSettings2.backgroundColor);
                int green = Color.green(collageEditorFragment4.settings.backgroundColor);
                int blue = Color.blue(collageEditorFragment4.settings.backgroundColor);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.argb(collageEditorFragment4.settings.backgroundAlpha, red, green, blue));
                // The radius comes from the stored corner setting, so a change of background alpha
                // keeps the current rounding.
                gradientDrawable.setCornerRadius(FragmentUtils.dpToPx(collageEditorFragment4.requireContext(), collageEditorFragment4.settings.cornerRadius));
                collageEditorFragment4.previewText.setBackground(gradientDrawable);
                return;
            case 4:
                String valueOf5 = String.valueOf(i);
                CollageEditorFragment collageEditorFragment5 = this.owner;
                collageEditorFragment5.textSizeLabel.setText(valueOf5);
                // Sizes below 15 are raised to 15: progress 10 sets size 15 in both the preview
                // and the settings, though the label reads 10.
                int i3 = 15;
                if (i >= 15) {
                    i3 = i;
                }
                collageEditorFragment5.previewText.setTextSize(i3);
                collageEditorFragment5.settings.textSize = i3;
                return;
            // Any control code other than 0 to 4 lands here and is treated as corner radius.
            default:
                String valueOf6 = String.valueOf(i);
                CollageEditorFragment collageEditorFragment6 = this.owner;
                collageEditorFragment6.cornerRadiusLabel.setText(valueOf6);
                CollageSettings collageSettings3 = collageEditorFragment6.settings;
                collageSettings3.cornerRadius = i;
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setCornerRadius(FragmentUtils.dpToPx(collageEditorFragment6.requireContext(), i));
                CollageSettings collageSettings4 = collageEditorFragment6.settings;
                // The colour uses the stored background alpha, so changing the radius keeps the
                // transparency chosen on the other slider.
                gradientDrawable2.setColor(Color.argb(collageSettings4.backgroundAlpha, Color.red(collageSettings4.backgroundColor), Color.green(collageEditorFragment6.settings.backgroundColor), Color.blue(collageEditorFragment6.settings.backgroundColor)));
                collageEditorFragment6.previewText.setBackground(gradientDrawable2);
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        int control = this.control;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int control = this.control;
    }
}
