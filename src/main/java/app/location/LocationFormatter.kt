/*
 * Static helpers around location features: lookup of cached custom location data, coordinate text
 * for EXIF and display, conversion to and formatting of Android Address objects, a Poly1305-style
 * authenticator with its little-endian 32-bit helpers, font mapping, splitting a view rect and an
 * in-app review request. They sit in the companion with @JvmStatic, so Java callers reach them as
 * static methods of LocationFormatter. The state they touch belongs to other objects:
 * FragmentUtils.cachedList is read, ImageFileUtils keys are written and the shared LogHolder
 * logger is re-tagged before each message. The abstract class adds two members that subclasses
 * must implement.
 */
package app.location

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.location.Address
import app.core2.RewardedInterShowCallback
import app.layout.SideRect
import app.layout.ViewRect
import app.log.LogHolder
import app.overlay.BaseTemplateFragment
import app.ui.callbacks.InsetsOrFailureListener
import app.util4.FragmentUtils
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import dagger.hilt.android.flags.FragmentGetContextFix
import imaging.ImageFileUtils
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.KClass
import ui.SnackbarHelper

abstract class LocationFormatter {

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun resolveHosts(hostname: String, items: List<*>): List<*>

    abstract fun onCameraMove(fragment: BaseTemplateFragment, x: Float, y: Float)

    companion object {

        @JvmField
        var instance: Any? = null

        @JvmStatic
        fun checkCustomDataLatLong(context: Context, id: Long): LocalData? {
            // ✅ Check if cachedList is not null and not empty
            val cached = FragmentUtils.cachedList
            // Only the empty or null list shows the bottom message to the user; a list that merely
            // lacks the id returns null silently.
            if (cached.isNullOrEmpty()) {
                logDebug("checkCustomDataLatLong: list is empty or null")
                // Needs a context that can resolve string resources and host the message.
                SnackbarHelper.showBottomMessage(
                    context,
                    context.getString(R.string.no_custom_data_available)
                )
                return null
            }

            // ✅ Check existence of item with given ID
            val localData = FragmentUtils.cachedList?.firstOrNull { (it as LocalData).id == id } as LocalData?

            return if (localData != null) {
                // Every element must be a LocalData, because the cast inside firstOrNull throws
                // for any other type; with duplicate ids the first match wins.
                logDebug("$context checkCustomDataLatLong: found item with id $id")
                localData
            } else {
                logDebug("checkCustomDataLatLong: item with id $id not found")
                null
            }
        }

        // Tags and writes a debug line for the custom data lookup
        private fun logDebug(message: String) {
            // The tag is set on the shared logger on every call, so the tag a later caller sees
            // depends on who logged last.
            val logger = LogHolder.logger
            logger.setTag("customProcess")
            logger.debugMessage(message)
        }

        @JvmStatic
        fun poly1305Mac(key: ByteArray, message: ByteArray): ByteArray {
            // The first 16 key bytes become the multiplier r and the last 16 the addend s, so any
            // other key length is rejected before any reads.
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }

            // r is split into five 26-bit limbs by reading at byte offsets 0, 3, 6, 9 and 12 and
            // shifting by 0, 2, 4, 6 and 8, so limb k starts at bit 26k; the masks also clear
            // fixed bits of r.
            val r0 = readUnsignedInt32(0, key) and 0x3ffffffL
            val r1 = (readUnsignedInt32(3, key) shr 2) and 0x3ffff03L
            val r2 = (readUnsignedInt32(6, key) shr 4) and 0x3ffc0ffL
            val r3 = (readUnsignedInt32(9, key) shr 6) and 0x3f03fffL
            val r4 = (readUnsignedInt32(12, key) shr 8) and 0x00fffffL
            // Products that pass 2^130 fold back multiplied by 5, since 2^130 equals 5 modulo
            // 2^130 - 5, so the high limbs are pre-scaled here.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L

            // Room for 16 message bytes plus the appended 1 byte.
            val block = ByteArray(17)
            var h0 = 0L
            var h1 = 0L
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L

            var i = 0
            // An empty message skips the loop, so h stays 0 and the tag is just the last 16 key
            // bytes.
            while (i < message.size) {
                // Only the last block can be short: a 20-byte message gives blockSize 16, then 4.
                val blockSize = message.size.coerceAtMost(i + 16) - i
                System.arraycopy(message, i, block, 0, blockSize)
                // Appending 1 after the data makes each block worth 2^(8·blockSize) plus its
                // bytes, so trailing zero bytes still change the tag.
                block[blockSize] = 1

                if (blockSize != 16) {
                    // Clears bytes left over from the previous block; a full block overwrites all
                    // 17 bytes and needs no clearing.
                    block.fill(0, blockSize + 1, 17)
                }

                h0 += readUnsignedInt32(0, block) and 0x3ffffffL
                h1 += (readUnsignedInt32(3, block) shr 2) and 0x3ffffffL
                h2 += (readUnsignedInt32(6, block) shr 4) and 0x3ffffffL
                h3 += (readUnsignedInt32(9, block) shr 6) and 0x3ffffffL
                // block[16] shifted by 24 lands on bit 128 (26·4 + 24), the appended 1 of a full
                // block.
                h4 += (readUnsignedInt32(12, block) shr 8) and 0x3ffffffL or (block[16].toLong() shl 24)

                // Schoolbook product of h and r with the folded high terms; limbs stay near 26
                // bits, so each five-term sum fits in a signed Long.
                var d0 = h0 * r0 + h1 * s4 + h2 * s3 + h3 * s2 + h4 * s1
                var d1 = h0 * r1 + h1 * r0 + h2 * s4 + h3 * s3 + h4 * s2
                var d2 = h0 * r2 + h1 * r1 + h2 * r0 + h3 * s4 + h4 * s3
                var d3 = h0 * r3 + h1 * r2 + h2 * r1 + h3 * r0 + h4 * s4
                var d4 = h0 * r4 + h1 * r3 + h2 * r2 + h3 * r1 + h4 * r0

                // Carries ripple from limb 0 to limb 4, and the carry out of limb 4 wraps into
                // limb 0 times 5 before one more carry into limb 1.
                h0 = d0 and 0x3ffffffL
                d1 += d0 shr 26
                h1 = d1 and 0x3ffffffL
                d2 += d1 shr 26
                h2 = d2 and 0x3ffffffL
                d3 += d2 shr 26
                h3 = d3 and 0x3ffffffL
                d4 += d3 shr 26
                h4 = d4 and 0x3ffffffL
                h0 += (d4 shr 26) * 5L
                h1 += h0 shr 26
                h0 = h0 and 0x3ffffffL

                i += 16
            }

            // Full carry pass after the last block so every limb is back under 26 bits before the
            // final comparison.
            h2 += h1 shr 26
            h1 = h1 and 0x3ffffffL
            h3 += h2 shr 26
            h2 = h2 and 0x3ffffffL
            h4 += h3 shr 26
            h3 = h3 and 0x3ffffffL
            h0 += (h4 shr 26) * 5L
            h4 = h4 and 0x3ffffffL
            h1 += h0 shr 26
            h0 = h0 and 0x3ffffffL

            // Compute h + 5 - 2^130 to decide whether h must be reduced
            val g0 = h0 + 5L
            // g is h plus 5 with its own carries; subtracting 2^26 from the top limb subtracts
            // 2^130 overall.
            val g1 = h1 + (g0 shr 26)
            val g2 = h2 + (g1 shr 26)
            val g3 = h3 + (g2 shr 26)
            val g4 = h4 + (g3 shr 26) - 67108864L

            // All ones when the difference is negative (keep h), otherwise zero (take g)
            val keepH = g4 shr 63
            val keepG = keepH.inv()
            // Mask-based selection picks h or g without a branch.
            h0 = (h0 and keepH) or (g0 and 0x3ffffffL and keepG)
            h1 = (h1 and keepH) or (g1 and 0x3ffffffL and keepG)
            h2 = (h2 and keepH) or (g2 and 0x3ffffffL and keepG)
            h3 = (h3 and keepH) or (g3 and 0x3ffffffL and keepG)
            h4 = (h4 and keepH) or (g4 and keepG)

            // Add the second half of the key
            val mac0 = readUnsignedInt32(16, key) + ((h0 or (h1 shl 26)) and 0xffffffffL)
            val mac1 = readUnsignedInt32(20, key) + (((h1 shr 6) or (h2 shl 20)) and 0xffffffffL) + (mac0 shr 32)
            val mac2 = readUnsignedInt32(24, key) + (((h2 shr 12) or (h3 shl 14)) and 0xffffffffL) + (mac1 shr 32)
            val mac3 = (readUnsignedInt32(28, key) + (((h3 shr 18) or (h4 shl 8)) and 0xffffffffL) + (mac2 shr 32)) and 0xffffffffL

            // The 16-byte tag is written little-endian, word 0 first.
            val macResult = ByteArray(16)
            writeUnsignedInt32(macResult, mac0 and 0xffffffffL, 0)
            writeUnsignedInt32(macResult, mac1 and 0xffffffffL, 4)
            writeUnsignedInt32(macResult, mac2 and 0xffffffffL, 8)
            writeUnsignedInt32(macResult, mac3, 12)
            return macResult
        }

        @JvmStatic
        fun toExifCoordinate(coordinate: Double): String {
            // The sign is dropped, so the hemisphere must be stored separately; for -33.8688:
            // degrees 33, minutes 52 (0.8688·60 = 52.128), seconds (0.8688 - 52/60)·3600 = 7.68,
            // giving 33/1,52/1,7.6800/1.
            val absolute = Math.abs(coordinate)
            val degrees = absolute.toInt()
            val minutes = ((absolute - degrees.toDouble()) * 60.0).toInt()
            val seconds = (absolute - degrees.toDouble() - minutes.toDouble() / 60.0) * 3600.0

            // Locale.US keeps a dot as the decimal mark whatever the device locale.
            return "$degrees/1,$minutes/1," + String.format(Locale.US, "%.4f", seconds) + "/1"
        }

        @JvmStatic
        fun equalsSafe(a: Any?, b: Any?): Boolean {
            // Two nulls count as equal through the identity check; a null a with a non-null b is
            // false.
            return if (a === b) {
                true
            } else if (a != null) {
                a == b
            } else {
                false
            }
        }

        @JvmStatic
        fun toAddress(localData: LocalData?): Address? {
            if (localData == null) return null

            val address = Address(Locale.getDefault())
            // Both coordinates must be non-null, or the !! throws NullPointerException.
            address.latitude = localData.mLatitude!!
            address.longitude = localData.mLongitude!!
            address.setAddressLine(0, localData.mStreet)
            address.featureName = localData.mStreet
            address.locality = localData.mLocality
            address.adminArea = localData.mAdminArea
            address.subAdminArea = localData.mSubAdminArea
            address.postalCode = localData.mPostalCode
            address.countryName = localData.mCountryName

            return address
        }

        // Helper: reads 4 bytes as an unsigned 32-bit integer (returns a Long)
        @JvmStatic
        fun readUnsignedInt32(offset: Int, bytes: ByteArray): Long {
            val byte1 = bytes[offset].toInt() and 0xFF
            val byte2 = (bytes[offset + 1].toInt() and 0xFF) shl 8
            val byte3 = (bytes[offset + 2].toInt() and 0xFF) shl 16
            val byte4 = (bytes[offset + 3].toInt() and 0xFF) shl 24
            return (byte1 or byte2 or byte3 or byte4).toLong() and 0xffffffffL
        }

        // Helper: writes the low 4 bytes of a Long into a byte array at a given offset (little-endian)
        @JvmStatic
        fun writeUnsignedInt32(output: ByteArray, value: Long, offset: Int) {
            for (i in 0 until 4) {
                output[offset + i] = (value shr (8 * i) and 0xFF).toByte()
            }
        }

        @JvmStatic
        fun formatCoordinates(lat: Double, lng: Double, selectedOption: Int): Pair<String, String> {
            // Option 1 gives degrees, minutes and seconds, option 2 degrees and decimal minutes,
            // and 0 or any other value four-decimal degrees.
            return when (selectedOption) {
                1 -> {
                    // Zero counts as north or east.
                    val sign = if (lat >= 0) "N" else "S"
                    val signLng = if (lng >= 0) "E" else "W"

                    val absLat = Math.abs(lat)
                    val absLng = Math.abs(lng)

                    val lad = absLat.toInt()
                    val latMin = ((absLat - lad) * 60).toInt()
                    // For 12.5125: lad 12, latMin 30 (0.5125·60 = 30.75), latSec (0.5125 -
                    // 0.5)·3600 = 45.00, giving 12° 30' 45.00" N.
                    val latSec = (absLat - lad - latMin / 60.0) * 3600.0

                    val loa = absLng.toInt()
                    val lngMin = ((absLng - loa) * 60).toInt()
                    val lngSec = (absLng - loa - lngMin / 60.0) * 3600.0

                    val resultLat = String.format(Locale.getDefault(), "%d° %d' %.2f\" %s", lad, latMin, latSec, sign)
                    val resultLng = String.format(Locale.getDefault(), "%d° %d' %.2f\" %s", loa, lngMin, lngSec, signLng)
                    Pair(resultLat, resultLng)
                }
                2 -> {
                    val sign = if (lat >= 0) "N" else "S"
                    val signLng = if (lng >= 0) "E" else "W"

                    val absLat = Math.abs(lat)
                    val absLng = Math.abs(lng)

                    val lad = absLat.toInt()
                    // For 12.5: 0.5·60 gives 30.000, so the text is 12° 30.000' N.
                    val minLat = (absLat - lad) * 60

                    val loa = absLng.toInt()
                    val minLng = (absLng - loa) * 60

                    val resultLat = "${lad.toString()}° ${String.format(Locale.getDefault(), "%.3f", minLat)}' ${sign}"
                    val resultLng = "${loa.toString()}° ${String.format(Locale.getDefault(), "%.3f", minLng)}' ${signLng}"
                    Pair(resultLat, resultLng)
                }
                0 -> {
                    // Unlike the other options, decimal output keeps the minus sign and adds no
                    // hemisphere letter.
                    val lat1 = String.format(Locale.getDefault(), "%.4f", lat)
                    val lon1 = String.format(Locale.getDefault(), "%.4f", lng)
                    Pair(lat1, lon1)
                }
                else -> {
                    // The default locale may use a comma as the decimal mark in all these formats.
                    val lat1 = String.format(Locale.getDefault(), "%.4f", lat)
                    val lon1 = String.format(Locale.getDefault(), "%.4f", lng)
                    Pair(lat1, lon1)
                }
            }
        }

        @JvmStatic
        fun <T> failure(exception: Throwable): Result<T> =
            Result.failure(exception)

        @JvmStatic
        fun createSideRect(original: ViewRect, side: Int, factor: Float): SideRect {
            val start = PointF()
            val end = PointF()

            // For side 1 the line runs across at top + height·factor: top 100, height 200 and
            // factor 0.25 give y 150. Any other side leaves both points at (0,0).
            when (side) {
                1 -> { // horizontal (top-bottom split)
                    start.x = original.left()
                    start.y = original.top() + original.height() * factor
                    end.x = original.right()
                    end.y = original.top() + original.height() * factor
                }
                2 -> { // vertical (left-right split)
                    start.x = original.left() + original.width() * factor
                    start.y = original.top()
                    end.x = original.left() + original.width() * factor
                    end.y = original.bottom()
                }
            }

            // The side fields are copied from original in a different arrangement for each split;
            // for any other side only scale is set.
            return SideRect(start, end).apply {
                when (side) {
                    1 -> {
                        sideB = original.sideE
                        sideA = original.sideF
                        sideK = original.sideD
                        sideF = original.sideG
                    }
                    2 -> {
                        sideB = original.sideG
                        sideA = original.sideD
                        sideK = original.sideF
                        sideF = original.sideE
                    }
                }
                scale = factor
            }
        }

        @JvmStatic
        fun formatAddress(address: Address, sharedPref: SharedPref): Pair<String, String> {
            // Build the general part of the address from available components.
            val addressParts = StringBuilder()
            var addressComponents: String

            // Empty or null parts are skipped, so locality A and adminArea B with no subAdminArea
            // give "A, B".
            if (!address.locality.isNullOrEmpty()) {
                addressParts.append(address.locality).append(", ")
            }
            if (!address.subAdminArea.isNullOrEmpty()) {
                addressParts.append(address.subAdminArea).append(", ")
            }
            if (!address.adminArea.isNullOrEmpty()) {
                addressParts.append(address.adminArea).append(", ")
            }

            // Remove the trailing comma and space, and trim any whitespace.
            addressComponents = addressParts.toString().removeSuffix(", ").trim()

            // The full address is the first address line.
            val fullAddress = "" + address.getAddressLine(0)

            // The short address is stored globally even when empty, replacing any earlier value.
            addressComponents.let {
                // Save the short address
                ImageFileUtils.shortAddressKey = it
            }

            // plusCodeKey is only replaced when featureName is non-null, so a previous value can
            // remain.
            address.featureName?.let {
                ImageFileUtils.plusCodeKey = it
            }

            val logger = LogHolder.logger
            logger.setTag("AddressCheckFileName")
            logger.debugMessage("address.featureName: ${address.featureName}")

            // Return a Pair with the formatted address components and the full address.
            return Pair(addressComponents, fullAddress)
        }

        @JvmStatic
        fun getFontNames(): ArrayList<String> {
            // The list order is the display order; getFontResId maps these names after
            // lowercasing.
            return arrayListOf("Inter", "Bitter", "Cormorant", "Crimson Text", "Lato", "Merri Weather", "Montserrat", "Noto Sans", "Open Sans", "Poppins", "Raleway", "Roboto")
        }

        @JvmStatic
        fun getFontResId(fontName: String): Int {
            // Any name not matched, including "inter", falls back to R.font.inter.
            return when (fontName.lowercase(Locale.getDefault())) {
                "bitter" -> R.font.bitter
                "cormorant" -> R.font.cormorant
                "crimson text" -> R.font.crimson_text
                "lato" -> R.font.lato
                "merri weather" -> R.font.merriweather
                "montserrat" -> R.font.montserrat
                "noto sans" -> R.font.notosans
                "open sans" -> R.font.opensans
                "poppins" -> R.font.poppins
                "raleway" -> R.font.raleway
                "roboto" -> R.font.roboto
                else -> R.font.inter
            }
        }

        @JvmStatic
        fun requestInAppReview(activity: Activity) {
            // Uses the application context when there is one, so the manager does not hold the
            // activity.
            val appContext = activity.applicationContext ?: activity
            val reviewManager = ReviewManagerFactory.create(appContext)
            // Without a usable Play Store the task fails with a review error. The listeners below
            // are attached either way, so this failure still reaches them.
            @Suppress("UNCHECKED_CAST")
            val task = reviewManager.requestReviewFlow() as Task<Any>
            // Both completion and failure of the review request go to the listener objects
            // attached here.
            task.addOnCompleteListener(RewardedInterShowCallback(23, reviewManager, activity))
                .addOnFailureListener(InsetsOrFailureListener(8))
        }

        @JvmStatic
        fun shouldApplyFragmentContextFix(context: Context): Boolean {
            // True when no @DisableFragmentGetContextFix flag is bound; the app component
            // must expose the flag set, or the lookup throws.
            return FragmentGetContextFix.isFragmentGetContextFixDisabled(context)
        }

        @JvmStatic
        fun <T : Any> getJavaClass(kClass: KClass<T>): Class<T> {
            // For a primitive-backed class such as Int::class this gives int, while javaObjectType
            // gives java.lang.Integer.
            return kClass.java
        }

        @JvmStatic
        fun <T : Any> getJavaObjectType(kClass: KClass<T>): Class<T> {
            return kClass.javaObjectType
        }

        @JvmStatic
        fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

        @JvmStatic
        fun throwIfFailed(result: Any?) {
            // Values that are not a Result are ignored; a successful Result also returns normally.
            if (result is Result<*>) {
                if (result.isFailure) throw result.exceptionOrNull()!!
            }
        }
    }
}
