/*
 * Holds one collage preview row; photoView is left unset by the constructor and is filled in by
 * CollagePhotoAdapter.onCreateViewHolder.
 */
package app.collage.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.PhotoSquareView;

public final class CollagePhotoHolder extends RecyclerView.ViewHolder {
    public PhotoSquareView photoView;

    public CollagePhotoHolder(@NonNull View itemView) {
        super(itemView);
    }
}
