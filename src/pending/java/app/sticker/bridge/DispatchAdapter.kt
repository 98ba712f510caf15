/*
 * Bundles many single-method callback implementations in one class, and several of its methods
 * switch on the kind fixed at construction. The behaviours cover JCA engine lookup, building a
 * Firebase installation-id result, creating and shutting down executors, loading a native library
 * through SoLoader with a retry loop, turning sticker touch events into rotation and scale
 * matrices, and pointing media readers at an asset's byte range. kind is the only instance state
 * and never changes, so each instance keeps one behaviour, and methods without a switch act the
 * same for every kind.
 */
package app.sticker.bridge

import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.soloader.SoLoader
import com.google.firebase.inappmessaging.internal.InstallationIdResult
import com.google.firebase.installations.InstallationTokenResult
import com.gu.toolargetool.TooLargeTool
import i.g_2
import i.i_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Provider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.KeyAgreement
import k.B_2
import l1.j_2
import o.A_2
import o.q_2
import o.r_2
import o.y
import q3.Y1_2
import q3.e0_2
import r.D_2
import r5.u
import kotlin.math.sqrt

class DispatchAdapter : M3.c_2, M3.b, P1.a_2, b0.a_2, O.b, i_2, F.c_2, j_2, m.a_2, r_2, D_2,
    Y1_2, v1.b {
    /**
     * A null provider searches the installed providers in preference order; otherwise only that
     * provider is asked. An unsupported name makes getInstance throw NoSuchAlgorithmException.
     */
    override fun a(algorithm: String, provider: Provider?): Any {
        return when (kind) {
            19 -> {
                if (provider == null) {
                    KeyAgreement.getInstance(algorithm)
                } else {
                    KeyAgreement.getInstance(algorithm, provider)
                }
            }
            20 -> {
                if (provider == null) {
                    KeyPairGenerator.getInstance(algorithm)
                } else {
                    KeyPairGenerator.getInstance(algorithm, provider)
                }
            }
            else -> {
                if (provider == null) {
                    MessageDigest.getInstance(algorithm)
                } else {
                    MessageDigest.getInstance(algorithm, provider)
                }
            }
        }
    }

    /**
     * Kind 7 drops the value, which matches toString's EmptyConsumer; every other kind requires a
     * Throwable, so any other value throws ClassCastException before reaching O.a_2.S.
     */
    override fun accept(value: Any?) {
        when (kind) {
            7 -> {
            }
            else -> {
                value as Throwable
                O.a_2.S(K3.d(value))
            }
        }
    }

    /**
     * A non-array input throws ClassCastException, and a length other than 2 fails require with
     * IllegalArgumentException; the nullable casts allow either element to be null.
     */
    override fun apply(value: Any?): Any {
        (value as Array<*>).let {
            val size = value.size
            require(size == 2) { "Array of size 2 expected but got ${value.size}" }
            val b: Any? = value[0]
            b as String?
            val sn : Any? = value[1]
            sn as InstallationTokenResult?
            return InstallationIdResult.create(b,sn)
        }
    }

    override fun b(bytes: ByteArray?, value: Any?, digest: MessageDigest?) {
    }

    override fun c(key: g_2?, value: F1.b?) {
    }

    /**
     * Every kind except 17 gets a cached thread pool, which starts threads on demand and reuses
     * idle ones; its threads come from the factory that e0_2.e returns for the grpc-okhttp-%d
     * pattern.
     */
    override fun create(): Any {
        return when (kind) {
            17 -> B_2()
            else -> Executors.newCachedThreadPool(e0_2.e("grpc-okhttp-%d"))
        }
    }

    /**
     * A read-locked double check on SoLoader.d decides whether the plain System.loadLibrary path
     * applies. If that path set loadingDone, its answer is returned; otherwise loading goes
     * through SoLoader.l, or through O.a_2.R when SoLoader.k is false.
     */
    override fun d(libraryName: String?): Boolean {
        var loadingDone: Boolean? = null

        val reentrantLock = SoLoader.c
        with(reentrantLock) {
            if (SoLoader.d == null) {
                readLock().lock()
                try {
                    if (SoLoader.d == null) {
                        // When java.vendor.url names the Android runtime, SoLoader must already be
                        // initialized or check throws IllegalStateException, and loadingDone stays
                        // null so the full path below runs.
                        if ("http://www.android.com/" == System.getProperty("java.vendor.url")) {
                            val checkInitialized = SoLoader.k()
                            check(checkInitialized) { "SoLoader.init() not yet called" }
                        } else {
                            synchronized(SoLoader::class.java) {
                                // A name already in SoLoader.h is skipped and yields false; a new
                                // name goes to System.loadLibrary and yields true.
                                val e = SoLoader.h.contains(libraryName)
                                loadingDone = !e
                                if (!e) {
                                    System.loadLibrary(libraryName)
                                }
                            }
                        }
                    }
                } finally {
                    SoLoader.c.readLock().unlock()
                }
            }

            if (loadingDone != null) {
                return loadingDone!!
            }

            return if (!SoLoader.k) {
                O.a_2.R(libraryName)
            } else {
                val i = SoLoader.n
                if (i != 2) {

                }

                val mapLibName2 = System.mapLibraryName(libraryName)
                var endResult = false

                // Loads again while the application so-source reports an update
                while (true) {
                    var isAgainLoad = false
                    try {
                        endResult = SoLoader.l(mapLibName2, libraryName, 0, null)
                    } catch (e: UnsatisfiedLinkError) {
                        // The counter is sampled before the write lock is taken; when g.c()
                        // returns true under that lock, the counter is bumped and the attempt
                        // repeats. Example: the counter is 3, c() returns true, the counter
                        // becomes 4 and SoLoader.l is tried again.
                        val version = SoLoader.e.get()
                        reentrantLock.writeLock().lock()

                        try {
                            val throwable = SoLoader.g
                            if (throwable != null && throwable.c()) {
                                Log.w(
                                    "SoLoader",
                                    "sApplicationSoSource updated during load: $mapLibName2, attempting load again."
                                )
                                SoLoader.e.getAndIncrement()
                                isAgainLoad = true
                            }
                        } catch (cause: IOException) {
                            throw RuntimeException(cause)
                        } finally {
                            reentrantLock.writeLock().unlock()
                        }

                        // An unchanged counter means no update was seen, so the original link
                        // error propagates. If the counter moved for any other reason, the loop
                        // ends without a retry and returns endResult as false.
                        val lastVersion = SoLoader.e.get()
                        if (lastVersion == version) {
                            throw e
                        }
                    }
                    if (!isAgainLoad) {
                        break
                    }
                }
                return endResult
            }

        }
    }

    override fun e(key: g_2?): File? {
        return null
    }

    override fun f(factory: y): q_2 {
        val buildModelLoader = factory.b(o.g_2::class.java, InputStream::class.java)
        return A_2(buildModelLoader, 1)
    }

    override fun getTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun i(view: V1.e?, event: MotionEvent?) {
    }

    override fun l(view: V1.e?, event: MotionEvent?) {
        when (kind) {
            9 -> {
                val moveMatrix = view!!.y
                moveMatrix.set(view.n)
                val currentSticker = view.currentSticker
                val matrix = currentSticker.f
                val values = currentSticker.g
                matrix.getValues(values)
                // values[1] and values[0] are Matrix.MSKEW_X and MSCALE_X, which hold -sin θ and
                // cos θ for a rotation by θ, so the posted angle is -θ. Example: at 30°, skew -0.5
                // and scale about 0.866 give atan2 of -30°, so -30° is posted about view.w.
                val skew = values[1].toDouble()
                matrix.getValues(values)
                val angle = -Math.toDegrees(-Math.atan2(skew, values[0].toDouble())).toFloat()
                val mid = view.w
                moveMatrix.postRotate(angle, mid.x, mid.y)
                view.r.f.set(moveMatrix)
            }
            10 -> view!!.C.a(view.r)
            else -> {
                if (view!!.onStickerOperationListener != null) {
                    val onStickerOperationListener = view.onStickerOperationListener
                    val sticker = view.currentSticker
                }
            }
        }
    }

    /**
     * Only the asset's byte range inside the descriptor is read, which matters when the descriptor
     * covers a larger file such as a packed asset; t does the same for metadata retrieval.
     */
    override fun n(extractor: MediaExtractor?, source: Any?) {
        source as AssetFileDescriptor
        extractor!!.setDataSource(source.fileDescriptor, source.startOffset, source.length)
    }

    override fun o(instance: Any?) {
        (instance as ExecutorService).shutdown()
    }

    override fun p(view: V1.e?, event: MotionEvent?) {
        when (kind) {
            9, 10 -> {
            }
            else -> {
                // Kinds 9 and 10 ignore the event. Other kinds need both view and event to be
                // non-null, because !! throws NullPointerException, and they do nothing when
                // view.r is null.
                val handling = view!!.r
                if (handling != null) {
                    // Text-like stickers keep their size, others scale with the finger distance
                    val distance: Float = if (handling is V1.h_2) {
                        view.z
                    } else {
                        val mid = view.w
                        val dx = (mid.x - event!!.x).toDouble()
                        val dy = (mid.y - event.y).toDouble()
                        sqrt(dy * dy + dx * dx).toFloat()
                    }
                    val mid = view.w
                    val rotation = V1.e.c(mid.x, mid.y, event!!.x, event.y)
                    val moveMatrix = view.y
                    // view.y is reset from view.n before each transform, so every move is applied
                    // relative to view.n and successive events do not compound.
                    moveMatrix.set(view.n)
                    // Example: with view.z at 100 and the finger 150 from view.w, scale is 1.5.
                    // For a V1.h_2 the distance is view.z itself, so scale is exactly 1.
                    val scale = distance / view.z
                    val scaleMid = view.w
                    moveMatrix.postScale(scale, scale, scaleMid.x, scaleMid.y)
                    val angle = rotation - view.A
                    val rotateMid = view.w
                    moveMatrix.postRotate(angle, rotateMid.x, rotateMid.y)
                    view.r.f.set(moveMatrix)
                }
            }
        }
    }

    override fun t(retriever: MediaMetadataRetriever?, source: Any?) {
        source as AssetFileDescriptor?

        retriever!!.setDataSource(source!!.fileDescriptor, source.startOffset, source.length)
    }

    override fun toString(): String {
        return when (kind) {
            7 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    /**
     * Kind 7 makes accept a no-op, 9 and 10 select the sticker branches, 17 makes create return
     * B_2, and 19 and 20 pick KeyAgreement and KeyPairGenerator; other values take the else
     * branches.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(a: androidx.media3.extractor.mp4.b) {
        this.kind = 6

    }

    val kind: Int


    private fun onEmptyEvent(p: Any?) {
    }

    private fun onScaleStart(p: V1.e?, event: MotionEvent?) {
    }

    private fun onRotateStart(p: V1.e?, event: MotionEvent?) {
    }

    private fun onRotateEnd(p: V1.e?, event: MotionEvent?) {
    }

    private fun onFlipStart(p: V1.e?, event: MotionEvent?) {
    }

    private fun onFlipEnd(p: V1.e?, event: MotionEvent?) {
    }

    fun describeSavedState(dm: FragmentManager?, f: Fragment, bs: Bundle): String {
        var msg = f.javaClass.simpleName + ".onSaveInstanceState wrote: " + TooLargeTool.bundleBreakdown(bs)
        val args = f.arguments
        if (args != null) {
            msg += "\n* fragment arguments = " + TooLargeTool.bundleBreakdown(args)
        }
        return msg
    }
    companion object {
    /** Creates a path from a string  */
    @JvmStatic
    fun fromString(path: String, checkExists: Boolean): u {
        val buffer = r5.e()
        buffer.S(path)
        return s5.c_2.d(buffer, checkExists)
    }

    /** Creates a path from a File instance  */
    @JvmStatic
    fun fromFile(file: File): u {
        // File.toString gives the path as the File was built, so relative paths stay relative, and
        // existence is not checked.
        return fromString(file.toString(), false)
    }}
}
