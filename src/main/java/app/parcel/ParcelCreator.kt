/*
 * Rebuilds collage-layout and media model objects from a Parcel, with one creator instance per
 * model type picked by typeId. createFromParcel reads primitive fields in a fixed order and passes
 * them to a constructor or assigns them to a new object. newArray returns an array of the matching
 * class. A Parcel carries no field names, so each type's read order must match the order its
 * objects were written; adding, removing or reordering one read shifts every later value.
 */
package app.parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model.AspectRatio
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.`PhotoLayout$Info`
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.`PhotoLayout$LineInfo`
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.`PhotoLayout$Step`
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.FormattedCoordinates
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateConfigs
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateItem

/** Parcelable creator shared by several model classes, selected by [typeId]. */
class ParcelCreator(@JvmField val typeId: Int) : Parcelable.Creator<Any> {
    /**
     * typeId 0 to 7 picks a specific model; any other value, negatives included, produces a
     * TemplateItem.
     */
    override fun createFromParcel(source: Parcel): Any {
        when (typeId) {
            // AspectRatio reads its own fields in its Parcel constructor.
            0 -> return AspectRatio(source)
            1 -> {
                val info = `PhotoLayout$Info`()
                info.layoutType = source.readInt()
                // Nested steps and lines are read as typed lists through their own creators, so
                // their field order is the one set in branches 3 and 2.
                info.photos = source.createTypedArrayList(`PhotoLayout$Step`.CREATOR)
                info.lines = source.createTypedArrayList(`PhotoLayout$LineInfo`.CREATOR)
                info.paddingLeft = source.readFloat()
                info.paddingTop = source.readFloat()
                info.color = source.readInt()
                info.borderWidth = source.readFloat()
                info.scale = source.readFloat()
                info.ratio = source.readFloat()
                info.rotation = source.readFloat()
                return info
            }
            2 -> {
                val lineInfo = `PhotoLayout$LineInfo`()
                lineInfo.startX = source.readFloat()
                lineInfo.startY = source.readFloat()
                lineInfo.endX = source.readFloat()
                lineInfo.endY = source.readFloat()
                return lineInfo
            }
            3 -> {
                val step = `PhotoLayout$Step`(0)
                step.rows = source.readInt()
                step.index = source.readInt()
                step.columns = source.readInt()
                step.toIndex = source.readInt()
                step.fromIndex = source.readInt()
                step.count = source.readInt()
                step.multiplier = source.readInt()
                step.weight = source.readFloat()
                step.ratio = source.readFloat()
                return step
            }
            // readString can return null, so either coordinate string may arrive as null.
            4 -> return FormattedCoordinates(source.readString(), source.readString())
            5 -> return LocationValue(source.readDouble(), source.readDouble())
            // Kotlin evaluates arguments left to right, so the reads happen in parameter order.
            // Each nullable number is preceded by an int flag: 0 means null and no value follows,
            // while any other flag means the number comes next. For example, flag 1 then 42L gives
            // 42, and flag 0 gives null with the next read starting the following field. The Uri
            // is read with MediaItemObj's class loader.
            6 -> return MediaItemObj(source.readParcelable<Uri>(MediaItemObj::class.java.classLoader), source.readInt(), source.readString(), if (source.readInt() == 0) null else source.readLong(), if (source.readInt() == 0) null else source.readLong(), if (source.readInt() == 0) null else source.readLong(), source.readString(), if (source.readInt() == 0) null else source.readInt(), if (source.readInt() == 0) null else source.readInt(), if (source.readInt() == 0) null else source.readLong(), if (source.readInt() == 0) null else source.readDouble(), if (source.readInt() == 0) null else source.readDouble(), source.readString())
            // Each boolean is stored as an int and only zero reads as false, so 1 and -1 both give
            // true.
            7 -> return TemplateConfigs(source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0)
            else -> return TemplateItem(source.readInt(), source.readString())
        }
    }

    /**
     * Each array is created for the concrete model class, so its runtime element type matches. The
     * unchecked cast only changes the static type to fit the Any creator signature.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // The typeId mapping mirrors createFromParcel, so one instance yields objects and arrays
        // of the same class.
        when (typeId) {
            0 -> return arrayOfNulls<AspectRatio>(size) as Array<Any?>
            1 -> return arrayOfNulls<`PhotoLayout$Info`>(size) as Array<Any?>
            2 -> return arrayOfNulls<`PhotoLayout$LineInfo`>(size) as Array<Any?>
            3 -> return arrayOfNulls<`PhotoLayout$Step`>(size) as Array<Any?>
            4 -> return arrayOfNulls<FormattedCoordinates>(size) as Array<Any?>
            5 -> return arrayOfNulls<LocationValue>(size) as Array<Any?>
            6 -> return arrayOfNulls<MediaItemObj>(size) as Array<Any?>
            7 -> return arrayOfNulls<TemplateConfigs>(size) as Array<Any?>
            else -> return arrayOfNulls<TemplateItem>(size) as Array<Any?>
        }
    }
}
