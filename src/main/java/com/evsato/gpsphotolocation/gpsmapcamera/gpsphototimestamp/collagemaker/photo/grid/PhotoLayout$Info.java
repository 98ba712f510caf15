/*
 * Holds the settings of one collage layout and flattens them into an Android Parcel, with
 * ParcelCreator(1) supplying the matching CREATOR. Its values travel as plain ints, floats and two
 * typed lists.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PhotoLayout$Info implements Parcelable {
    public static final Parcelable.Creator<PhotoLayout$Info> CREATOR = (Parcelable.Creator) new ParcelCreator(1);
    public int color;
    public int layoutType;
    public float borderWidth;
    public float paddingTop;
    public float paddingLeft;
    public ArrayList photos;
    public ArrayList lines;
    public float scale;
    public float ratio;
    public float rotation;
    public ArrayList cells;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Parcel values carry no names, so whatever rebuilds this object must read layoutType, the
        // two typed lists, the paddings, color and the four floats back in exactly this order.
        // Moving any write shifts every later read.
        out.writeInt(this.layoutType);
        out.writeTypedList(this.photos);
        out.writeTypedList(this.lines);
        out.writeFloat(this.paddingLeft);
        out.writeFloat(this.paddingTop);
        out.writeInt(this.color);
        out.writeFloat(this.borderWidth);
        out.writeFloat(this.scale);
        out.writeFloat(this.ratio);
        out.writeFloat(this.rotation);
    }
}
