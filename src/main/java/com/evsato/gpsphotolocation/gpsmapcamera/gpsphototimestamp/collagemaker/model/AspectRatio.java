/*
 * Holds a labelled width-to-height ratio as final floats and carries it through an Android Parcel,
 * writing the label, width, then height, and reading them back in that same order.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class AspectRatio implements Parcelable {
    /**
     * Android uses this static field to rebuild instances that were written to a Parcel.
     */
    public static final Parcelable.Creator<AspectRatio> CREATOR = (Parcelable.Creator) new ParcelCreator(0);
    public final float heightRatio;
    public final String label;
    public final float widthRatio;

    public AspectRatio(String str, float f, float f2) {
        this.label = str;
        this.widthRatio = f;
        this.heightRatio = f2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        parcel.writeFloat(this.widthRatio);
        parcel.writeFloat(this.heightRatio);
    }

    /**
     * Reads must mirror writeToParcel's order; swapping the two float reads would exchange width
     * and height.
     */
    public AspectRatio(Parcel parcel) {
        this.label = parcel.readString();
        this.widthRatio = parcel.readFloat();
        this.heightRatio = parcel.readFloat();
    }
}
