/*
 * Stores the start and end coordinates of one dividing line as four floats and writes them to a
 * Parcel in start-x, start-y, end-x, end-y order, which is the order a reader must follow.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid;

import app.parcel.ParcelCreator;

import collage.SlantLine;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoLayout$LineInfo implements Parcelable {
    public static final Parcelable.Creator<PhotoLayout$LineInfo> CREATOR = (Parcelable.Creator) new ParcelCreator(2);
    public float startY;
    public float endX;
    public float endY;
    public float startX;

    /**
     * Copies both endpoints of the given SlantLine, calling startPoint() and endPoint() twice
     * each. The empty constructor below leaves all four coordinates at 0.
     */
    public PhotoLayout$LineInfo(SlantLine unityRewardShowCallback) {
        this.startX = unityRewardShowCallback.startPoint().x;
        this.startY = unityRewardShowCallback.startPoint().y;
        this.endX = unityRewardShowCallback.endPoint().x;
        this.endY = unityRewardShowCallback.endPoint().y;
    }

    public PhotoLayout$LineInfo() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeFloat(this.startX);
        out.writeFloat(this.startY);
        out.writeFloat(this.endX);
        out.writeFloat(this.endY);
    }
}
