package app.util4

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentManager
import app.log.LogHolder
import app.util3.CollageState
import kotlin.Function0 as Action
import collect.GrowableList
import com.google.crypto.tink.shaded.protobuf.A_2
import com.google.crypto.tink.shaded.protobuf.C_2
import com.google.crypto.tink.shaded.protobuf.c0_2
import com.google.crypto.tink.shaded.protobuf.f0_2
import com.google.crypto.tink.shaded.protobuf.i_2
import com.google.crypto.tink.shaded.protobuf.r0_2
import com.google.crypto.tink.shaded.protobuf.Internal.IntList as x_2
import com.google.crypto.tink.shaded.protobuf.Internal.ProtobufList as z_2
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.google.common.base.MoreObjects
import decoding.DecoderState
import dialogs.BaseDialogFragment
import java.io.Closeable
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Collections
import lazyinit.AppConfig
import kotlin.LazyThreadSafetyMode
import kotlin.Lazy as LazyValue
import lazyinit.SafeLazyImpl
import lazyinit.SynchronizedLazyImpl
import primitives.AsciiDigitTable
import primitives.IntArrayListView
import kotlin.time.Duration as TimeSpan
import kotlin.time.DurationUnit as TimeScale
import kotlin.time.toDuration
import kotlin.time.toTimeUnit

internal object FragmentUtils {

    fun cloneMatrix(matrix: FloatArray): FloatArray = matrix.clone()

    @Throws(C_2::class)
    fun parseMessage(
        destination: Any,
        schema: c0_2<Any>,
        data: ByteArray,
        position: Int,
        limit: Int,
        state: DecoderState
    ): Int {
        var pos = position + 1
        // A non-negative first byte is the whole length; a negative one starts a multi-byte
        // varint.
        var length = data[position].toInt()
        if (length < 0) {
            pos = decodeVarint32Slow(length, data, pos, state)
            length = state.intValue
        }
        // Compared as limit - pos so a huge length cannot overflow pos + length.
        if (length < 0 || length > limit - pos) {
            throw C_2.g()
        }
        val end = pos + length
        schema.c(destination, data, pos, end, state)
        // Callers read the parsed message back from state.
        state.objectValue = destination
        return end
    }

    fun clampToInt(value: kotlin.Long): Int {
        // Saturates instead of truncating, e.g. 3_000_000_000L gives Int.MAX_VALUE.
        if (value > 2147483647L) {
            return Int.MAX_VALUE
        }
        return if (value < -2147483648L) {
            Int.MIN_VALUE
        } else {
            value.toInt()
        }
    }

    fun minusDuration(a: kotlin.Long, b: kotlin.Long, unit: TimeScale): TimeSpan {
        val diff = a - b
        // Subtraction overflows only when a and b differ in sign and diff takes b's sign; this
        // tests exactly that without widening.
        val isOverflow = (diff xor a) and (diff xor b).inv() < 0L
        if (isOverflow) {
            val resultUnit = unit
            val millis = TimeScale.MILLISECONDS
            if (resultUnit >= millis) {
                // The wrapped diff has the opposite sign of the true difference, so the infinite
                // result is negated.
                return -signOfDuration(diff)
            }
            // Splits the values into whole milliseconds and a remainder in the finer unit.
            val unitsPerMilli = resultUnit.toTimeUnit().convert(1L, millis.toTimeUnit())
            // Whole milliseconds and sub-millisecond remainders are subtracted apart so neither
            // step overflows, e.g. with 1_000_000 units per millisecond.
            return (a / unitsPerMilli - b / unitsPerMilli).toDuration(millis) +
                    (a % unitsPerMilli - b % unitsPerMilli).toDuration(resultUnit)
        }
        return diff.toDuration(unit)
    }

    private var dialogRef: WeakReference<Dialog>? = null

    private var fragmentDialogRef: WeakReference<BaseDialogFragment>? = null

    var cachedList: List<LocalData>? = null

    var enabled: Boolean = false

    fun showDialogFragment(dialog: BaseDialogFragment, fm: FragmentManager) {
        try {
            // Only one dialog fragment is shown at a time; the previous one is dismissed first.
            fragmentDialogRef?.get()?.dismissAllowingStateLoss()
            fragmentDialogRef = null

            // Held weakly so this object never keeps a dialog or its fragment alive.
            fragmentDialogRef = WeakReference(dialog)
            dialog.dialog?.setOnDismissListener {
                // Clears only when the dismissed dialog is still the current one, so a late
                // dismiss of an older dialog keeps the newer reference.
                if (fragmentDialogRef?.get() === dialog) {
                    fragmentDialogRef = null
                }
            }
            dialog.show(fm, dialog::class.java.simpleName)
        } catch (e: Exception) {
            LogHolder.logException(e)
        }
    }

    fun showDialog(dialog: Dialog) {
        try {
            // The old listener is removed first so dismissing it cannot run its callback during
            // the swap.
            dialogRef?.get()?.setOnDismissListener(null)
            dialogRef?.get()?.dismiss()
            dialogRef = null
            dialogRef = WeakReference(dialog)

            dialog.setOnDismissListener {
                if (dialogRef?.get() === dialog) {
                    dialogRef = null
                }
            }

            dialog.show()
        } catch (e: Exception) {
            LogHolder.logException(e)
        }
    }

    /**
     * Returns a `int[]` containing the values from `collection`. This
     * method always allocates a new array.
     */
    fun toIntArray(collection: Collection<*>): IntArray {
        if (collection is IntArrayListView) {
            // Copies only the view's start..end range, not its whole backing array.
            return Arrays.copyOfRange(collection.array, collection.start, collection.end)
        }
        val boxedArray: kotlin.Array<Any?> = collection.toTypedArray()
        val len: Int = boxedArray.size
        val array = IntArray(len)
        for (i in 0 until len) {
            // Null elements throw a NullPointerException.
            array[i] = (boxedArray[i]!! as Number).toInt()
        }
        return array
    }

    /**
     * Returns a helper named after the simple name of [o]'s class.
     */
    @JvmStatic
    fun simpleClassName(o: Any): MoreObjects.ToStringHelper = MoreObjects.toStringHelper(o.javaClass.simpleName)

    /**
     * Returns the value of this [String] as an [Int] if it is an ASCII decimal integer with an
     * optional leading '-' that fits into an [Int], or `null`.
     */
    fun String.toIntOrNull(): Int? {
        val parsed: Long? = run parse@{
            if (isEmpty()) {
                return@parse null
            }
            val negative = this[0] == '-'
            var index = if (negative) 1 else 0
            // A lone "-" gives null.
            if (index == length) {
                return@parse null
            }
            val first = this[index++]
            var digit = if (first < '\u0080') AsciiDigitTable.DIGITS[first.code].toInt() else -1
            if (digit < 0 || digit >= 10) {
                return@parse null
            }
            // Accumulates negatively so that Long.MIN_VALUE stays representable.
            var accum = -digit.toLong()
            val cap = Long.MIN_VALUE / 10
            while (index < length) {
                val next = this[index++]
                digit = if (next < '\u0080') AsciiDigitTable.DIGITS[next.code].toInt() else -1
                // Checking accum against cap before multiplying keeps accum * 10 from overflowing.
                if (digit < 0 || digit >= 10 || accum < cap) {
                    return@parse null
                }
                accum *= 10
                // Written as a comparison with MIN_VALUE + digit so the test itself cannot
                // overflow.
                if (accum < Long.MIN_VALUE + digit) {
                    return@parse null
                }
                accum -= digit
            }
            if (negative) {
                accum
            } else if (accum == Long.MIN_VALUE) {
                null
            } else {
                -accum
            }
        }
        // Values outside Int range give null, e.g. "2147483648" parses as a Long but fails here.
        return if (parsed != null && parsed == parsed.toInt().toLong()) parsed.toInt() else null
    }

    /**
     * Returns a [List] that wraps the original array.
     */
    fun asIntList(vararg backingArray: Int): List<Int> {
        if (backingArray.isEmpty()) {
            return Collections.emptyList()
        }
        // Writes to backingArray show through the returned list.
        return IntArrayListView(backingArray, 0, backingArray.size)
    }

    /**
     * Marks this list as read-only and returns it, or the shared empty list when it holds no
     * elements.
     */
    fun GrowableList<*>.completeOrEmpty(): GrowableList<*> {
        checkMutable()
        readOnly = true
        // Even an empty list is marked read-only before the shared EMPTY is returned.
        return if (length > 0) this else GrowableList.EMPTY
    }

    /**
     * Creates a new dynamic proxy implementation of the given callback interface. Each method invoked
     * on the proxy is passed to [InvocationHandler.invoke].
     *
     * @param callbackInterface the callback interface for the dynamic proxy.
     * @param invocationHandler the implementation of callback methods for the dynamic proxy.
     * @return the dynamic proxy object, or `null` when [invocationHandler] is `null`.
     */
    fun <T> createProxy(
        callbackInterface: Class<T>,
        invocationHandler: InvocationHandler?
    ): T? {
        if (invocationHandler == null) {
            return null
        }
        // The proxy implements all methods in the callback interface, so the cast is safe.
        return callbackInterface.cast(Proxy.newProxyInstance(
            FragmentUtils::class.java.getClassLoader(),
            arrayOf<Class<*>>(callbackInterface),
            invocationHandler
        ))
    }

    /**
     * Ensures the truth of an expression involving the state of the calling instance.
     *
     * @param expression a boolean expression
     * @param errorMessageTemplate a [String.format] template for the exception message
     * @param errorMessageArgs the arguments to be substituted into the message template
     * @throws IllegalStateException if `expression` is false
     */
    @JvmStatic
    fun checkState(
        expression: Boolean,
        errorMessageTemplate: String?,
        vararg errorMessageArgs: Any?
    ) {
        if (!expression) {
            // The message is only formatted when the check fails.
            throw IllegalStateException(java.lang.String.format(errorMessageTemplate, *errorMessageArgs))
        }
    }

    /**
     * Returns an {@code int} value that is equal to {@code value}, if possible.
     *
     * @param value any {@code long} value
     * @throws IllegalArgumentException if {@code value} is greater than {@link Integer#MAX_VALUE} or
     * less than {@link Integer#MIN_VALUE}
     */

    fun checkedToInt(value: Long): Int {
        val result = value.toInt()
        // A value outside Int range fails the round trip, e.g. 1L shl 32 truncates to 0.
        CollageState.checkArgumentLong(result.toLong() == value, "Out of range: %s", value)
        return result
    }

    /**
     * Closes this, attaching a failure while closing to [throwable] when one is given.
     */
    fun Closeable?.closeSafely(throwable: kotlin.Throwable?) {
        // With no pending throwable, a failure in close propagates as is.
        if (this == null || throwable == null) {
            this?.close()
            return
        }
        try {
            close()
        } catch (e: kotlin.Throwable) {
            // The close failure is attached to throwable, so the original error is the one
            // reported.
            throwable.addSuppressed(e)
        }
    }

    /** Returns a new growable list with an initial capacity of 10. */
    fun <T> newList(): GrowableList<T> = GrowableList(10)

    /**
     * Reads a length-prefixed byte string starting at `position`.
     *
     * @return the new position to continue parsing from.
     */
    @Throws(C_2::class)
    fun parseBytes(data: ByteArray, position: Int, state: DecoderState): Int {
        var index = FragmentUtils.decodeVarint32(data, position, state)
        val length = state.intValue
        if (length < 0) {
            throw C_2.e()
        }
        // Compared as data.size - index so length + index cannot overflow.
        if (length > data.size - index) {
            throw C_2.g()
        }
        // Empty fields share i_2.c rather than creating a new value.
        if (length == 0) {
            state.objectValue = i_2.c
            return index
        }
        state.objectValue = i_2.c(index, length, data)
        index += length
        return index
    }

    fun readLittleEndianInt(pos: Int, buffer: ByteArray): Int {
        // Masking with 0xff stops sign extension of negative bytes, e.g. bytes 01 02 03 04 give
        // 0x04030201.
        return (buffer[pos].toInt() and 0xff) or
                ((buffer[pos + 1].toInt() and 0xff) shl 8) or
                ((buffer[pos + 2].toInt() and 0xff) shl 16) or
                ((buffer[pos + 3].toInt() and 0xff) shl 24)
    }

    fun readLittleEndianLong(pos: Int, buffer: ByteArray): Long {
        return (buffer[pos].toLong() and 0xffL) or
                ((buffer[pos + 1].toLong() and 0xffL) shl 8) or
                ((buffer[pos + 2].toLong() and 0xffL) shl 16) or
                ((buffer[pos + 3].toLong() and 0xffL) shl 24) or
                ((buffer[pos + 4].toLong() and 0xffL) shl 32) or
                ((buffer[pos + 5].toLong() and 0xffL) shl 40) or
                ((buffer[pos + 6].toLong() and 0xffL) shl 48) or
                ((buffer[pos + 7].toLong() and 0xffL) shl 56)
    }

    @Throws(C_2::class)
    fun parseRepeatedMessage(
        tag: Int,
        schema: c0_2<Any>,
        data: ByteArray,
        position: Int,
        limit: Int,
        list: z_2<Any>,
        state: DecoderState
    ): Int {
        // The caller has already read the first element's tag; position points at its length.
        val destination = schema.newInstance()
        var pos = parseMessage(destination, schema, data, position, limit, state)
        // Each element is made immutable before it is stored in list.
        schema.makeImmutable(destination)
        state.objectValue = destination
        list.add(destination)
        while (pos < limit) {
            val nextPos = decodeVarint32(data, pos, state)
            // A different tag ends the run and pos still points before it, so the caller reads
            // that tag again.
            if (tag != state.intValue) {
                break
            }
            val nextDestination = schema.newInstance()
            pos = parseMessage(nextDestination, schema, data, nextPos, limit, state)
            schema.makeImmutable(nextDestination)
            state.objectValue = nextDestination
            list.add(nextDestination)
        }
        return pos
    }

    @Throws(C_2::class)
    fun parseStringField(data: ByteArray, position: Int, state: DecoderState): Int {
        var index = decodeVarint32(data, position, state)
        val length = state.intValue
        if (length < 0) {
            throw C_2.e()
        }
        if (length == 0) {
            state.objectValue = ""
            return index
        }
        state.objectValue = String(data, index, length, A_2.a)
        index += length
        return index
    }

    @Throws(C_2::class)
    fun parseUtf8Field(data: ByteArray, position: Int, state: DecoderState): Int {
        var index = decodeVarint32(data, position, state)
        val length = state.intValue
        if (length < 0) {
            throw C_2.e()
        }
        if (length == 0) {
            state.objectValue = ""
            return index
        }
        state.objectValue = r0_2.a.e(index, length, data)
        index += length
        return index
    }

    @Throws(C_2::class)
    fun parseUnknownField(
        tag: Int,
        data: ByteArray,
        position: Int,
        limit: Int,
        unknownFields: f0_2,
        state: DecoderState
    ): Int {
        // Field number 0 is never valid, so such a tag is rejected before the wire type is read.
        if (tag ushr 3 == 0) {
            throw C_2.a()
        }
        // The low three bits of the tag hold the wire type.
        when (tag and 7) {
            // Varint
            0 -> {
                val index = decodeVarint64(data, position, state)
                unknownFields.d(tag, state.longValue)
                return index
            }
            // Fixed 64-bit
            1 -> {
                unknownFields.d(tag, readLittleEndianLong(position, data))
                // The value is stored and eight bytes are skipped; no limit is checked here.
                return position + 8
            }
            // Length-delimited
            2 -> {
                var index = decodeVarint32(data, position, state)
                val length = state.intValue
                if (length < 0) {
                    throw C_2.e()
                }
                // Same overflow-free bound as in parseBytes.
                if (length > data.size - index) {
                    throw C_2.g()
                }
                if (length == 0) {
                    unknownFields.d(tag, i_2.c)
                } else {
                    unknownFields.d(tag, i_2.c(index, length, data))
                }
                return index + length
            }
            // Fixed 32-bit
            5 -> {
                unknownFields.d(tag, readLittleEndianInt(position, data))
                return position + 4
            }
            // Start of a group, read until the matching end-group tag
            3 -> {
                val child = f0_2.c()
                // Keeps the field number and swaps wire type 3 for 4, e.g. start tag 43 (field 5)
                // gives end tag 44.
                val endTag = tag and 7.inv() or 4
                var endPosition = position
                var nextTag = 0
                while (endPosition < limit) {
                    endPosition = decodeVarint32(data, endPosition, state)
                    nextTag = state.intValue
                    if (nextTag == endTag) {
                        break
                    }
                    // Nested fields, including inner groups, are collected into child by recursion
                    // until the matching end tag.
                    endPosition = parseUnknownField(nextTag, data, endPosition, limit, child, state)
                }
                // Running past limit or out of data without the end tag rejects the whole group.
                if (endPosition > limit || nextTag != endTag) {
                    throw C_2.f()
                }
                unknownFields.d(tag, child)
                return endPosition
            }
            else -> throw C_2.a()
        }
    }

    fun decodeVarint32(data: ByteArray, position: Int, state: DecoderState): Int {
        var index = position
        var b = data[index++].toInt()
        if (b >= 0) {
            state.intValue = b
            return index
        } else {
            return decodeVarint32Slow(b, data, index, state)
        }
    }

    /** Decodes the rest of a varint32 whose first byte was negative and returns the new position. */
    fun decodeVarint32Slow(firstByte: Int, buffer: ByteArray, inPos: Int, state: DecoderState): Int {
        // The first byte was read by the caller, so inPos already points at the second byte, e.g.
        // bytes 0xAC 0x02 decode to 0x2C | (2 shl 7) = 300.
        var result = firstByte and 0x7f
        var y: Int
        var pos = inPos + 1
        y = buffer[inPos].toInt()
        if (y >= 0) {
            state.intValue = result or (y shl 7)
            return pos
        }
        result = result or ((y and 0x7f) shl 7)
        y = buffer[pos++].toInt()
        if (y >= 0) {
            state.intValue = result or (y shl 14)
            return pos
        }
        result = result or ((y and 0x7f) shl 14)
        y = buffer[pos++].toInt()
        if (y >= 0) {
            state.intValue = result or (y shl 21)
            return pos
        }
        result = result or ((y and 0x7f) shl 21)
        y = buffer[pos++].toInt()
        if (y >= 0) {
            // Bits of the fifth byte that do not fit in 32 bits are shifted out.
            state.intValue = result or (y shl 28)
            return pos
        }
        result = result or ((y and 0x7f) shl 28)

        // Skips the remaining continuation bytes of an over-long varint.
        while (buffer[pos++] < 0) {
        }
        state.intValue = result
        return pos
    }

    fun parsePackedInts(
        tag: Int,
        data: ByteArray,
        position: Int,
        limit: Int,
        list: z_2<*>,
        state: DecoderState
    ): Int {
        // Throws ClassCastException unless list is an x_2.
        val intArray = list as x_2
        var pos = decodeVarint32(data, position, state)
        intArray.addInt(state.intValue)
        var nextPos = pos
        while (nextPos < limit) {
            var currentPos = decodeVarint32(data, nextPos, state)
            // Stops at the first tag that differs and returns the position before it, leaving that
            // tag for the caller.
            if (tag != state.intValue) {
                break
            }
            pos = decodeVarint32(data, currentPos, state)
            intArray.addInt(state.intValue)
            nextPos = pos
        }
        return nextPos
    }

    fun decodeVarint64(data: ByteArray, position: Int, state: DecoderState): Int {
        var index = position
        var y = data[index++].toLong()
        if (y >= 0) {
            state.longValue = y
            return index
        }
        var x = y and 0x7f
        var shift: Int
        y = data[index++].toLong()
        shift = 7
        x = x or ((y and 0x7f) shl shift)
        // Reads bytes until one with the high bit clear; 7 more bits are placed at each step.
        while (y < 0) {
            y = data[index++].toLong()
            shift += 7
            x = x or ((y and 0x7f) shl shift)
        }
        state.longValue = x
        return index
    }

    private val COLOR_PALETTE: ArrayList<String> = arrayListOf(
        "#FFFFFF", "#BBBBBB", "#4E4E4E", "#212121", "#000000",
        "#FFD7CD", "#F9AB9D", "#EC5C60", "#CB3243",
        "#CD181F", "#FF0000", "#FFF2CA", "#FDE472",
        "#F3AF59", "#FC7F3D", "#ED3F0F", "#FFF1F1",
        "#FFE1E4", "#FFA4B9", "#FF679F", "#FB2C78",
        "#E7D5E7", "#D3A6D8", "#BA66AF", "#A53B8E",
        "#65218C", "#99D2F9", "#81ADEA", "#2961A9",
        "#0E2E89", "#171982", "#A5E7F6", "#7CE3FF",
        "#00B0D0", "#058BC0", "#08447E", "#DEEEE9",
        "#B3D0C5", "#4DAF9D", "#21887C", "#0F664E",
        "#D3E5A6", "#AACE87", "#A3AF38", "#6D822B",
        "#366131", "#E4D9C0", "#D6C392", "#A3815A",
        "#72462F", "#3E3129", "#A7A7A7", "#995452",
        "#E1D6D7", "#CCBFD4", "#A67C80", "#D4D3CF",
        "#7A7185", "#6E5055", "#666563", "#F0E4FB",
        "#EED0D5", "#E1CCD1", "#C3C9DF", "#929493",
        "#807D5C", "#E2E4E1", "#8596A4", "#ECECEC",
        "#96A48C", "#AFB0B2", "#BEC0BF", "#B7C5B3",
        "#A0A7BA", "#FFFAF7", "#7D8970", "#FF7063",
        "#FF3274", "#3EA2D7", "#FFA258", "#F22D52",
        "#F2A0B6", "#7285F2", "#3ADB7C", "#F2C4CD",
        "#129AEF", "#0278A6", "#0D8C39", "#5639A5",
        "#A482F4", "#4AE3D2", "#00D28E", "#FA4848",
        "#434882", "#730068", "#729D38", "#C6E377",
        "#022D3C", "#900C3F", "#FF5733", "#FFC300"
    )
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Truncates toward zero, e.g. 3 dp at density 2.625 gives 7 px.
        return (dp * density).toInt()
    }
    /** Returns a new list with the palette colors. */
    fun getColorPalette(): ArrayList<String> = ArrayList(COLOR_PALETTE)
    fun getScreenLocation(view: View): Point {
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }
    fun hasValidCoordinates(mediaItem: MediaItemObj): Boolean {
        // A coordinate of exactly 0.0 is treated as missing, so points on the equator or prime
        // meridian fail.
        return mediaItem.latitude != null &&
                mediaItem.longitude != null &&
                mediaItem.latitude != 0.0 &&
                mediaItem.longitude != 0.0
    }
    fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)
    /**
     * Returns the infinite [TimeSpan] with the sign of the specified [value].
     */
    fun signOfDuration(value: kotlin.Long): TimeSpan =
        if (value < 0) -TimeSpan.INFINITE else TimeSpan.INFINITE

    /**
     * Creates a lazily initialized [LazyValue] whose initialization is guarded as chosen by [mode].
     *
     * @param mode the [LazyThreadSafetyMode] to use for initialization of the instance.
     * @param initializer the [Action] that produces the value.
     */
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: Action<T>): LazyValue<T> =
        when (mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
            LazyThreadSafetyMode.PUBLICATION -> SafeLazyImpl(initializer)
            LazyThreadSafetyMode.NONE -> AppConfig<T>(initializer)
        }

    /**
     * Creates a lazily initialized value whose initialization is synchronized.
     *
     * @param initializer the [Action] that produces the value.
     */
    fun <T> createLazy(initializer: Action<T>): SynchronizedLazyImpl<T> = SynchronizedLazyImpl(initializer)
}
