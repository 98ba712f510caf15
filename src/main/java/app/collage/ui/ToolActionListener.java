/*
 * Runs the edit action for a tapped tool in the collage editor, acting on the grid's currently
 * handled piece. The tool is looked up by the holder's binding position in ToolAdapter.items, and
 * the branch is chosen by the ToolType ordinal. Ordinal 1 rotates the photo by 90 degrees and then
 * makes it cover its area again, ordinals 2 and 3 mirror it, 5 opens a crop dialog on its bitmap,
 * and 10 checks storage permission before starting an activity for a result. Every other ordinal
 * does nothing. The piece branches end by refreshing the piece and invalidating the grid so the
 * change is drawn.
 */
package app.collage.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PhotoCollageActivity;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.PhotoGridView;

import java.util.Arrays;

import cropdialog.CropDialog;
import geometry.MatrixUtils;
import grid.CollagePiece;
import permission.PermissionUtils;
import tools.ToolType;

public final class ToolActionListener implements View.OnClickListener {
    public final ToolHolder holder;

    public ToolActionListener(ToolHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so the tool always matches the row's current place in
        // the list.
        ToolItem tool = holder.adapter.items.get(holder.getBindingAdapterPosition());
        ToolType type = tool.type;
        PhotoCollageActivity act = holder.adapter.activity;
        // The cases match on ordinal numbers, so reordering the constants of ToolType changes
        // which action each tool runs.
        switch (type.ordinal()) {
            case 1: {
                PhotoGridView gridView = act.binding.photoGridView;
                CollagePiece piece = gridView.handlingPiece;
                // With no handled piece, rotate does nothing.
                if (piece != null) {
                    float centerX = piece.area.getCenterX();
                    float centerY = piece.area.getCenterY();
                    Matrix matrix = piece.matrix;
                    // The rotation pivots on the center of the piece's area, not on the photo's
                    // own center.
                    matrix.postRotate(90.0F, centerX, centerY);
                    // scale up again if the rotated photo became too small for its area
                    float minScale = MatrixUtils.getMinScale(piece);
                    if (MatrixUtils.getMatrixScale(matrix) < minScale) {
                        PointF center = new PointF();
                        // The mapped bounds must be refreshed before they are read, so that the
                        // center reflects the rotation just applied.
                        piece.updateMappedBounds();
                        PointF mappedCenter = piece.mappedCenter;
                        RectF mappedBounds = piece.mappedBounds;
                        mappedCenter.x = mappedBounds.centerX();
                        mappedCenter.y = mappedBounds.centerY();
                        center.set(mappedCenter);
                        // Dividing minScale by the current scale brings the photo exactly to
                        // minScale. For example, a current scale of 0.8 and a minimum of 1.0 give
                        // a factor of 1.25 on both axes, applied about the photo's mapped center.
                        float scaleX = minScale / MatrixUtils.getMatrixScale(matrix);
                        float scaleY = minScale / MatrixUtils.getMatrixScale(matrix);
                        piece.matrix.postScale(scaleX, scaleY, center.x, center.y);
                    }
                    float rotation = piece.getRotation();
                    // The photo corners and the area corners are both rotated by -rotation. The
                    // coverage test then runs in the photo's own axes, where its outline is an
                    // upright rectangle.
                    Matrix tempMatrix = MatrixUtils.tempMatrix;
                    tempMatrix.reset();
                    tempMatrix.setRotate(-rotation);
                    // Eight floats hold four corners as x, y pairs.
                    float[] piecePoints = new float[8];
                    float[] areaPoints = new float[8];
                    piece.matrix.mapPoints(piece.mappedPoints, piece.srcPoints);
                    tempMatrix.mapPoints(piecePoints, piece.mappedPoints);
                    RectF areaRect = piece.area.getBounds();
                    // The area's corners are listed clockwise from the top left, matching the
                    // order of the photo's corner points.
                    tempMatrix.mapPoints(areaPoints, new float[]{areaRect.left, areaRect.top, areaRect.right, areaRect.top,
                            areaRect.right, areaRect.bottom, areaRect.left, areaRect.bottom});
                    // move the photo back so that it still covers the whole area
                    if (!MatrixUtils.trapToRect(piecePoints).contains(MatrixUtils.trapToRect(areaPoints))) {
                        tempMatrix.reset();
                        tempMatrix.setRotate(-piece.getRotation());
                        piece.matrix.mapPoints(piece.mappedPoints, piece.srcPoints);
                        float[] pieceCopy = Arrays.copyOf(piece.mappedPoints, piece.mappedPoints.length);
                        RectF bounds = piece.area.getBounds();
                        float[] boundsPoints = {bounds.left, bounds.top, bounds.right, bounds.top,
                                bounds.right, bounds.bottom, bounds.left, bounds.bottom};
                        tempMatrix.mapPoints(pieceCopy);
                        tempMatrix.mapPoints(boundsPoints);
                        RectF pieceRect = MatrixUtils.trapToRect(pieceCopy);
                        RectF boundsRect = MatrixUtils.trapToRect(boundsPoints);
                        // A positive left or top value, or a negative right or bottom value, means
                        // the photo's edge sits inside the area and leaves a gap. The clamps keep
                        // only those gaps. For example, a photo left edge at 10 against an area
                        // left edge at 0 gives 10, while -5 gives 0 and no move.
                        float left = pieceRect.left - boundsRect.left;
                        float top = pieceRect.top - boundsRect.top;
                        float right = pieceRect.right - boundsRect.right;
                        float bottom = pieceRect.bottom - boundsRect.bottom;
                        float[] offsets = {left <= 0.0F ? 0.0F : left, top <= 0.0F ? 0.0F : top,
                                right >= 0.0F ? 0.0F : right, bottom >= 0.0F ? 0.0F : bottom};
                        tempMatrix.reset();
                        // Rotating by +rotation turns the gaps back into screen axes. mapPoints
                        // treats (left, top) and (right, bottom) as two points and rotates each
                        // one.
                        tempMatrix.setRotate(piece.getRotation());
                        tempMatrix.mapPoints(offsets);
                        // Summing the two gaps per axis and negating the sum moves the photo over
                        // the gap. For example, a right gap of -7 moves the photo 7 to the right.
                        piece.translate(-(offsets[0] + offsets[2]), -(offsets[1] + offsets[3]));
                    }
                    gridView.handlingPiece.refresh();
                    gridView.invalidate();
                }
                break;
            }
            case 2: {
                PhotoGridView gridView = act.binding.photoGridView;
                CollagePiece piece = gridView.handlingPiece;
                if (piece != null) {
                    float centerX = piece.area.getCenterX();
                    float centerY = piece.area.getCenterY();
                    // Scaling y by -1 about the area's center mirrors the photo top to bottom
                    // within its area.
                    piece.matrix.postScale(1.0F, -1.0F, centerX, centerY);
                    gridView.handlingPiece.refresh();
                    gridView.invalidate();
                }
                break;
            }
            case 3: {
                PhotoGridView gridView = act.binding.photoGridView;
                CollagePiece piece = gridView.handlingPiece;
                if (piece != null) {
                    float centerX = piece.area.getCenterX();
                    float centerY = piece.area.getCenterY();
                    // Scaling x by -1 about the area's center mirrors the photo left to right
                    // within its area.
                    piece.matrix.postScale(-1.0F, 1.0F, centerX, centerY);
                    gridView.handlingPiece.refresh();
                    gridView.invalidate();
                }
                break;
            }
            case 5: {
                // With no handled piece, the crop dialog is not opened.
                if (act.binding.photoGridView.handlingPiece == null) {
                    break;
                }
                Bitmap bitmap = act.binding.photoGridView.handlingPiece.drawable.getBitmap();
                // The dialog receives the handled piece's bitmap and the activity before it is
                // shown, and the "CropFragment" tag identifies it in the fragment manager.
                CropDialog cropFragment = new CropDialog();
                cropFragment.sourceBitmap = bitmap;
                cropFragment.activity = act;
                cropFragment.show(act.getSupportFragmentManager(), "CropFragment");
                break;
            }
            case 10: {
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                extras.putInt("MAX_COUNT", 1);
                extras.putBoolean("PREVIEW_ENABLED", false);
                extras.putBoolean("SHOW_CAMERA", false);
                extras.putBoolean("MAIN_ACTIVITY", true);
                // Without the permission, a request is made with request code 2 and nothing
                // starts. After the user grants it, a later tap finds the permission granted and
                // starts the activity.
                boolean granted = ContextCompat.checkSelfPermission(act, "android.permission.READ_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    ActivityCompat.requestPermissions(act, PermissionUtils.storagePermissions, 2);
                }
                if (granted) {
                    // The activity's result comes back to the activity under request code 233.
                    act.startActivityForResult(intent, 233);
                }
                break;
            }
            default:
                break;
        }
    }
}
