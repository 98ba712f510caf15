/*
 * Holds typed references to every view of the collage editor, so the rest of the editor reads them
 * as fields. The only way to build it is inflate, which inflates the layout without a parent and
 * passes the root to the private constructor. The constructor casts the root to FrameLayout and
 * fills each final field through find, in declaration order. A missing id aborts construction with
 * a NullPointerException that names that resource, so the constructor never returns a partly
 * filled binding.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.PhotoGridView;

/**
 * The collage editor's views (activity_photo_collage). The collage grid is one view with two names:
 * photoGridView, as the grid, crop and save code reads it, and collageView, as the menu and the
 * seek bars read it.
 */
public final class PhotoCollageBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView backButton;
    public final TextView saveButton;
    public final FrameLayout collageContainer;
    public final FrameLayout collageFrame;
    public final PhotoGridView photoGridView;
    public final PhotoGridView collageView;
    public final FrameLayout textLayer;
    public final RecyclerView subToolsLayout;
    public final LinearLayout layoutOptionsPanel;
    public final RecyclerView layoutRecyclerView;
    public final RecyclerView ratioRecyclerView;
    public final LinearLayout borderLayout;
    public final SeekBar collagePaddingSeek;
    public final TextView collagePaddingText;
    public final SeekBar collageRadianSeek;
    public final TextView collageRadianText;
    public final TextView optionsDone;
    public final LinearLayout backgroundPanel;
    public final RecyclerView colorRecyclerView;
    public final TextView backgroundDone;
    public final LinearLayout toolTopBar;
    public final TextView textDone;
    public final LinearLayout toolLayout;
    public final LinearLayout toolBottomBar;
    public final TextView textClear;
    public final RecyclerView mainToolsLayout;
    public final FrameLayout loadingLayout;

    private PhotoCollageBinding(View view) {
        // The cast runs before any lookup, so a layout whose root is not a FrameLayout fails with
        // ClassCastException before any missing child could be reported.
        this.root = (FrameLayout) view;
        this.backButton = find(view, R.id.collageBack);
        this.saveButton = find(view, R.id.collageSave);
        this.collageContainer = find(view, R.id.collageContainer);
        this.collageFrame = find(view, R.id.collageFrame);
        this.photoGridView = find(view, R.id.collagePhotoGrid);
        // This is a second field for the same object, not a second lookup: both names always refer
        // to one PhotoGridView, so anything set through collageView is seen through photoGridView.
        this.collageView = photoGridView;
        this.textLayer = find(view, R.id.collageTextLayer);
        this.subToolsLayout = find(view, R.id.collageSubTools);
        this.layoutOptionsPanel = find(view, R.id.collageOptionsPanel);
        this.layoutRecyclerView = find(view, R.id.collageLayouts);
        this.ratioRecyclerView = find(view, R.id.collageRatios);
        this.borderLayout = find(view, R.id.collageBorder);
        this.collagePaddingSeek = find(view, R.id.collagePaddingSeek);
        this.collagePaddingText = find(view, R.id.collagePaddingText);
        this.collageRadianSeek = find(view, R.id.collageRadianSeek);
        this.collageRadianText = find(view, R.id.collageRadianText);
        this.optionsDone = find(view, R.id.collageOptionsDone);
        this.backgroundPanel = find(view, R.id.collageBackgroundPanel);
        this.colorRecyclerView = find(view, R.id.collageColors);
        this.backgroundDone = find(view, R.id.collageBackgroundDone);
        this.toolTopBar = find(view, R.id.collageTextTopBar);
        this.textDone = find(view, R.id.collageTextDone);
        this.toolLayout = find(view, R.id.collageTextLayout);
        this.toolBottomBar = find(view, R.id.collageTextBottomBar);
        this.textClear = find(view, R.id.collageTextClear);
        this.mainToolsLayout = find(view, R.id.collageMenu);
        this.loadingLayout = find(view, R.id.collageLoading);
    }

    public static PhotoCollageBinding inflate(LayoutInflater inflater) {
        // Passing null as parent with attachToRoot false returns the layout's own root, which the
        // constructor needs for its FrameLayout cast.
        return new PhotoCollageBinding(inflater.inflate(R.layout.activity_photo_collage, null, false));
    }

    /**
     * T is inferred from the field being assigned. Because generics are erased, a view of the
     * wrong class passes through this method and fails with ClassCastException at the assignment
     * in the constructor instead.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the full package:type/entry name of the id, so the message
            // shows which entry is absent rather than a bare number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
