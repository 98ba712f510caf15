/*
 * Describes a saved place: a title, a map snapshot bitmap, coordinates and address parts, stored
 * as a row of local_data_table by Room and passed through Parcels. The Parcel constructor must
 * read values in exactly the order writeToParcel writes them. Nullable doubles travel as a 0/1
 * flag, followed by the value only when the flag is 1.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_data_table")
data class LocalData(
    @ColumnInfo(name = "title") var mTitle: String? = null,
    @ColumnInfo(name = "mapView") var mMapImage: Bitmap? = null,
    @ColumnInfo(name = "latitude") var mLatitude: Double? = null,
    @ColumnInfo(name = "longitude") var mLongitude: Double? = null,
    @ColumnInfo(name = "street") var mStreet: String? = null,
    @ColumnInfo(name = "locality") var mLocality: String? = null,
    @ColumnInfo(name = "subAdminArea") var mSubAdminArea: String? = null,
    @ColumnInfo(name = "adminArea") var mAdminArea: String? = null,
    @ColumnInfo(name = "postalCode") var mPostalCode: String? = null,
    @ColumnInfo(name = "countryName") var mCountryName: String? = null
) : Parcelable {
    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore it. It is also
     * never written to the Parcel, so a copy rebuilt from a Parcel has id 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(LocalData::class.java.classLoader),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mTitle)
        dest.writeParcelable(mMapImage, flags)
        // A latitude of 12.5 is written as int 1 then 12.5, while null writes only 0, matching the
        // reader.
        if (mLatitude == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(mLatitude!!)
        }
        if (mLongitude == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(mLongitude!!)
        }
        dest.writeString(mStreet)
        dest.writeString(mLocality)
        dest.writeString(mSubAdminArea)
        dest.writeString(mAdminArea)
        dest.writeString(mPostalCode)
        dest.writeString(mCountryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this static CREATOR; newArray returns an array of size null slots.
     */
    companion object CREATOR : Parcelable.Creator<LocalData> {
        override fun createFromParcel(parcel: Parcel): LocalData {
            return LocalData(parcel)
        }

        override fun newArray(size: Int): Array<LocalData?> {
            return arrayOfNulls(size)
        }
    }
}
