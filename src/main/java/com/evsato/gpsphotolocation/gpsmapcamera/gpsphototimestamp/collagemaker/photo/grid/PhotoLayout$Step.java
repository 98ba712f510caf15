/*
 * Describes one layout step as integer counts and indices plus a weight and a ratio, and writes
 * them to a Parcel for the creator that ParcelCreator(3) provides.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoLayout$Step implements Parcelable {
    public static final Parcelable.Creator<PhotoLayout$Step> CREATOR = (Parcelable.Creator) new ParcelCreator(3);
    public int index;
    public int rows;
    public int fromIndex;
    public int columns;
    public int toIndex;
    public int count;
    public int multiplier;
    public float weight;
    public float ratio;

    /**
     * Starts multiplier at 1, unlike the int constructor, so a step built here is written out with
     * multiplier 1 rather than 0.
     */
    public PhotoLayout$Step() {
        this.multiplier = 1;
    }

    // Leaves every field at its default value, multiplier included.
    public PhotoLayout$Step(int i) {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order is rows before index and toIndex before fromIndex, not declaration
        // order. The reading side must match it field for field, or every value after the first
        // mismatch lands in the wrong field.
        out.writeInt(this.rows);
        out.writeInt(this.index);
        out.writeInt(this.columns);
        out.writeInt(this.toIndex);
        out.writeInt(this.fromIndex);
        out.writeInt(this.count);
        out.writeInt(this.multiplier);
        out.writeFloat(this.weight);
        out.writeFloat(this.ratio);
    }
}
