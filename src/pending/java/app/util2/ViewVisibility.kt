/*
 * Collects unrelated top-level helpers: view animations that show, hide, slide, shrink or fade
 * views; argument and state checks that throw with fixed messages; small coroutine-context and
 * coroutine-start helpers; a recursive serializer that packs sorted byte segments into a flat int
 * trie; and a function that builds and fills an image-loading registry. None of these functions
 * calls another in the file, and they share no state. writeTrieNode and unwrapComponent are
 * recursive. The animations built on View.animate() or AnimatorSet run on later frames, after the
 * call has returned.
 */
package app.util2

import app.animated.AnimatedImage
import app.animated.AnimationBufferDecoder
import app.animated.AnimationStreamDecoder
import app.animation.GoneOnEndListener
import app.bitmap.BitmapResourceEncoder
import app.bitmap.BitmapSampler
import app.bitmap.DelegatingDecoder
import app.bitmap.ExifHeaderParser
import app.bitmap.FrameBitmapDecoder
import app.bitmap.HeaderParser
import app.bitmap.PlatformBitmapDecoder
import app.bitmap.SamplerBitmapDecoder
import app.bitmap.UnitDecoder
import app.bitmap.VideoFrameDecoder
import app.bytes.ByteSegment
import app.bytes.DataBuffer
import app.callbacks2.BitmapEncoder
import app.codec.SwitchingCodec
import app.components.ComponentHolder
import app.components.ComponentProvider
import app.context.ContextElement
import app.context.ContextKey
import app.context.CoroutineContext
import app.context.EmptyContext
import app.conversion.DrawableBytesConverter
import app.core.IndexedFactory
import app.coroutine.Coroutine
import app.decode.Decoder
import app.dispatch.ScaleFadeEndAction
import app.dispatch3.CoroutineUtils
import app.dispatch3.Failure
import app.dispatch3.FoldOperation
import app.drawable.AnimatedDrawableDecoder
import app.drawable.UriDrawableDecoder
import app.errors.StateException
import app.feature.dispatch.AdLoadListener
import app.frames.FrameSource
import app.functions.SuspendFunction2
import app.intrinsics.CoroutineSingletons
import app.loader.AssetLoaderFactory
import app.loader.ContentLoaderFactory
import app.loader.FileLoaderFactory
import app.loader.IndexedLoaderFactory
import app.loader.ResourcesFactory
import app.loader.UrlModel
import app.location.PermissionManager
import app.media.ImageSaver
import app.mediastore.MediaStoreLoaderFactory
import app.seekbar.BaseSeekBar
import app.seekbar.SlideDirection
import app.sticker.bridge.DispatchAdapter
import app.text.Strings
import app.transcode.BytesTranscoder
import app.util.isVisible
import app.util.visible
import com.bumptech.glide.b
import com.bumptech.glide.i_2
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import java.io.File
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer

public var sWorkerThread: Thread? = null

public const val DEFAULT_MODE: Int = 0

public class ViewVisibility(
    val target: Any?,
    val index: Int,
)

/**
 * Throws IllegalArgumentException with message when value is null. It returns Unit, so callers get
 * no smart cast to non-null from it.
 */
public fun requireNotNull(
    value: Any?,
    message: String,
) {
    if (value == null) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Scales the view to 80% over 50 ms. A ViewPropertyAnimator starts by itself on the next frame, so
 * no start() call is needed. The end action is built from the view and the argument 3.
 */
public fun shrinkView(view: View) {
    view.animate()
        .scaleX(0.8f)
        .scaleY(0.8f)
        .setDuration(50)
        .withEndAction(androidx.core.view.e(view, 3))
}

/**
 * Writes the trie node for the segments in [from, to) into [node], recursing into child nodes.
 */
public fun writeTrieNode(
    nodeOffset: Long,
    node: DataBuffer,
    n: Int,
    segments: ArrayList<ByteSegment>,
    from: Int,
    to: Int,
    indexes: ArrayList<Int>,
) {
    // startIndex moves past a segment that ends exactly at depth n. Its index is then stored as
    // the node's terminator instead of being given a branch.
    var startIndex = from
    // The range must be non-empty, and every segment must have at least n bytes so that the prefix
    // up to n is shared.
    require(startIndex < to)
    for (i in from until to) {
        require(segments[i].size() >= n)
    }

    var fromSegment: ByteSegment = segments[from]
    val toSegment: ByteSegment = segments[to - 1]

    // Stays -1 when no segment ends at this depth, so readers can tell a missing terminator from a
    // real index, which is never negative.
    var maybeTerminatorIndex = -1
    if (n == fromSegment.size()) {
        maybeTerminatorIndex = indexes[startIndex]
        startIndex++
        fromSegment = segments[startIndex]
    }

    when {
        // If the first and last segments differ at byte n, this becomes a selection node with one
        // branch per distinct byte. Otherwise all segments share byte n and a prefix node is
        // written instead.
        fromSegment.getByte(n) != toSegment.getByte(n) -> {
            // Counts the runs of equal bytes at position n. Runs are only found between
            // neighbours, so segments that share a byte must be adjacent, as they are in sorted
            // input. Example: bytes b, b, c, d at n give 3.
            var rangeIndex = 1
            for (i in startIndex + 1 until to) {
                if (segments[i - 1].getByte(n) != segments[i].getByte(n)) {
                    rangeIndex++
                }
            }

            // Offset, counted in 4-byte ints, where the children of this node will start: the
            // words this node already holds, plus 2 header ints, plus one byte and one pointer for
            // each branch.
            val l = nodeOffset + 2 + node.size / 4 + 2 * rangeIndex

            // A positive branch count marks a selection node. Prefix nodes store their length
            // negated, and this sign is how the two kinds are told apart.
            node.writeInt(rangeIndex)
            node.writeInt(maybeTerminatorIndex)

            // Writes each distinct byte once, masked to 0..255, in input order. The branch values
            // below follow in the same order.
            for (i in startIndex until to) {
                val segmentBytes = segments[i].getByte(n)
                if (i == startIndex || segmentBytes != segments[i - 1].getByte(n)) {
                    node.writeInt(segmentBytes.toInt() and 0xff)
                }
            }

            val childNodes = DataBuffer()

            var rangeStart = startIndex
            while (rangeStart < to) {
                val byte = segments[rangeStart].getByte(n)
                var rangeEnd = rangeStart + 1
                while (rangeEnd < to) {
                    if (byte != segments[rangeEnd].getByte(n)) break
                    rangeEnd++
                }

                // A run of one segment that ends right after byte n needs no child node, so its
                // index is written directly. Indexes are non-negative, while child offsets are
                // negated, and this keeps them apart.
                if (rangeStart == rangeEnd - 1 && n + 1 == segments[rangeStart].size()) {
                    node.writeInt(indexes[rangeStart])
                } else {
                    // The child's offset is l plus what earlier siblings have already written into
                    // childNodes. It is computed before the recursive call appends this child.
                    node.writeInt((l + childNodes.size / 4).toInt() * -1)

                    writeTrieNode(l, childNodes, n + 1, segments, rangeStart, rangeEnd, indexes)
                }

                rangeStart = rangeEnd
            }

            // Children are appended only after every branch value is written. This matches the
            // offsets, which assumed the children start right after this node's table.
            node.writeAll(childNodes)
        }
        else -> {
            // All segments share byte n. This counts how many bytes from n onward the first and
            // last segments have in common. Example: "ab" and "ac" at n=0 give 1. Their child at
            // n=1 is then a selection node with the 2 branches b and c.
            val prefixLength = minOf(fromSegment.size(), toSegment.size())
            var sharedPrefixLength = 0
            for (i in n until prefixLength) {
                if (fromSegment.getByte(i) != toSegment.getByte(i)) break
                sharedPrefixLength++
            }

            // Offset of the single child: 2 header ints, sharedPrefixLength byte ints and one
            // pointer after this node's current data.
            val l = nodeOffset + 2 + node.size / 4 + sharedPrefixLength + 1

            node.writeInt(-1 * sharedPrefixLength)
            node.writeInt(maybeTerminatorIndex)
            for (i in n until n + sharedPrefixLength) {
                node.writeInt(fromSegment.getByte(i).toInt() and 0xff)
            }
            // With a single segment left, the shared prefix must run to its end. The index is then
            // stored in place of a child pointer.
            if (startIndex + 1 == to) {
                check(n + sharedPrefixLength == segments[startIndex].size())
                node.writeInt(indexes[startIndex])
            } else {
                val childNodes = DataBuffer()
                // childNodes is still empty here, so the pointer is simply -l.
                node.writeInt((l + childNodes.size / 4).toInt() * -1)

                writeTrieNode(
                    l,
                    childNodes,
                    n + sharedPrefixLength,
                    segments,
                    startIndex,
                    to,
                    indexes,
                )

                node.writeAll(childNodes)
            }
        }
    }
}

/**
 * Shrinks to half size and fades to transparent over 100 ms. ScaleFadeEndAction then runs with
 * endState and 2.
 */
public fun fadeOutAndShrink(view: View, endState: Int) {
    view.animate()
        .scaleY(0.5f)
        .scaleX(0.5f)
        .alpha(0f)
        .setDuration(100)
        .withEndAction(ScaleFadeEndAction(endState, 2, view))
}

/**
 * Zero passes. For example, name "count" and value -1 throw with "count (-1) must be >= 0".
 */
public fun requireNonNegative(name: String, value: Long) {
    if (value < 0) {
        throw IllegalArgumentException("$name ($value) must be >= 0")
    }
}

/**
 * The message names the UNNECESSARY rounding mode. Callers pass whether a result came out exact
 * without rounding.
 */
public fun requireExactRounding(isExact: Boolean) {
    if (!isExact) {
        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
}

/**
 * When no error is already in flight, an exception from close() propagates as is. When one is in
 * flight, the close failure is handed with it to ImageSaver.addSuppressed, so the first error is
 * the one that reaches the caller.
 */
public fun closeSafely(closeable: AutoCloseable?, throwableOrNull: Throwable?) {
    if (closeable == null) return

    if (throwableOrNull == null) {
        closeable.close()
        return
    }

    try {
        closeable.close()
    } catch (throwable: Throwable) {
        ImageSaver.addSuppressed(throwableOrNull, throwable)
    }
}

/**
 * Fills a fresh registry from the builder's pool, context and options and returns it. Many calls
 * gate on Build.VERSION.SDK_INT. Those guarded by "robolectric" are skipped when Build.FINGERPRINT
 * equals that string, as it does under the Robolectric test runner. The d calls each pass a bucket
 * label, a source class, a result class and a decoder.
 */
public fun configureGlideRegistry(builder: b, list: ArrayList<*>): i_2 {
    val arrayPool = builder.b
    val glideContext = builder.d_2
    val context = glideContext.applicationContext
    val options = glideContext.h
    val registry = i_2()

    val sourceEntry = HeaderParser()
    val lock = registry.g
    // The entries list is changed only while its own monitor is held.
    synchronized(lock) {
        lock.entries.add(sourceEntry)
    }
    // The Exif-based parser is added only from API 27 (O_MR1) upward.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        val imageEntry = ExifHeaderParser()
        val lock = registry.g
        synchronized(lock) { lock.entries.add(imageEntry) }
    }
    val resources = context.resources
    var byteBufferDecoder: Decoder
    var streamDecoder: Decoder
    val headerParsers = registry.e()
    val videoDecoder = AnimationBufferDecoder(context, headerParsers, arrayPool, builder.e)
    val parcelDecoder = VideoFrameDecoder(arrayPool, IndexedFactory(26))
    val bitmapDecoder =
        BitmapSampler(
            registry.e(), resources.displayMetrics, arrayPool, builder.e)
    // The platform decoders are used only on API 28+ when the options map has a BitmapEncoder key.
    // Otherwise both paths wrap the shared BitmapSampler.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
        options.a.containsKey(BitmapEncoder::class.java)) {
        streamDecoder = PlatformBitmapDecoder(1)
        byteBufferDecoder = PlatformBitmapDecoder(0)
    } else {
        byteBufferDecoder = SamplerBitmapDecoder(bitmapDecoder, 0)
        streamDecoder = DelegatingDecoder(2, bitmapDecoder, builder.e)
    }
    // Animated Drawable decoding is registered for streams and buffers only on API 28 (P) and
    // above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        registry.d(
            "Animation",
            InputStream::class.java,
            Drawable::class.java,
            AnimatedDrawableDecoder(
                SwitchingCodec(
                    6,
                    headerParsers,
                    builder.e),
                1))
        registry.d(
            "Animation",
            ByteBuffer::class.java,
            Drawable::class.java,
            AnimatedDrawableDecoder(
                SwitchingCodec(6, headerParsers, builder.e), 0))
    }
    val resourceLoader = UriDrawableDecoder(context)
    val drawableDecoder = BitmapResourceEncoder(builder.e)
    val compressor = com.unity3d.scar.adapter.common.a_2(4)
    val stringFactory = BytesTranscoder(1)
    val contentResolver = context.contentResolver
    registry.a(
        ByteBuffer::class.java,
        IndexedLoaderFactory(
            5))
    registry.a(
        InputStream::class.java, AdLoadListener(builder.e, 10))

    registry.d("Bitmap", ByteBuffer::class.java, Bitmap::class.java, byteBufferDecoder)
    registry.d("Bitmap", InputStream::class.java, Bitmap::class.java, streamDecoder)

    val fingerPrint = Build.FINGERPRINT

    if ("robolectric" != fingerPrint) {
        registry.d(
            "Bitmap",
            ParcelFileDescriptor::class.java,
            Bitmap::class.java,
            SamplerBitmapDecoder(
                bitmapDecoder, 1)
        )
    }

    registry.d(
        "Bitmap",
        AssetFileDescriptor::class.java,
        Bitmap::class.java,
        VideoFrameDecoder(
            arrayPool,
            DispatchAdapter(24))
    )

    registry.d("Bitmap",
        ParcelFileDescriptor::class.java,
        Bitmap::class.java,
        parcelDecoder)

    val sourceClass = Bitmap::class.java
    val targetClass = Bitmap::class.java
    val identityFactory = IndexedLoaderFactory.IDENTITY

    registry.c(sourceClass, targetClass, identityFactory)

    registry.d(
        "Bitmap",
        Bitmap::class.java,
        Bitmap::class.java,
        UnitDecoder(
            0))
    registry.b(
        Bitmap::class.java, drawableDecoder)
    registry.d(
        "BitmapDrawable",
        ByteBuffer::class.java,
        BitmapDrawable::class.java,
        DelegatingDecoder(resources, byteBufferDecoder))
    registry.d(
        "BitmapDrawable",
        InputStream::class.java,
        BitmapDrawable::class.java,
        DelegatingDecoder(resources, streamDecoder))
    registry.d(
        "BitmapDrawable",
        ParcelFileDescriptor::class.java,
        BitmapDrawable::class.java,
        DelegatingDecoder(
            resources, parcelDecoder))
    registry.b(
        BitmapDrawable::class.java,
        SwitchingCodec(
            3, builder.b, drawableDecoder))
    registry.d(
        "Animation",
        InputStream::class.java,
        AnimatedImage::class.java,
        AnimationStreamDecoder(headerParsers, videoDecoder, builder.e))
    registry.d(
        "Animation",
        ByteBuffer::class.java,
        AnimatedImage::class.java,
        videoDecoder)
    registry.b(
        AnimatedImage::class.java,
        IndexedFactory(29))
    registry.c(
        FrameSource::class.java, FrameSource::class.java, identityFactory)
    registry.d(
        "Bitmap",
        FrameSource::class.java,
        Bitmap::class.java,
        FrameBitmapDecoder(
            builder.b))
    registry.d(
        "legacy_append",
        Uri::class.java,
        Drawable::class.java,
        resourceLoader)
    registry.d(
        "legacy_append",
        Uri::class.java,
        Bitmap::class.java,
        DelegatingDecoder(
            1, resourceLoader, builder.b))
    registry.h(com.bumptech.glide.load.data.h_2(2))
    registry.c(
        File::class.java, ByteBuffer::class.java, IndexedLoaderFactory(6))
    registry.c(
        File::class.java,
        InputStream::class.java,
        FileLoaderFactory(IndexedLoaderFactory(9)))
    registry.d(
        "legacy_append",
        File::class.java,
        File::class.java,
        UnitDecoder(
            2))
    registry.c(
        File::class.java,
        ParcelFileDescriptor::class.java,
        FileLoaderFactory(IndexedLoaderFactory(8)))
    registry.c(
        File::class.java, File::class.java, identityFactory)
    registry.h(com.bumptech.glide.load.data.m_2(builder.e))
    if ("robolectric" != fingerPrint) {
        registry.h(com.bumptech.glide.load.data.h_2(1))
    }
    val assetUriPermission = PermissionManager(context, 7)
    val contentUriPermission = PermissionManager(context, 5)
    val streamPermission = PermissionManager(context, 6)
    // Each int source is registered twice, as Integer.TYPE (primitive int) and as the boxed
    // Integer class, so that either form of the model class matches.
    registry.c(
        Integer.TYPE,
        InputStream::class.java,
        assetUriPermission)
    registry.c(
        Int::class.javaObjectType, InputStream::class.java, assetUriPermission)
    registry.c(
        Integer.TYPE,
        AssetFileDescriptor::class.java,
        contentUriPermission)
    registry.c(
        Int::class.javaObjectType,
        AssetFileDescriptor::class.java,
        contentUriPermission)
    registry.c(
        Integer.TYPE,
        Drawable::class.java,
        streamPermission)
    registry.c(
        Int::class.javaObjectType, Drawable::class.java, streamPermission)
    registry.c(
        Uri::class.java,
        InputStream::class.java,
        PermissionManager(context, 10))
    registry.c(
        Uri::class.java,
        AssetFileDescriptor::class.java,
        PermissionManager(context, 9))
    val resourceUriFactory = ResourcesFactory(resources, 2)
    val resourceAssetFactory = ResourcesFactory(resources, 0)
    val resourceInputFactory = ResourcesFactory(resources, 1)
    registry.c(
        Int::class.javaObjectType,
        Uri::class.java,
        resourceUriFactory)
    registry.c(
        Integer.TYPE, Uri::class.java, resourceUriFactory)
    registry.c(
        Int::class.javaObjectType,
        AssetFileDescriptor::class.java,
        resourceAssetFactory)
    registry.c(
        Integer.TYPE,
        AssetFileDescriptor::class.java,
        resourceAssetFactory)
    registry.c(
        Int::class.javaObjectType,
        InputStream::class.java,
        resourceInputFactory)
    registry.c(Integer.TYPE, InputStream::class.java, resourceInputFactory)
    registry.c(
        String::class.java,
        InputStream::class.java,
        AdLoadListener(8))
    registry.c(
        Uri::class.java,
        InputStream::class.java,
        AdLoadListener(8))
    registry.c(
        String::class.java,
        InputStream::class.java,
        IndexedLoaderFactory(
            12))
    registry.c(
        String::class.java,
        ParcelFileDescriptor::class.java,
        IndexedLoaderFactory(
            11))
    registry.c(
        String::class.java,
        AssetFileDescriptor::class.java,
        IndexedLoaderFactory(
            10))
    registry.c(
        Uri::class.java,
        InputStream::class.java,
        AssetLoaderFactory(context.assets, 1))
    registry.c(
        Uri::class.java,
        AssetFileDescriptor::class.java,
        AssetLoaderFactory(context.assets, 0))
    registry.c(
        Uri::class.java,
        InputStream::class.java,
        PermissionManager(
            context, 11))
    registry.c(
        Uri::class.java,
        InputStream::class.java,
        PermissionManager(
            context, 12))
    // MediaStore loaders are registered only on API 29 (Q) and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        registry.c(
            Uri::class.java,
            InputStream::class.java,
            MediaStoreLoaderFactory(context, InputStream::class.java))
        registry.c(
            Uri::class.java,
            ParcelFileDescriptor::class.java,
            MediaStoreLoaderFactory(
                context, ParcelFileDescriptor::class.java))
    }
    registry.c(
        Uri::class.java, InputStream::class.java, ContentLoaderFactory(contentResolver, 2))
    registry.c(
        Uri::class.java,
        ParcelFileDescriptor::class.java,
        ContentLoaderFactory(
            contentResolver,
            1))
    registry.c(
        Uri::class.java,
        AssetFileDescriptor::class.java,
        ContentLoaderFactory(
            contentResolver, 0))
    registry.c(
        Uri::class.java,
        InputStream::class.java,
        IndexedLoaderFactory(
            13))
    registry.c(URL::class.java, InputStream::class.java, DispatchAdapter(23))
    registry.c(
        Uri::class.java, File::class.java, PermissionManager(context, 8))
    registry.c(
        UrlModel::class.java,
        InputStream::class.java,
        AdLoadListener(13))
    registry.c(
        ByteArray::class.java,
        ByteBuffer::class.java,
        IndexedLoaderFactory(2))
    registry.c(
        ByteArray::class.java,
        InputStream::class.java,
        IndexedLoaderFactory(
            4))
    registry.c(
        Uri::class.java, Uri::class.java, identityFactory)
    registry.c(
        Drawable::class.java, Drawable::class.java, identityFactory)
    registry.d(
        "legacy_append",
        Drawable::class.java,
        Drawable::class.java,
        UnitDecoder(
            1))
    registry.i(
        Bitmap::class.java,
        BitmapDrawable::class.java,
        ResourcesFactory(
            resources, 3))
    registry.i(
        Bitmap::class.java, ByteArray::class.java, compressor)
    registry.i(
        Drawable::class.java,
        ByteArray::class.java,
        DrawableBytesConverter(builder.b, compressor, stringFactory))
    registry.i(
        AnimatedImage::class.java, ByteArray::class.java, stringFactory)
    val byteBufferBitmapDecoder =
        VideoFrameDecoder(
            arrayPool,
            IndexedFactory(25))
    registry.d(
        "legacy_append",
        ByteBuffer::class.java,
        Bitmap::class.java,
        byteBufferBitmapDecoder)
    val byteBufferBitmapDecoder1 =
        DelegatingDecoder(resources, byteBufferBitmapDecoder)
    registry.d(
        "legacy_append",
        ByteBuffer::class.java,
        BitmapDrawable::class.java,
        byteBufferBitmapDecoder1)

    // Only an empty list reaches the return. Any element ends the method with a throw built from
    // the iterator.
    val iterator = list.iterator()
    if (iterator.hasNext()) {
        throw com.bumptech.glide.f_2.b(iterator)
    }

    return registry
}

/**
 * Folding one element is a single call of operation on the accumulator and that element.
 */
public fun foldOperation(element: ContextElement, initial: Any?, operation: SuspendFunction2<Any?, ContextElement, Any?>): Any? {
    return operation(initial, element)
}

/**
 * Follows componentHolder() through any chain of providers until a ComponentHolder appears.
 * type.cast throws ClassCastException if that holder is not of type.
 */
public fun unwrapComponent(holder: Any, type: Class<*>): Any? {
    return when (holder) {
        is ComponentHolder -> type.cast(holder)
        is ComponentProvider -> unwrapComponent(holder.componentHolder(), type)
        else -> throw IllegalStateException("Given component holder ${holder.javaClass} does not implement ${ComponentHolder::class.java} or ${ComponentProvider::class.java}")
    }
}

/**
 * Keys are compared with equals, so a match returns the element itself and any other key gives
 * null.
 */
public fun getElementByKey(element: ContextElement, key: ContextKey<*>): ContextElement? {
    return if (element.key == key) element else null
}

/**
 * Scales the view to zero and fades it out over 300 ms, but only when it is visible. The listener
 * is added after start() and still receives the end, because the set finishes on later frames and
 * not inside start().
 */
public fun hideWithScale(view: View) {
    if (isVisible(view)) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY, fadeOut)
            duration = 300
            start()
            addListener(GoneOnEndListener(view))
        }
    }

}

/**
 * first must be the same length as second or exactly one longer. Example: "ace" and "bd" give
 * "abcde". Lengths of 2 and 3, or 4 and 2, throw.
 */
public fun interleave(first: String, second: String): String {
    val diff = first.length - second.length
    if ((diff < 0) || (diff > 1)) {
        throw IllegalArgumentException("Invalid input received")
    }
    val result = StringBuilder(first.length + second.length)
    for (i in 0 until first.length) {
        result.append(first[i])
        // Skips the last step when first is one longer and second has run out.
        if (second.length > i) {
            result.append(second[i])
        }
    }
    return result.toString()
}

/**
 * A single element minus its own key leaves the empty context. Any other key leaves the element
 * unchanged.
 */
public fun minusKey(element: ContextElement, key: ContextKey<*>): CoroutineContext {
    return if (element.key == key) EmptyContext.INSTANCE else element
}

/**
 * The comparison is exact and case-sensitive, so "get" counts as mutating.
 */
public fun isMutatingMethod(method: String): Boolean {
    return method != "GET" && method != "HEAD"
}

public fun plusContext(element: ContextElement, context: CoroutineContext): CoroutineContext {
    // Adding to the empty context, checked by identity, yields the element itself without folding.
    return if (context === EmptyContext.INSTANCE) {
        element
    } else {
        context.fold(element, FoldOperation(10)) as CoroutineContext
    }
}

/**
 * Animates alpha over 150 ms from whatever value the view has now.
 */
public fun fadeTo(view: View, alpha: Float) {
    view.animate().alpha(alpha).setDuration(150)
}

public fun slideIn(seekBar: BaseSeekBar, direction: SlideDirection) {
    // Ordinal 0 starts one width to the left and 1 one width to the right. Other ordinals throw. A
    // view that has not been laid out has width 0, so it only fades in.
    val translation = when (direction.ordinal) {
        0 -> -seekBar.width.toFloat()
        1 -> seekBar.width.toFloat()
        else -> throw StateException(11)
    }
    // Offset and alpha are set before the animation begins, so the first visible frame is already
    // at the start position.
    seekBar.translationX = translation

    visible(seekBar)
    seekBar.alpha = 0f
    seekBar.animate().translationX(0f)
        .setDuration(500)
        .alpha(1f)

}

/**
 * The direction is the reverse of slideIn: ordinal 0 leaves to the right and 1 to the left. The
 * end action is built from the view and 4.
 */
public fun slideOut(view: View, direction: SlideDirection) {
    val animator = view.animate()
        .run {
            when (direction.ordinal) {
                0 -> translationX(view.width.toFloat())
                1 -> translationX(- view.width.toFloat())
                else -> throw StateException(11)
            }
        }

    animator.setDuration(300)
        .alpha(0f)
        .withEndAction(androidx.core.view.e(view, 4))
}

public fun runUndispatched(coroutine: Coroutine, receiver: Coroutine, block: SuspendFunction2<Coroutine, Coroutine, Any?>): Any? {
    // A throw from block is not rethrown here. It is wrapped as a Failure and goes through the
    // same completion path as a normal result.
    val result = try {
        block(receiver, coroutine)
    } catch (throwable: Throwable) {
        Failure(throwable, false)
    }
    // If block suspended, the caller gets the suspension marker, and tryComplete is not called
    // yet.
    if (result === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
    val state = coroutine.tryComplete(result)
    // A pending completion is also reported as suspension, and afterUndispatchedCompletion is then
    // not called.
    if (state === CoroutineUtils.COMPLETION_PENDING) return CoroutineSingletons.COROUTINE_SUSPENDED
    coroutine.afterUndispatchedCompletion()
    // A completed Failure is thrown only after afterUndispatchedCompletion has run. Other states
    // are unboxed and returned.
    if (state is Failure) throw state.exception
    return CoroutineUtils.unboxState(state)
}

public fun requireWithMessage(condition: Boolean, message: String, arg: Any?) {
    // The message and arg are joined only when the check fails.
    if (!condition) throw StateException(Strings.concat(message, arg), 3)
}

/**
 * Shows a hidden view by growing it from zero scale and alpha to full over 300 ms. It is made
 * visible first, and scale and alpha are zeroed before the animators start, so it never flashes at
 * full size. Views that are already visible are left untouched.
 */
public fun showWithScale(view: View) {
    if (!isVisible(view)) {
        visible(view)
        view.apply {
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
        }
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY, fadeIn)
            duration = 300
            start()
        }
    }
}
