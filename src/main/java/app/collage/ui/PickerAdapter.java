/*
 * Lists image folders for the picker, each with a round cover thumbnail, its name, its image count
 * and a check on the folder at ImageRepository.selectedIndex. onCreateViewHolder looks up five
 * child views in a fixed order and throws a NullPointerException that names the first one missing.
 * onBindViewHolder fills those views and loads the cover through Glide. Taps are passed to
 * ActionClickListener with the folder and its position.
 */
package app.collage.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import model.ImageFolder;
import model.ImageRepository;
import viewbinding.ItemBinding;

public final class PickerAdapter extends RecyclerView.Adapter<PickerItemHolder> {
    public final ArrayList<ImageFolder> items;
    /**
     * Glide requests in onBindViewHolder are tied to this activity.
     */
    public final PickerActivity activity;
    public final PickerActivity pickerActivity;

    public PickerAdapter(PickerActivity activity, ArrayList<ImageFolder> items, PickerActivity pickerActivity) {
        this.items = items;
        this.pickerActivity = pickerActivity;
        this.activity = activity;
    }

    @NonNull
    @Override
    public PickerItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_folder, parent, false);
        // id of the first child that could not be found, for the error message
        int missingId = R.id.iv_folder_thumb;
        CircleImageView thumbView = ViewBindings.findChildViewById(v, R.id.iv_folder_thumb);
        if (thumbView != null) {
            // Each step sets missingId before its lookup, so the thrown message names exactly the
            // child that failed. For example, a layout without tv_folder_count reports that id.
            missingId = R.id.iv_folder_check;
            AppCompatImageView checkView = ViewBindings.findChildViewById(v, R.id.iv_folder_check);
            if (checkView != null) {
                missingId = R.id.tv_folder_name;
                MaterialTextView nameView = ViewBindings.findChildViewById(v, R.id.tv_folder_name);
                if (nameView != null) {
                    missingId = R.id.tv_folder_count;
                    MaterialTextView countView = ViewBindings.findChildViewById(v, R.id.tv_folder_count);
                    if (countView != null) {
                        missingId = R.id.divider_folder;
                        MaterialDivider divider = ViewBindings.findChildViewById(v, R.id.divider_folder);
                        if (divider != null) {
                            // The root of item_folder must be a RelativeLayout, or this cast
                            // throws.
                            RelativeLayout layout = (RelativeLayout) v;
                            ItemBinding binding = new ItemBinding(layout, thumbView, checkView, nameView, countView, 7);
                            PickerItemHolder holder = new PickerItemHolder(layout);
                            holder.binding = binding;
                            return holder;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returns null.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull PickerItemHolder holder, int position) {
        ImageFolder folder = items.get(position);
        // As used below, body shows the folder name, extra shows the count, headers is the check
        // image, method is the round thumbnail and root takes the click.
        ItemBinding b = holder.binding;

        ((MaterialTextView) b.body).setText(folder.name);
        ((MaterialTextView) b.extra).setText(String.format("%d", folder.images.size()));

        View checkView = (AppCompatImageView) b.headers;
        // ImageRepository.selectedIndex is a static shared value, so the check follows whatever
        // index was last stored there, not a field of this adapter.
        if (position == ImageRepository.selectedIndex) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }

        Uri imageSuccessUri;
        File imgFile = new File(folder.coverPath);
        // If the cover file exists it is loaded by its file URI. Otherwise a res-scheme URI is
        // built whose path is the error drawable's numeric id.
        if (imgFile.exists()) {
            Uri imageUri = Uri.fromFile(imgFile);
            imageSuccessUri = imageUri;
        } else {
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("res").path(String.valueOf(R.drawable.img_error));
            Uri imageUri = builder.build();
            imageSuccessUri = imageUri;
        }
        // centerCrop fills the round view without distortion, and the placeholder shows until the
        // load finishes.
        RequestBuilder<Drawable> request = Glide.with(activity)
                .load(imageSuccessUri)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.img_placeholder));
        RequestManager requestManager = Glide.with(activity);
        Integer errorRes = R.drawable.img_error;
        // If the main load fails, Glide falls back to a separate request for img_error, so the
        // thumbnail still ends up showing an image.
        RequestBuilder<Drawable> errorRequest = requestManager.as(Drawable.class);
        request.error(errorRequest.load(errorRes))
                .into((CircleImageView) b.method);

        // A listener is made per bind so it captures this row's folder and position.
        ActionClickListener clickListener = new ActionClickListener(this, folder, position);
        ((RelativeLayout) b.root).setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
