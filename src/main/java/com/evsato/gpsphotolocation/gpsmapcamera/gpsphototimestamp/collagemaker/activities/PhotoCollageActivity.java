/*
 * Drives the collage editor around one PhotoCollageBinding: onCreate decodes the photos, fills the
 * grid with the first layout that fits, and connects each list to its adapter. The menu and the
 * adapters then call the public setup and close methods. onBack undoes an open panel from the
 * saved fields, so those fields must hold the panel's starting state and currentTool must name the
 * panel while it is open. closePanels keeps the changes. With no panel open, back goes to a
 * ConfirmDialogFragment, and saving draws the grid and the text layer into two bitmaps for
 * CollageTask.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model.AspectRatio;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model.RatioModel;

import java.util.ArrayList;
import java.util.Arrays;

import app.collage.ui.AspectRatioListener;
import app.collage.ui.CollagePhotoAdapter;
import app.collage.ui.ColorAdapter;
import app.collage.ui.MenuAdapter;
import app.collage.ui.RatioAdapter;
import app.collage.ui.ToolAdapter;
import app.collage.ui.ToolItem;
import app.collage.ui.UnityRewardShowCallback;
import app.gallery.ActivityInjectionBase;
import app.gallery.CollagePresenter;
import app.gallery.CollageTask;
import app.gallery.InsetsListener;
import app.location.LocationFormatter;
import app.ui.callbacks.SeekBarChangeHandler;
import app.util4.FragmentUtils;
import app.zaldatro.NumberZaldaTro;
import collagesettings.CollageSettings;
import cropdialog.CollageEditorCallback;
import cropdialog.CollageEditorFragment;
import cropdialog.ConfirmDialogFragment;
import encoder.BitmapEncoder;
import grid.CollageLayout;
import straight.GridLayout;
import tools.ToolType;
import ui.EdgeToEdgeKt;
import viewbinding.PhotoCollageBinding;

/**
 * The collage editor. It gets the picked photo paths under KEY_DATA_RESULT, shows them in the first
 * layout made for that many photos, and offers the menu (layouts, padding and corners, ratio, text,
 * background) and, while a photo is selected, its tools (rotate, flip, crop). Save flattens the grid
 * and its text layer through CollageTask, which saves COLLAGE_<ms>.jpg and returns its uri under
 * collage_uri. Back closes an open panel undoing its changes, or asks before leaving.
 */
public class PhotoCollageActivity extends ActivityInjectionBase implements AspectRatioListener, CollageEditorCallback {

    /** Longest side photos are decoded to. */
    private static final int MAX_PHOTO_SIDE = 1280;

    public PhotoCollageBinding binding;
    /** The photos of this collage, in picking order; null once the collage is discarded. */
    public ArrayList<Bitmap> currentCollage;
    /**
     * NONE means no panel is open: only then does a tap on the grid toggle the photo tools, and
     * only then does back open the leave prompt.
     */
    public ToolType currentTool = ToolType.NONE;
    /** Width to height of the collage; null while it fills the space it has. */
    public AspectRatio aspectRatio;
    // What a panel started from, so that leaving it with back restores it.
    public CollageLayout savedLayout;
    /**
     * onBack restores this ratio for the layout, padding and ratio panels; savedRadian and
     * savedPadding likewise reset the grid's corner radius and spacing.
     */
    public AspectRatio savedAspectRatio;
    public float savedRadian;
    public float savedPadding;
    /**
     * onBack reads this state when the background panel closes through back; the object is created
     * once and its fields are then overwritten.
     */
    public final BackgroundState backgroundState = new BackgroundState();
    /** The text editor the text tool shows. */
    public CollageEditorFragment textEditor;

    public PhotoCollageActivity() {
        super(0);
    }

    /** The collage background as the background panel found it. */
    public static final class BackgroundState {
        public boolean isImage;
        /**
         * When set, back restores color through setBackgroundColor; otherwise drawable is put back
         * as the background, and a null drawable clears it.
         */
        public boolean isColor;
        public int color;
        public Drawable drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeKt.enableEdgeToEdge(this);
        binding = PhotoCollageBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new InsetsListener());

        currentCollage = new ArrayList<>();
        // A missing extra counts as no photos; paths that fail to decode are skipped, so the
        // collage can hold fewer photos than were picked.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        if (paths != null) {
            for (String path : paths) {
                Bitmap bitmap = decodePhoto(path);
                if (bitmap != null) {
                    currentCollage.add(bitmap);
                }
            }
        }
        // With no usable photo there is nothing to lay out: the screen closes before any view is
        // set up, and the return keeps the rest of onCreate from running on an empty list.
        if (currentCollage.isEmpty()) {
            Toast.makeText(this, R.string.collage_no_photos, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The grid starts on white, as a ColorDrawable, so setupBackgroundList can tick white if
        // the colour list contains it.
        binding.photoGridView.setBackgroundColor(Color.WHITE);
        binding.photoGridView.setBackgroundResourceMode(0);
        // The list is never empty here: rows = 1 divides any count, so the first entry is
        // GridLayout(0, 1, count).
        ArrayList<CollageLayout> layouts = layoutsFor(currentCollage.size());
        // The grid gets the layout that BitmapEncoder.createLayout builds from the first entry's
        // info, not the entry itself; the entry stays in the layout list below.
        CollageLayout first = BitmapEncoder.createLayout(layouts.get(0).getInfo());
        binding.photoGridView.setQueShotLayout(first);
        // The modulo repeats photos if the built layout has more areas than photos, e.g. 3 areas
        // over 2 photos take photos 0, 1, 0; with layoutsFor's exact counts, each photo is used
        // once.
        for (int i = 0; i < first.getAreaCount(); i++) {
            binding.photoGridView.addBitmap(currentCollage.get(i % currentCollage.size()));
        }
        // The photo tools show while a photo is selected.
        binding.photoGridView.setOnTouchListener(this::onGridTouch);

        MenuAdapter menuAdapter = new MenuAdapter(this);
        binding.mainToolsLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.mainToolsLayout.setAdapter(menuAdapter);

        ToolAdapter toolAdapter = new ToolAdapter();
        toolAdapter.activity = this;
        toolAdapter.items = new ArrayList<>(Arrays.asList(
                new ToolItem(getString(R.string.collage_tool_rotate), R.drawable.ic_collage_rotate, ToolType.ROTATE),
                new ToolItem(getString(R.string.collage_tool_flip_vertical), R.drawable.ic_collage_flip_vertical, ToolType.FLIP_VERTICAL),
                new ToolItem(getString(R.string.collage_tool_flip_horizontal), R.drawable.ic_collage_flip_horizontal, ToolType.FLIP_HORIZONTAL),
                new ToolItem(getString(R.string.collage_tool_crop), R.drawable.ic_collage_crop, ToolType.CROP)));
        binding.subToolsLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.subToolsLayout.setAdapter(toolAdapter);
        // The photo tools start hidden; onGridTouch and closePanels show them only while the grid
        // has a handlingPiece.
        hideEditControls();

        // The layout and colour lists are set up now: the menu resets both whenever it opens a
        // panel.
        CollagePhotoAdapter layoutAdapter = new CollagePhotoAdapter();
        layoutAdapter.activity = this;
        layoutAdapter.items = layouts;
        layoutAdapter.bitmaps = currentCollage;
        binding.layoutRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.layoutRecyclerView.setAdapter(layoutAdapter);

        ColorAdapter colorAdapter = new ColorAdapter();
        colorAdapter.activity = this;
        colorAdapter.colors = new ArrayList<>();
        // One colour item for each entry of collage_background_colors, in array order;
        // setupBackgroundList matches the grid's colour against these to tick one.
        for (int color : getResources().getIntArray(R.array.collage_background_colors)) {
            colorAdapter.colors.add(new UnityRewardShowCallback(color));
        }
        binding.colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.colorRecyclerView.setAdapter(colorAdapter);

        RatioAdapter ratioAdapter = new RatioAdapter();
        // The first entry, 0 by 0, means no fixed ratio: applyAspectRatio turns it into a null
        // aspectRatio, so the collage fills its container. This entry is selected at start.
        ratioAdapter.ratios = Arrays.asList(
                new RatioModel(getString(R.string.collage_ratio_fill), 0, 0, R.drawable.ic_ratio_free, R.drawable.ic_ratio_free_selected),
                new RatioModel("1:1", 1, 1, R.drawable.ic_ratio_1_1, R.drawable.ic_ratio_1_1_selected),
                new RatioModel("4:5", 4, 5, R.drawable.ic_ratio_4_5, R.drawable.ic_ratio_4_5_selected),
                new RatioModel("3:4", 3, 4, R.drawable.ic_ratio_3_4, R.drawable.ic_ratio_3_4_selected),
                new RatioModel("4:3", 4, 3, R.drawable.ic_ratio_4_3, R.drawable.ic_ratio_4_3_selected),
                new RatioModel("9:16", 9, 16, R.drawable.ic_ratio_9_16, R.drawable.ic_ratio_9_16_selected),
                new RatioModel("16:9", 16, 9, R.drawable.ic_ratio_16_9, R.drawable.ic_ratio_16_9_selected));
        ratioAdapter.selected = (RatioModel) ratioAdapter.ratios.get(0);
        ratioAdapter.listener = this;
        binding.ratioRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.ratioRecyclerView.setAdapter(ratioAdapter);

        SeekBarChangeHandler seekBarHandler = new SeekBarChangeHandler(this, 2);
        binding.collagePaddingSeek.setOnSeekBarChangeListener(seekBarHandler);
        binding.collageRadianSeek.setOnSeekBarChangeListener(seekBarHandler);

        binding.optionsDone.setOnClickListener(view -> closePanels());
        binding.backgroundDone.setOnClickListener(view -> closePanels());
        // textEditor must already exist, created by setupToolLayout, because its settings are read
        // when Done is pressed.
        binding.textDone.setOnClickListener(view -> onStyleChanged(textEditor.settings));
        // Clear removes every placed text at once, and no panel state can bring them back.
        binding.textClear.setOnClickListener(view -> binding.textLayer.removeAllViews());
        // The on-screen back goes through the dispatcher, so it follows the same path as system
        // back, into onBack.
        binding.backButton.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        binding.saveButton.setOnClickListener(view -> saveCollage());
        // This callback is enabled from the start, so system back never closes the screen
        // directly; onBack decides every time.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /** Decodes a photo scaled down by a power of two until its longest side fits MAX_PHOTO_SIDE. */
    static Bitmap decodePhoto(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass reads only the size; a file that is missing or not an image leaves a side
        // not positive, and the method returns null.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // inSampleSize doubles until the longest side divided by it is at most 1280: for 4000 by
        // 3000, 4000/2 = 2000 is still too large and 4000/4 = 1000 fits, so the photo decodes at
        // 1000 by 750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_PHOTO_SIDE) {
            options.inSampleSize *= 2;
        }
        // The full decode can still return null if the file cannot be read at this point; onCreate
        // skips such photos.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The layouts with exactly count areas: the straight grids (rows times columns) first, then the
     * slanted ones. One photo gets the single area.
     */
    public static ArrayList<CollageLayout> layoutsFor(int count) {
        ArrayList<CollageLayout> layouts = new ArrayList<>();
        int theme = 0;
        // One straight grid for each divisor of count, in rising order: 6 photos give GridLayout
        // with 1 by 6, 2 by 3, 3 by 2 and 6 by 1, themes 0 to 3.
        for (int rows = 1; rows <= count; rows++) {
            if (count % rows == 0) {
                layouts.add(new GridLayout(theme++, rows, count / rows));
            }
        }
        RectF square = new RectF(0.0F, 0.0F, 1000.0F, 1000.0F);
        // Types 0 to 4 are walked; a temporary instance of each type reports how many themes that
        // type has.
        for (int type = 0; type <= 4; type++) {
            int themes = new NumberZaldaTro(0, type).getThemeCount();
            for (int i = 0; i < themes; i++) {
                NumberZaldaTro layout = new NumberZaldaTro(i, type);
                // Each candidate is laid out in a 1000 by 1000 square before its area count is
                // read, and only those with exactly count areas are kept.
                layout.setOuterBounds(square);
                layout.layout();
                if (layout.getAreaCount() == count) {
                    layouts.add(layout);
                }
            }
        }
        return layouts;
    }

    private boolean onGridTouch(View view, MotionEvent event) {
        // The grid first handles the event itself, and its result is returned unchanged, so this
        // listener adds to the grid's touch handling without replacing it.
        boolean handled = view.onTouchEvent(event);
        // Only on finger up, and only with no panel open: a selected photo shows its tools;
        // otherwise the tools hide.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && currentTool == ToolType.NONE) {
            if (binding.photoGridView.handlingPiece != null) {
                binding.subToolsLayout.setVisibility(View.VISIBLE);
            } else {
                hideEditControls();
            }
        }
        return handled;
    }

    /** Hides the tools of the selected photo. */
    public void hideEditControls() {
        binding.subToolsLayout.setVisibility(View.GONE);
    }

    /** Hides every option panel and the text tool's bars. */
    public void hideToolPanels() {
        // Also hides the text tool's top and bottom bars, so no panel of any kind stays visible;
        // showing the menu again is left to closePanels.
        binding.layoutOptionsPanel.setVisibility(View.GONE);
        binding.backgroundPanel.setVisibility(View.GONE);
        binding.toolLayout.setVisibility(View.GONE);
        binding.toolTopBar.setVisibility(View.GONE);
        binding.toolBottomBar.setVisibility(View.GONE);
    }

    /** The text tool: a new text editor in the tool layout; it opens on typing the text. */
    public void setupToolLayout() {
        textEditor = new CollageEditorFragment();
        // Each call replaces any earlier editor in collageTextLayout with a new one, so text from
        // a previous opening is not kept; commit runs asynchronously, so the fragment's views
        // exist only later.
        getSupportFragmentManager().beginTransaction().replace(R.id.collageTextLayout, textEditor).commit();
    }

    /** The options panel with the layouts for this many photos. */
    public void setupLayoutList() {
        showOption(binding.layoutRecyclerView);
    }

    /** The options panel with the padding and corner sliders, at the collage's values. */
    public void setupBorderList() {
        // The sliders take the current values cut to whole numbers, e.g. a padding of 7.6 shows as
        // 7.
        binding.collagePaddingSeek.setProgress((int) binding.photoGridView.getCollagePadding());
        binding.collageRadianSeek.setProgress((int) binding.photoGridView.getCollageRadian());
        binding.collagePaddingText.setText(String.valueOf((int) binding.photoGridView.getCollagePadding()));
        binding.collageRadianText.setText(String.valueOf((int) binding.photoGridView.getCollageRadian()));
        showOption(binding.borderLayout);
    }

    /** The options panel with the collage ratios. */
    public void setupRatioList() {
        showOption(binding.ratioRecyclerView);
    }

    /** The background panel: the colours, the one in use checked. */
    public void setupBackgroundList() {
        ColorAdapter adapter = (ColorAdapter) binding.colorRecyclerView.getAdapter();
        // -1 leaves no colour ticked, which remains the case when the background is an image or a
        // colour that is not in the list; if a colour appears twice, the later match wins.
        adapter.selectedIndex = -1;
        if (binding.photoGridView.getBackground() instanceof ColorDrawable) {
            int color = ((ColorDrawable) binding.photoGridView.getBackground()).getColor();
            for (int i = 0; i < adapter.colors.size(); i++) {
                if (adapter.colors.get(i).color == color) {
                    adapter.selectedIndex = i;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows exactly one of the three option views in the options panel and hides the other two;
     * any other view passed in hides all three.
     */
    private void showOption(View option) {
        binding.layoutRecyclerView.setVisibility(option == binding.layoutRecyclerView ? View.VISIBLE : View.GONE);
        binding.borderLayout.setVisibility(option == binding.borderLayout ? View.VISIBLE : View.GONE);
        binding.ratioRecyclerView.setVisibility(option == binding.ratioRecyclerView ? View.VISIBLE : View.GONE);
    }

    /** Sizes the collage to the ratio within the space it has; a zero side fills the space. */
    @Override
    public void applyAspectRatio(AspectRatio ratio) {
        // A side of zero or less, as with the fill entry, stores null, so resizeCollage makes the
        // frame fill its container.
        aspectRatio = ratio.widthRatio > 0.0F && ratio.heightRatio > 0.0F ? ratio : null;
        resizeCollage();
    }

    private void resizeCollage() {
        ViewGroup container = binding.collageContainer;
        // The space is the container's size minus its padding; before the first layout pass both
        // sides are 0, and the frame then just fills the container.
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        int height = container.getHeight() - container.getPaddingTop() - container.getPaddingBottom();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.collageFrame.getLayoutParams();
        if (aspectRatio == null || width <= 0 || height <= 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (width * aspectRatio.heightRatio > height * aspectRatio.widthRatio) {
            params.height = height;
            params.width = Math.round(height * aspectRatio.widthRatio / aspectRatio.heightRatio);
        } else {
            // Otherwise width limits: a 1000 by 1600 space at 4:5 gives 5000 against 6400, not
            // greater, so the frame is 1000 by 1250.
            params.width = width;
            params.height = Math.round(width * aspectRatio.heightRatio / aspectRatio.widthRatio);
        }
        binding.collageFrame.setLayoutParams(params);
    }

    /**
     * Done in the text tool: puts the editor's text over the middle of the collage, in the collage's
     * text layer, drawn as the settings say.
     */
    @Override
    public void onStyleChanged(CollageSettings settings) {
        CharSequence text = textEditor.previewText.getText();
        // Empty or all-space text adds nothing, but the panels still close below.
        if (text.toString().trim().length() > 0) {
            TextView textView = new TextView(this);
            textView.setText(text);
            textView.setTypeface(ResourcesCompat.getFont(this, LocationFormatter.getFontResId(settings.fontName)));
            // The size is given in sp, as TextView.setTextSize with a single value expects.
            textView.setTextSize(settings.textSize);
            // The colour's own alpha is replaced by textAlpha, so a half-transparent colour with
            // textAlpha 255 is drawn fully opaque.
            textView.setTextColor(Color.argb(settings.textAlpha, Color.red(settings.textColor), Color.green(settings.textColor), Color.blue(settings.textColor)));
            // The padding is stored in dp and converted to pixels for this screen's density.
            int horizontal = FragmentUtils.dpToPx(this, settings.paddingHorizontal);
            int vertical = FragmentUtils.dpToPx(this, settings.paddingVertical);
            textView.setPadding(horizontal, vertical, horizontal, vertical);
            if (settings.backgroundEnabled) {
                textView.setBackground(CollageEditorFragment.background(this, settings));
            }
            if (settings.textureShader != null) {
                // The view is drawn in a software layer, and the texture shader is set on its
                // paint, so the letters show the texture instead of the plain colour.
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                textView.getPaint().setShader(settings.textureShader);
            }
            // Each text becomes its own view centred in the text layer, so earlier texts stay and
            // may overlap.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            binding.textLayer.addView(textView, params);
        }
        closePanels();
    }

    /** Back in the text tool: the edited text is dropped. */
    @Override
    public void onReset() {
        closePanels();
    }

    /** Keeps what the open panel did and goes back to the menu. */
    public void closePanels() {
        // Unlike onBack, this restores nothing: it turns grid touch and the selection highlight
        // back on, and shows the photo tools again if a photo is still selected.
        hideToolPanels();
        currentTool = ToolType.NONE;
        binding.mainToolsLayout.setVisibility(View.VISIBLE);
        binding.photoGridView.setTouchEnable(true);
        binding.photoGridView.setSelectionVisible(true);
        if (binding.photoGridView.handlingPiece != null) {
            binding.subToolsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onBack() {
        switch (currentTool) {
            case LAYER:
            case PADDING:
            case RATIO:
                // Undo the panel: the layout, corners, padding and ratio it started from.
                if (savedLayout != binding.photoGridView.getQueShotLayout()) {
                    binding.photoGridView.updateLayout(savedLayout);
                }
                binding.photoGridView.setCollageRadian(savedRadian);
                binding.photoGridView.setCollagePadding(savedPadding);
                aspectRatio = savedAspectRatio;
                resizeCollage();
                closePanels();
                return;
            case GRADIENT:
                // The background panel restores either the saved colour or the saved drawable, as
                // BackgroundState records them.
                if (backgroundState.isColor) {
                    binding.photoGridView.setBackgroundColor(backgroundState.color);
                } else {
                    binding.photoGridView.setBackground(backgroundState.drawable);
                }
                closePanels();
                return;
            case TEXT:
                // The text tool drops the edited text through onReset, as the editor's own back
                // does.
                onReset();
                return;
            default:
                // Any other tool, NONE included, lands here: the confirm dialog receives a
                // CollagePresenter built on this screen.
                CollagePresenter presenter = new CollagePresenter(this);
                ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                dialog.presenter = presenter;
                dialog.show(getSupportFragmentManager(), "ConfirmDialog");
        }
    }

    /** Flattens the collage and its texts and saves them (CollageTask mode 0). */
    public void saveCollage() {
        View grid = binding.photoGridView;
        // Nothing is saved before the grid has been measured, because a bitmap with a zero side
        // cannot be created.
        if (grid.getWidth() <= 0 || grid.getHeight() <= 0) {
            return;
        }
        // The selection highlight is hidden only while the grid draws, so it does not appear in
        // the saved image, and it is shown again right after.
        binding.photoGridView.setSelectionVisible(false);
        Bitmap collage = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(collage));
        // The texts go into a second bitmap of the grid's size instead of onto the collage;
        // CollageTask receives both.
        Bitmap texts = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        binding.textLayer.draw(new Canvas(texts));
        binding.photoGridView.setSelectionVisible(true);
        // One Bitmap[] as the parameters, which CollageTask reads as such.
        new CollageTask(this, 0).execute((Object[]) new Bitmap[]{collage, texts});
    }

    /** The progress cover while the collage is saved. */
    public void showLoading(boolean show) {
        binding.loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
