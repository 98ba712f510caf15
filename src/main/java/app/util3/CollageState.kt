/*
 * Declares abstract hooks that subclasses implement over views, CoordinatorLayout, margin layout
 * params and W0 types, and gathers unrelated static helpers in its companion. The helpers include
 * precondition checks that throw IllegalArgument, IllegalState, NullPointer or IndexOutOfBounds
 * exceptions with AdConfigUtil-formatted messages. There is also a one-time native loader
 * registration that loadLibrary depends on, theme lookups for integers and motion easing
 * interpolators, escape-aware scanners over character sequences, hex conversion and RxJava error
 * routing. Apart from cacheDir, the only shared state is loaderDelegate, read and written under
 * the CollageState class lock. initNativeLoader must succeed before loadLibrary, which otherwise
 * throws IllegalStateException.
 */
package app.util3

import B1.FocusTarget
import app.gallery.actions.InvokeAction
import a.AdConfigUtil
import androidx.annotation.AttrRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.PathParser
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Path
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.EditText
import com.facebook.soloader.nativeloader.NativeLoaderDelegate as RewardLoadCallback
import com.google.android.material.resources.MaterialAttributes
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply every abstract hook; the class holds no instance state, and all mutable state
 * lives in the companion's two fields.
 */
abstract class CollageState {

    abstract fun getExpandedOffset(): Int

    abstract fun getHiddenOffset(): Int

    abstract fun getMinOffset(): Int

    abstract fun getChildEdge(child: View): Int

    abstract fun getParentEdge(parent: CoordinatorLayout): Int

    abstract fun getMaxOffset(): Int

    abstract fun isFlingTowardsEdge(velocity: Float): Boolean

    abstract fun isReleasedNearEdge(child: View): Boolean

    abstract fun isSwipeSignificant(velocityX: Float, velocityY: Float): Boolean

    abstract fun putNextWaiter(waiter: W0.n_2, next: W0.n_2?)

    abstract fun putWaiterThread(waiter: W0.n_2, thread: Thread?)

    abstract fun shouldHide(child: View, velocity: Float): Boolean

    abstract fun getSiblingMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun setSiblingMargin(params: ViewGroup.MarginLayoutParams, margin: Int)

    abstract fun calculateSlideOffset(position: Int): Float

    abstract fun updateSiblingMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun compareAndSetListeners(future: W0.o_2, expect: W0.d?, update: W0.d?): Boolean

    abstract fun compareAndSetValue(future: W0.o_2, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetWaiters(future: W0.o_2, expect: W0.n_2?, update: W0.n_2?): Boolean

    abstract fun takeListeners(future: W0.o_2): W0.d?

    abstract fun takeWaiters(future: W0.o_2): W0.n_2?

    abstract fun getOppositeSiblingMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getSheetEdge(): Int

    companion object {
        /** The delegate that is used to load the native library. */
        @JvmField
        var loaderDelegate: RewardLoadCallback? = null

        @JvmField
        var cacheDir: File? = null

        /**
         * The bare, message and templated checks below share one shape: they do nothing when
         * expression holds and throw otherwise. The templated ones call AdConfigUtil.formatMessage
         * only on failure, so a passing check does no formatting.
         */
        @Throws(IllegalArgumentException::class)
        fun checkArgumentBare(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        fun checkArgumentMessage(expression: Boolean, errorMessage: String) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * Argument order differs from the sibling checks: the value comes first and the expression
         * last.
         */
        fun checkArgumentIndexed(
            inlineArg0: Int,
            errorMessageTemplate: String,
            expression: Boolean
        ) {
            if (!expression) {
                throw IllegalArgumentException(
                    AdConfigUtil.formatMessage(
                        errorMessageTemplate,
                        inlineArg0
                    )
                )
            }
        }

        fun checkArgumentObject(
            expression: Boolean,
            errorMessageTemplate: String,
            p1: Any?
        ) {
            if (!expression) {
                throw IllegalArgumentException(
                    AdConfigUtil.formatMessage(errorMessageTemplate, p1)
                )
            }
        }

        fun checkArgumentLong(
            expression: Boolean,
            errorMessageTemplate: String,
            p1: Long
        ) {
            if (!expression) {
                throw IllegalArgumentException(
                    AdConfigUtil.formatMessage(errorMessageTemplate, p1)
                )
            }
        }

        @Throws(IllegalStateException::class)
        fun checkStateBare(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        @Throws(IllegalStateException::class)
        fun checkStateMessage(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                // A null message becomes the text "null" through Kotlin's nullable toString;
                // checkNotNullMessage below behaves the same way.
                throw IllegalStateException(errorMessage.toString())
            }
        }

        @Throws(IllegalStateException::class)
        fun checkStateObject(
            expression: Boolean,
            errorMessageTemplate: String,
            p1: Any?
        ) {
            if (!expression) {
                throw IllegalStateException(
                    AdConfigUtil.formatMessage(
                        errorMessageTemplate,
                        p1
                    )
                )
            }
        }

        @Throws(NullPointerException::class)
        fun checkNotNullMessage(
            reference: Any?,
            errorMessage: String?
        ) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        /**
         * Accepts 0 until size, so index == size fails: for size 5, index 4 returns and index 5
         * reaches the size branch.
         */
        @Throws(IndexOutOfBoundsException::class)
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                // A negative size is reported as IllegalArgumentException rather than an index
                // error, but only when the index itself is non-negative; a negative index is
                // reported first.
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = AdConfigUtil.formatMessage(
                    "%s (%s) must be less than size (%s)",
                    "index",
                    index,
                    size
                )
            } else {
                message = AdConfigUtil.formatMessage("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Unlike checkElementIndex, index may equal size, as a position between elements: for size
         * 3, index 3 passes and index 4 throws.
         */
        @Throws(IndexOutOfBoundsException::class)
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        @Throws(IndexOutOfBoundsException::class)
        fun checkRangeIndexes(start: Int, end: Int, size: Int) {
            // Valid when 0 <= start <= end <= size. The message blames the first bad part in this
            // order: start outside 0..size, then end outside 0..size, then end before start. With
            // size 5, (6, 6) blames start, (0, 7) blames end, and (3, 1) reports the order.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            AdConfigUtil.formatMessage(
                                "end index (%s) must not be less than start index (%s)",
                                end,
                                start
                            )
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Phrases one bad bound for the position checks. A negative size throws
         * IllegalArgumentException instead of returning a message, but only after a negative index
         * has been ruled out.
         */
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return AdConfigUtil.formatMessage("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                return AdConfigUtil.formatMessage(
                    "%s (%s) must not be greater than size (%s)",
                    desc,
                    index,
                    size
                )
            }
        }

        /**
         * Registration takes effect once: if a delegate is already set, the call returns silently.
         * The second locked block checks again, so if another thread registers between the two
         * blocks, this call throws IllegalStateException instead of overwriting that delegate.
         */
        fun initNativeLoader(loader: RewardLoadCallback) {
            val initialized: Boolean
            synchronized(CollageState::class.java) {
                initialized = loaderDelegate != null
            }
            if (!initialized) {
                synchronized(CollageState::class.java) {
                    if (loaderDelegate != null) {
                        throw IllegalStateException("Cannot re-initialize NativeLoader.")
                    }
                    loaderDelegate = loader
                }
            }
        }

        /**
         * Reads the delegate under the class lock but calls it outside the lock, so a slow load
         * does not block other callers; the flags argument passed is 0.
         */
        fun loadLibrary(library: String): Boolean {
            val delegate: RewardLoadCallback
            synchronized(CollageState::class.java) {
                delegate = loaderDelegate
                    ?: throw IllegalStateException(
                        "NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate())."
                    )
            }
            return delegate.loadLibrary(library, 0)
        }

        /**
         * Resolves an integer attribute using the specified theme attribute.
         *
         * @param context The context to use for resolving the attribute.
         * @param attrId The theme attribute to resolve.
         * @param defaultColor A default value to use
         * @return The resolved decimal integer, or the default value.
         */
        fun resolveColorAttr(
            context: Context,
            @AttrRes attrId: Int,
            defaultColor: Int
        ): Int {
            // Only TYPE_INT_DEC values are used. Any other resolved type, including colour
            // literals stored as TYPE_INT_COLOR_* values, falls back to defaultColor, as does an
            // unresolved attribute.
            val colorAttributeResolved: TypedValue? = MaterialAttributes.resolve(context, attrId)
            return if (colorAttributeResolved != null &&
                colorAttributeResolved.type == TypedValue.TYPE_INT_DEC
            ) colorAttributeResolved.data else defaultColor
        }

        /**
         * Rejects NaN and infinities through isNormalValue, then keeps the 52 stored fraction
         * bits. Normal values get the implicit bit 2^52 added, while zero and subnormals (exponent
         * -1023) are shifted left once instead. For example, 1.0 has fraction 0 and exponent 0,
         * which gives 0x0010000000000000; the smallest subnormal has fraction 1, which gives 2.
         */
        fun toMantissaBits(bits: Double): Long {
            checkArgumentMessage(isNormalValue(bits), "not a normal value")
            val exponent = Math.getExponent(bits)
            var mantissa = java.lang.Double.doubleToRawLongBits(bits) and 0x000fffffffffffffL
            mantissa = if (exponent == -1023) mantissa shl 1 else mantissa or 0x0010000000000000L
            return mantissa
        }

        fun isNormalValue(value: Double): Boolean {
            // Math.getExponent returns 1024 only for NaN and infinity, so those fail; zero and
            // subnormals report -1023 and pass.
            return Math.getExponent(value) <= 1023
        }

        fun hasFunctionSyntax(input: String, functionName: String): Boolean {
            // ("cubic-bezier(0,0,1,1)", "cubic-bezier") is true; the text between the parentheses
            // is not checked here.
            return input.startsWith("$functionName(") && input.endsWith(")")
        }

        fun parseControlPoint(controlPoint: Int, points: Array<String>): Float {
            // A non-numeric piece throws NumberFormatException from toFloat before the range check
            // runs.
            val value = points[controlPoint].toFloat()
            if (value < 0.0f || value > 1.0f) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: $value"
                )
            }
            return value
        }

        /**
         * Resolution order: an unresolved attribute returns defaultInterpolator, and a non-string
         * value throws. A cubic-bezier(...) or path(...) string is parsed into a PathInterpolator,
         * and any other string is loaded as an interpolator resource through value.resourceId.
         */
        fun resolveMotionEasing(
            context: Context?, @AttrRes attrResId: Int, defaultInterpolator: Interpolator?
        ): TimeInterpolator? {
            val value = TypedValue()
            // context must be non-null; the !! throws NullPointerException before any default is
            // considered.
            if (!context!!.theme.resolveAttribute(attrResId, value, true)) {
                return defaultInterpolator
            }
            if (value.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    ("Motion easing theme attribute must be an @interpolator resource for "
                            + "?attr/motionEasing*Interpolator attributes or a string for "
                            + "?attr/motionEasing* attributes.")
                )
            }
            val stringValue: String = java.lang.String.valueOf(value.string)
            if (hasFunctionSyntax(stringValue, "cubic-bezier")
                || hasFunctionSyntax(stringValue, "path")
            ) {
                if (hasFunctionSyntax(stringValue, "cubic-bezier")) {
                    // Strips the "cubic-bezier(" prefix and the final ")", then splits on commas
                    // and drops trailing empty pieces. "cubic-bezier(0.4,0,0.2,1)" yields four
                    // strings, while "cubic-bezier(1,2,)" yields two and fails the count check.
                    val numberStrings =
                        stringValue
                            .substring("cubic-bezier".length + 1, stringValue.length - 1)
                            .split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    if (numberStrings.size != 4) {
                        throw IllegalArgumentException(
                            (("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                                    + numberStrings.size))
                        )
                    }
                    // All four values, the y values included, must lie in 0..1.
                    val x1 = parseControlPoint(0, numberStrings)
                    val y1 = parseControlPoint(1, numberStrings)
                    val x2 = parseControlPoint(2, numberStrings)
                    val y2 = parseControlPoint(3, numberStrings)
                    return PathInterpolator(x1, y1, x2, y2)
                } else if (hasFunctionSyntax(stringValue, "path")) {
                    // The path content goes to PathParser. Any RuntimeException while building the
                    // path, including a failed !! on a null node list, is rethrown naming the path
                    // data, with the original as its cause.
                    val pathData: String = stringValue.substring("path".length + 1, stringValue.length - 1)
                    val path = Path()
                    val nodes = PathParser.createNodesFromPathData(pathData)
                    try {
                        PathParser.PathDataNode.nodesToPath(nodes!!, path)
                    } catch (e: RuntimeException) {
                        throw RuntimeException("Error in parsing $pathData", e)
                    }
                    return PathInterpolator(path)
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $stringValue")
                }
            } else {
                // If the motion easing theme attribute is a regular string, look up its interpolator
                // resource.
                return AnimationUtils.loadInterpolator(context, value.resourceId)
            }
        }

        fun lerp(startValue: Float, endValue: Float, fraction: Float): Float {
            // A linear blend: lerp(10, 20, 0.25) = 0.75*10 + 0.25*20 = 12.5. Fractions outside
            // 0..1 extrapolate rather than clamp.
            return (1 - fraction) * startValue + fraction * endValue
        }

        /**
         * Scans forward from index for c, stepping over a backslash and the next character when
         * AdConfigUtil.isEscapable accepts that position. When searching for ')', an unescaped '('
         * returns -1, so nesting is not followed. Running off the end returns s.length, not -1.
         */
        fun findCharIndex(s: CharSequence, index: Int, c: Char): Int {
            var index = index
            while (index < s.length) {
                val current = s[index]
                if (current == '\\' && AdConfigUtil.isEscapable(index + 1, s)) {
                    index++
                } else if (current == c) {
                    return index
                } else if (c == ')' && current == '(') {
                    return -1
                }
                index++
            }
            return s.length
        }

        /**
         * Returns the exclusive end of a token beginning at start, or -1 when none can begin
         * there. A token opened with '<' must close with '>' on the same line with no inner '<'.
         * Any other token runs until a space, NUL, other ISO control character or unmatched ')',
         * with nesting counted.
         */
        fun findTokenEnd(start: Int, s: CharSequence): Int {
            if (start >= s.length) {
                return -1
            }
            if (s[start] == '<') {
                var i: Int
                i = start + 1
                while (true) {
                    if (i >= s.length) {
                        return -1
                    }
                    val curr = s[i]
                    if (curr == '\n' || curr == '<') {
                        return -1
                    } else if (curr == '>') {
                        // The end is one past '>', so "<ab>" from 0 returns 4.
                        return i + 1
                    } else if (curr == '\\' && AdConfigUtil.isEscapable(i + 1, s)) {
                        i++
                    }
                    i++
                }
            }
            var depth = 0
            var index = start
            while (index < s.length) {
                val curr = s[index]
                // A delimiter at start gives -1; otherwise its index is returned, so "a(b)c d"
                // from 0 returns 5.
                if (curr == ' ' || curr.code == 0) {
                    return if (index == start) {
                        -1
                    } else index
                } else if (curr == '(') {
                    depth++
                    if (depth > 32) {
                        // Nesting deeper than 32 levels is rejected.
                        return -1
                    }
                } else if (curr == ')') {
                    if (depth == 0) {
                        // An unmatched closing parenthesis ends the token.
                        return index
                    }
                    depth--
                } else if (curr == '\\') {
                    if (AdConfigUtil.isEscapable(index + 1, s)) {
                        index++
                    }
                } else if (Character.isISOControl(curr)) {
                    // Control characters such as '\n' or '\t' end the token like a space does, or
                    // give -1 when they come first.
                    return if (index != start) index else -1
                }
                index++
            }
            // Reaching the end returns s.length even with parentheses still open, so "a(b" gives
            // 3.
            return s.length
        }

        /**
         * Finds the unescaped ']' that closes a bracket whose content begins at start. An
         * unescaped '[' found first gives -1, and no ']' at all gives s.length. For example,
         * "ab]c" from 0 returns 2.
         */
        fun findBracketEnd(start: Int, s: CharSequence): Int {
            var i: Int
            i = start
            while (i < s.length) {
                if (s[i] == '[') {
                    return -1
                } else if (s[i] == '\\' && AdConfigUtil.isEscapable(i + 1, s)) {
                    i++
                } else if (s[i] == ']') {
                    return i
                }
                i++
            }
            return s.length
        }

        /** Returns whether this byte is not a UTF-8 continuation byte.  */
        fun isUtf8CharStart(C: Byte): Boolean {
            // Bytes 0x80..0xBF are -128..-65 when signed, so those fail; 'A' (65) and a lead byte
            // such as 0xC3 (-61) pass.
            return C > -65
        }

        /**
         * Takes the first node after r5.d.l. With no such node, it calls r5.d.i.await for r5.d.j
         * milliseconds, then returns r5.d.l only if there is still no node and at least r5.d.k
         * nanoseconds have passed; otherwise it returns null. If the node's g lies ahead of
         * System.nanoTime(), it waits out the difference and returns null so the caller retries.
         * Otherwise it unlinks that node and returns it.
         */
        @Throws(InterruptedException::class)
        fun takeDelayedNode(): r5.d? {
            val head: r5.d = r5.d.l!!
            val first = head.f

            if (first == null) {
                val start: Long = System.nanoTime()
                r5.d.i.await(r5.d.j, TimeUnit.MILLISECONDS)

                val current: r5.d = r5.d.l!!
                if (current.f == null && System.nanoTime() - start >= r5.d.k)
                    return r5.d.l
                else
                    return null
            }

            val now = System.nanoTime()
            val diff = first.g - now

            if (diff > 0) {
                r5.d.i.await(diff, TimeUnit.NANOSECONDS)
                return null
            }

            // Re-reads r5.d.l and points it past first; clearing first.f detaches the returned
            // node from the nodes behind it.
            val current: r5.d = r5.d.l!!
            current.f = first.f
            first.f = null
            return first
        }

        /**
         * Masks each byte to 0..255 so negative bytes map correctly, then emits the high and low
         * nibble as lowercase digits. Byte -1 becomes 255, giving "ff", and byte 10 gives "0a";
         * the output is always twice the input length.
         */
        fun bytesToHex(byteArray: ByteArray): String {
            val hexString = StringBuilder(2 * byteArray.size)
            for (byteValue in byteArray) {
                val character: Int = byteValue.toInt() and 0xFF
                hexString.append(
                    "0123456789abcdef"[character / 16]
                ).append("0123456789abcdef"[character % 16])
            }
            return hexString.toString()
        }

        /**
         * A null throwable becomes a NullPointerException. The listed RxJava and common runtime
         * exception types pass through unchanged, and anything else is wrapped in
         * UndeliverableException. The result is printed and handed to the current thread's
         * uncaught exception handler, which is its ThreadGroup when the thread has no handler of
         * its own.
         */
        fun reportError(throwable: Throwable?) {
            val error: Throwable = when {
                throwable == null -> NullPointerException(
                    "onError called with null. Null values are generally not allowed in 2.x operators and sources."
                )
                throwable !is OnErrorNotImplementedException
                        && throwable !is MissingBackpressureException
                        && throwable !is IllegalStateException
                        && throwable !is NullPointerException
                        && throwable !is IllegalArgumentException
                        && throwable !is CompositeException -> UndeliverableException(throwable)
                else -> throwable
            }
            error.printStackTrace()
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, error)
        }

        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            // TYPE_NULL is 0, so any non-zero input type, such as plain text, counts as having
            // one.
            return editText.getInputType() != InputType.TYPE_NULL
        }

        /**
         * Converts a hex string into a byte array.
         *
         * @param hexString The hex string.
         * @return The byte array.
         */
        fun hexToBytes(hexString: String): ByteArray {
            // Odd length is rejected before any parsing, so "abc" throws without producing bytes.
            if (hexString.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val len = hexString.length / 2
            val output = ByteArray(len)
            var i: Int
            i = 0
            while (i < len) {
                val j = i * 2
                val value1: Int = Character.digit(hexString[j], 16)
                val value2: Int = Character.digit(hexString[j + 1], 16)
                // Character.digit returns -1 for a character that is not a hex digit, such as 'g'.
                if (value1 == -1 || value2 == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                // The high digit comes first: "0aff" becomes [10, -1], since 15*16 + 15 = 255
                // wraps to -1 as a signed byte.
                output[i] = (value1 * 16 + value2).toByte()
                i++
            }
            return output
        }

        /**
         * Runs the callable and casts the result to Scheduler. A null result fails requireNonNull
         * with the given message, and any throwable, that one or a failed cast included, goes
         * through ExceptionHelper.wrapOrThrow, whose result is thrown.
         */
        fun callToSingle(callable: Callable<*>): Scheduler {
            return try {
                val single = callable.call()
                ObjectHelper.requireNonNull(single, "Scheduler Callable result can't be null")
                single as Scheduler
            } catch (ex: Throwable) {
                throw ExceptionHelper.wrapOrThrow(ex)
            }
        }

        /**
         * Only VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError
         * escape; any other throwable returns normally so the caller can handle it.
         */
        fun rethrowIfFatal(t: Throwable) {
            if (t is VirtualMachineError) {
                throw t
            }
            if (t is ThreadDeath) {
                throw t
            }
            if (t is LinkageError) {
                throw t
            }
        }

        /**
         * A new InvokeAction is made around init on every call, while init2 goes to FocusTarget
         * unchanged.
         */
        fun createFocusHelper(init: View, init2: Any?): FocusTarget {
            return FocusTarget(
                3,
                init2,
                InvokeAction(init, 0),
                false
            )
        }
    }
}
