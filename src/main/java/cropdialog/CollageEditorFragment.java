/*
 * Sets up the collage text editor in onViewCreated. It finds the preview and slider labels, gives
 * each slider a SeekBarListener with its index, and adds a BackgroundToggleListener, two rows of
 * palette swatches, a texture pager backed by textureItems and a FontPickerFragment. Every control
 * writes into the one settings object and redraws previewText. applyBackground and the static
 * background function draw the preview's background from settings. Text comes from a
 * TextEditDialog, whose dismissal copies the typed text into the preview.
 */
package cropdialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

import java.util.ArrayList;

import app.util4.FragmentUtils;
import collageitems.CollageItem;
import collagesettings.CollageSettings;
import fragments.FontPickerFragment;
import textedit.TextEditDialog;

/**
 * The collage text editor: the typed text in a preview, styled by the font list, the colour rows,
 * the sliders (SeekBarListener), the background switch and the texture pager. The text is typed in
 * a TextEditDialog that opens with the editor. settings holds what the controls set.
 */
public final class CollageEditorFragment extends Fragment {
    /**
     * Decoded into textureItems in this order, which is also the page order of the texture pager.
     */
    private static final int[] TEXTURES = {R.drawable.texture_stripes, R.drawable.texture_checks, R.drawable.texture_waves};

    /**
     * One settings object for the life of the fragment, shared with the font picker, so the font,
     * slider, colour and switch choices all land in the same place.
     */
    public final CollageSettings settings = new CollageSettings();
    /**
     * Backing list of the texture pager; the page position is the index into it.
     */
    public final ArrayList<CollageItem> textureItems = new ArrayList<>();
    public TextView previewText;
    public SwitchCompat backgroundSwitch;
    public View texturePanel;
    public TextView textureTitle;
    public TextView textAlphaLabel;
    public TextView horizontalPaddingLabel;
    public TextView verticalPaddingLabel;
    public TextView backgroundAlphaLabel;
    public TextView textSizeLabel;
    public TextView cornerRadiusLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collage_editor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        previewText = view.findViewById(R.id.editorPreview);
        textAlphaLabel = view.findViewById(R.id.editorTextAlphaText);
        horizontalPaddingLabel = view.findViewById(R.id.editorPaddingHorizontalText);
        verticalPaddingLabel = view.findViewById(R.id.editorPaddingVerticalText);
        backgroundAlphaLabel = view.findViewById(R.id.editorBackgroundAlphaText);
        textSizeLabel = view.findViewById(R.id.editorTextSizeText);
        cornerRadiusLabel = view.findViewById(R.id.editorCornerText);
        // In SeekBarListener's control order.
        int[] seekBars = {R.id.editorTextAlphaSeek, R.id.editorPaddingHorizontalSeek, R.id.editorPaddingVerticalSeek,
                R.id.editorBackgroundAlphaSeek, R.id.editorTextSizeSeek, R.id.editorCornerSeek};
        // The loop index is what tells SeekBarListener which control it drives, so the order of
        // the array must not change.
        for (int i = 0; i < seekBars.length; i++) {
            ((SeekBar) view.findViewById(seekBars[i])).setOnSeekBarChangeListener(new SeekBarListener(this, i));
        }
        backgroundSwitch = view.findViewById(R.id.editorBackgroundSwitch);
        backgroundSwitch.setOnCheckedChangeListener(new BackgroundToggleListener(this));

        LinearLayout textColors = view.findViewById(R.id.editorTextColors);
        LinearLayout backgroundColors = view.findViewById(R.id.editorBackgroundColors);
        // Both rows get one 32 dp swatch per palette colour, in palette order; Color.parseColor
        // throws on a string it cannot read.
        for (String hex : FragmentUtils.INSTANCE.getColorPalette()) {
            int color = Color.parseColor(hex);
            addSwatch(textColors, color).setOnClickListener(v -> {
                settings.textColor = color;
                // The new colour is applied at the stored textAlpha, so it keeps any alpha already
                // set; for example, alpha 128 with red gives half-transparent red.
                previewText.setTextColor(Color.argb(settings.textAlpha, Color.red(color), Color.green(color), Color.blue(color)));
            });
            addSwatch(backgroundColors, color).setOnClickListener(v -> {
                settings.backgroundColor = color;
                // The stored colour only shows while backgroundEnabled is set; otherwise
                // applyBackground clears the background.
                applyBackground();
            });
        }

        texturePanel = view.findViewById(R.id.editorTexturePanel);
        textureTitle = view.findViewById(R.id.editorTextureTitle);
        for (int texture : TEXTURES) {
            textureItems.add(new CollageItem(BitmapFactory.decodeResource(getResources(), texture)));
        }
        ViewPager textures = view.findViewById(R.id.editorTextures);
        textures.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return textureItems.size();
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                // Each page is the ImageView itself, which is why instantiateItem returns the view
                // it added.
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageBitmap(textureItems.get(position).getBitmap());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Page changes go to CollagePageChangeListener, which is given this fragment.
        textures.addOnPageChangeListener(new CollagePageChangeListener(this));

        FontPickerFragment fonts = new FontPickerFragment();
        fonts.previewText = previewText;
        // The picker gets the same preview and settings, so a font choice updates the text shown
        // here.
        fonts.textStyle = settings;
        // commit is not immediate, so the picker is attached only after this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.editorFonts, fonts).commit();

        // After recreation the child fragment manager restores the dialog under its tag; it is
        // reused rather than shown a second time, but its dismiss listener is set again because
        // the restored instance lacks the lambda.
        Fragment restored = getChildFragmentManager().findFragmentByTag("TextEditDialog");
        TextEditDialog typing = restored instanceof TextEditDialog ? (TextEditDialog) restored : new TextEditDialog();
        typing.dismissListener = () -> previewText.setText(typing.editText.getText());
        if (typing != restored) {
            typing.show(getChildFragmentManager(), "TextEditDialog");
        }
    }

    private View addSwatch(LinearLayout row, int color) {
        View swatch = new View(requireContext());
        swatch.setBackgroundColor(color);
        // 32 dp squares with a 4 dp end margin, converted to pixels for the screen density.
        int side = FragmentUtils.dpToPx(requireContext(), 32);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
        params.setMarginEnd(FragmentUtils.dpToPx(requireContext(), 4));
        row.addView(swatch, params);
        return swatch;
    }

    /** The preview's background in the set colour, alpha and corners while it is on, none while off. */
    public void applyBackground() {
        // Resource 0 removes any background, so turning the switch off leaves the text bare.
        if (!settings.backgroundEnabled) {
            previewText.setBackgroundResource(0);
            return;
        }
        previewText.setBackground(background(requireContext(), settings));
    }

    /** A text's background drawn from the settings: their colour at their alpha, corners in dp. */
    public static GradientDrawable background(Context context, CollageSettings settings) {
        // Static, so a text's background can be drawn from settings without this fragment; for
        // example, colour 0xFF2196F3 at backgroundAlpha 128 gives 0x802196F3.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.argb(settings.backgroundAlpha, Color.red(settings.backgroundColor), Color.green(settings.backgroundColor), Color.blue(settings.backgroundColor)));
        // cornerRadius is stored in dp and converted to whole pixels before it is set.
        drawable.setCornerRadius(FragmentUtils.dpToPx(context, settings.cornerRadius));
        return drawable;
    }
}
