/*
 * Full-screen crop dialog for a bitmap handed in through sourceBitmap. onCreateView builds a
 * horizontal list of aspect-ratio presets whose adapter reports choices back through
 * applyAspectRatio. It also starts the crop view in free mode and wires rotate, flip, save and
 * dismiss buttons to small listener classes that act on cropView. onViewCreated then loads
 * sourceBitmap into the crop view, so that field must be set before the view is created.
 */
package cropdialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model.AspectRatio;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model.RatioModel;

import java.util.Arrays;

import app.collage.ui.AspectRatioListener;
import app.collage.ui.RatioAdapter;
import com.isseiaoki.simplecropview.CropImageView.CropMode;

public class CropDialog extends DialogFragment implements AspectRatioListener {
    public CropImageView cropView;
    public PhotoCollageActivity activity;
    public RelativeLayout cropLayout;
    public Bitmap sourceBitmap;

    /**
     * Ratios are truncated to int. The "Free" entry (10:10) selects FREE mode; every other entry,
     * 1:1 included, becomes a CUSTOM ratio.
     */
    @Override
    public final void applyAspectRatio(AspectRatio ratio) {
        // Fractional ratios are truncated, so 1.5 becomes 1. A side below 1 truncates to 0, and
        // the zero check below then leaves the current crop mode unchanged.
        int widthRatio = (int) ratio.widthRatio;
        int heightRatio = (int) ratio.heightRatio;
        // Only an exact 10:10 means free; A4 and A5, at 10:16, still become custom ratios.
        if (widthRatio == 10 && heightRatio == 10) {
            this.cropView.setCropMode(CropMode.FREE);
            return;
        }
        CropImageView cropImageView = this.cropView;
        if (widthRatio != 0 && heightRatio != 0) {
            cropImageView.setCustomRatio(widthRatio, heightRatio);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558515, viewGroup, false);
        RatioAdapter ratioAdapter = new RatioAdapter();
        // Twenty-one presets in display order, each with a label, width, height and two drawable
        // resources. Some labels repeat, and some ratios appear again under other labels, such as
        // 4:3 and the first Post.
        ratioAdapter.ratios = Arrays.asList(new RatioModel[]{new RatioModel("Free", 10, 10, 2131231218, 2131231219), new RatioModel("5:4", 5, 4, 2131231210, 2131231211), new RatioModel("1:1", 1, 1, 2131231248, 2131231249), new RatioModel("4:3", 4, 3, 2131231208, 2131231209), new RatioModel("4:5", 4, 5, 2131231250, 2131231251), new RatioModel("1:2", 1, 2, 2131231210, 2131231211), new RatioModel("Story", 9, 16, 2131231252, 2131231253), new RatioModel("Movie", 16, 7, 2131231286, 2131231287), new RatioModel("2:3", 2, 3, 2131231200, 2131231201), new RatioModel("Post", 4, 3, 2131231232, 2131231233), new RatioModel("Cover", 16, 6, 2131231230, 2131231231), new RatioModel("16:9", 16, 9, 2131231198, 2131231199), new RatioModel("3:2", 3, 2, 2131231203, 2131231204), new RatioModel("Post", 2, 3, 2131231301, 2131231302), new RatioModel("Cover", 16, 9, 2131231224, 2131231225), new RatioModel("9:16", 9, 16, 2131231212, 2131231213), new RatioModel("3:4", 3, 4, 2131231205, 2131231206), new RatioModel("Post", 16, 8, 2131231222, 2131231223), new RatioModel("Header", 16, 5, 2131231220, 2131231221), new RatioModel("A4", 10, 16, 2131231214, 2131231215), new RatioModel("A5", 10, 16, 2131231216, 2131231217)});
        // The first entry, Free, starts selected, which matches the free mode set on the crop view
        // below.
        ratioAdapter.selected = (RatioModel) ratioAdapter.ratios.get(0);
        ratioAdapter.listener = this;
        RecyclerView ratioList = (RecyclerView) inflate.findViewById(2131362738);
        ratioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(ratioAdapter);
        // cropView is looked up here so the button listeners can use it, and again in
        // onViewCreated just before the bitmap is set.
        this.cropView = (CropImageView) inflate.findViewById(2131362121);
        this.cropView.setCropMode(CropMode.FREE);
        inflate.findViewById(2131362747).setOnClickListener(new CropPresetClickListener(this));
        inflate.findViewById(2131362742).setOnClickListener(new CropFreeClickListener(this));
        inflate.findViewById(2131362746).setOnClickListener(new FlipHorizontalClickListener(this));
        inflate.findViewById(2131362748).setOnClickListener(new FlipVerticalClickListener(this));
        inflate.findViewById(2131362403).setOnClickListener(new SaveCollageClickListener(this));
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(2131362750);
        this.cropLayout = relativeLayout;
        relativeLayout.setVisibility(View.GONE);
        inflate.findViewById(2131362399).setOnClickListener(new DismissClickListener(this));
        return inflate;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog or window, as when the fragment is shown embedded, the layout change is
        // skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // -1 is MATCH_PARENT for both sides, and colour 0 is fully transparent, so only the
        // layout's own background shows.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CropImageView cropImageView = (CropImageView) view.findViewById(2131362121);
        this.cropView = cropImageView;
        cropImageView.setImageBitmap(this.sourceBitmap);
    }
}
