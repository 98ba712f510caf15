/*
 * Carries one deferred action as a Runnable. kind picks a branch in run, which casts the two
 * object slots to the types that branch expects and calls into them, so the constructor arguments
 * must match the kind or run fails with ClassCastException. The branches report collected signals,
 * relay tasks, callbacks and futures to their receivers, drain a task queue in batches, run work
 * under an optional network ban, swap a GL image filter, upload a bitmap texture, or mark the
 * first frame as drawn. toString adds extra detail only for kind 4.
 */
package app.signals;

import rewards.UnityRewardShowCallback;
import rewards.RewardShowHandler;

import formatting.DescriptionBuilder;

import coroutines.CoroutineUtils;
import coroutines.QueuedTask;
import coroutines.TaskReceiver;

import tasks.TaskResult;

import futures.RewardedInterLoadCallback;
import futures.FutureBase;
import futures.TrackedFuture;
import futures.ToolbarBinding;
import futures.ObservableFuture;

import failures.FastFailureSource;

import dispatch.PermissionManager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.StrictMode;
import android.util.Log;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.PhotoGridView;

import home.HomeViewModel;
import home.FullScreenCallback;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import tracking.StartupTracker;

import stickers.TextSticker;

import dialogs.DialogImageBinding;

import fragments.FragmentUtils;

import signalparams.InterstitialLoadCallback;

import adconfig.AdConfigUtil;

import context.EmptyContext;

import threads.ExecutorThreadFactory;

import render.RewardLoadCallback;

import filters.ImageFilter;

import checks.ThreadChecks;

import drawing.FirstDrawListener;

public final class DispatchTask
        implements Runnable {
    /**
     * Chooses the branch in run and toString; any value above 10 or below 0 reaches the default
     * first-frame branch.
     */
    public final int kind;
    /**
     * Not final because kind 5 overwrites it with each task it takes from the queue, so a
     * re-dispatched instance resumes with the next task that has not run.
     */
    public Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // The flag only selects this overload, which takes the two objects in reverse order.
    public DispatchTask(int kind, Object second, Object first, boolean swapped) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Success needs at least one collected signal; for example, a map with key a
                // mapped to 1 is sent as the JSON text {"a":1}.
                InterstitialLoadCallback signalCollectionParamsBuilder = (InterstitialLoadCallback) this.second;
                HashMap hashMap = (HashMap) signalCollectionParamsBuilder.signals;
                if (hashMap.size() > 0) {
                    ((SignalsCallback) this.first).onSignalsCollected(new JSONObject(hashMap).toString());
                    return;
                }
                // With no signals, a null error still counts as success and reports an empty
                // string; only a non-null error goes to the failure callback.
                String failureMessage = (String) signalCollectionParamsBuilder.error;
                if (failureMessage == null) {
                    ((SignalsCallback) this.first).onSignalsCollected("");
                    return;
                } else {
                    ((SignalsCallback) this.first).onSignalsCollectionFailed(failureMessage);
                    return;
                }
            case 1:
                ((TaskReceiver) this.second).receive((QueuedTask) this.first);
                return;
            case 2:
                TaskResult that = (TaskResult) this.first;
                ((UnityRewardShowCallback) ((RewardShowHandler) this.second)).onComplete(that);
                return;
            case 3:
                ((PhotoGridView) this.second).addSticker((TextSticker) this.first);
                return;
            case 4:
                ObservableFuture future = (ObservableFuture) this.first;
                ToolbarBinding callback = (ToolbarBinding) this.second;
                // Report a failure that the future already holds without waiting for its result.
                if (future instanceof FastFailureSource) {
                    FutureBase futureBase = (FutureBase) (FastFailureSource) future;
                    Object value;
                    Throwable failure;
                    // The stored failure is found only when the future is a TrackedFuture whose
                    // value is a RewardedInterLoadCallback; any other value leaves failure null
                    // and continues to the normal result path.
                    if (futureBase instanceof TrackedFuture && (value = futureBase.value) instanceof RewardedInterLoadCallback) {
                        failure = ((RewardedInterLoadCallback) value).cause;
                    } else {
                        failure = null;
                    }
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    // ExecutionException is unwrapped so the callback sees the underlying cause;
                    // any other Throwable, Errors included, is passed on as is, and onSuccess runs
                    // only when getResult returns normally.
                    result = AdConfigUtil.getResult(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(result);
                return;
            case 5:
                // Runs queued tasks inline; after 16 of them the rest is handed back to the dispatcher when it allows it.
                int runCount = 0;
                // With 20 queued tasks, running the 16th fetches the 17th into first and brings
                // runCount to 16. If canDispatch then allows it, this instance is dispatched again
                // and starts with the 17th; if it refuses, the loop keeps running tasks inline.
                Runnable runnable = (Runnable) this.first;
                do {
                    try {
                        runnable.run();
                    } catch (Throwable throwable) {
                        CoroutineUtils.handleException(EmptyContext.INSTANCE, throwable);
                    }
                    runnable = ((PermissionManager) this.second).nextTask();
                    // An empty queue ends the drain without re-dispatching.
                    if (runnable == null) {
                        return;
                    }
                    this.first = runnable;
                    runCount++;
                } while (runCount < 16 || !dispatch.InterstitialLoadCallback.canDispatch(((PermissionManager) this.second).dispatcher, (PermissionManager) this.second));
                PermissionManager executor = (PermissionManager) this.second;
                dispatch.InterstitialLoadCallback.dispatch(executor.dispatcher, executor, this);
                return;
            case 6:
                ((interstitial.InterstitialLoadCallback) this.second).listener.onActivity((Activity) this.first);
                return;
            case 7:
                ((HomeViewModel) this.second).delegate.deliver((FullScreenCallback) this.first);
                return;
            case 8:
                ExecutorThreadFactory threadFactory = (ExecutorThreadFactory) this.second;
                // The policy is set on the thread running this task, before the work starts, so
                // any network access by the runnable kills the process.
                if (threadFactory.strictNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                            .build());
                }
                try {
                    ((Runnable) this.first).run();
                } catch (Throwable throwable) {
                    // Throwables from the work are swallowed; they are logged only when the
                    // GlideExecutor tag is loggable at that level and are otherwise dropped.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                    }
                }
                return;
            case 9:
                RewardLoadCallback renderer = (RewardLoadCallback) this.second;
                // The old filter is read before the field is replaced so it can be destroyed; the
                // new one is then initialized, made the active program and given the current
                // output size.
                ImageFilter focusMeteringDataExtension = renderer.filter;
                renderer.filter = (filters.RewardedInterLoadCallback) this.first;
                focusMeteringDataExtension.destroy();
                renderer.filter.ensureInitialized();
                GLES20.glUseProgram(renderer.filter.programId);
                renderer.filter.onOutputSizeChanged(renderer.outputWidth, renderer.outputHeight);
                return;
            case 10:
                Bitmap bitmap = (Bitmap) this.first;
                Bitmap bitmapWithAdjustedWidth = null;
                // Odd widths are padded by one pixel before the texture upload.
                if (bitmap.getWidth() % 2 == 1) {
                    // For example, width 101 gives a copy 102 wide that is cleared to transparent
                    // with the original drawn at the left, so the extra column stays transparent.
                    bitmapWithAdjustedWidth = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmapWithAdjustedWidth.setDensity(bitmap.getDensity());
                    Canvas canvas = new Canvas(bitmapWithAdjustedWidth);
                    canvas.drawARGB(0, 0, 0, 0);
                    canvas.drawBitmap(bitmap, 0f, 0f, null);
                }
                Bitmap textureBitmap;
                if (bitmapWithAdjustedWidth != null) {
                    textureBitmap = bitmapWithAdjustedWidth;
                } else {
                    textureBitmap = bitmap;
                }
                RewardLoadCallback textureManager = (RewardLoadCallback) this.second;
                int currentTexture = textureManager.textureId;
                int[] textures = new int[1];
                // -1 means no texture exists yet, so one is generated, given four parameters and
                // filled with a full upload. Otherwise the existing texture is bound and
                // overwritten from its origin without being resized.
                if (currentTexture == -1) {
                    GLES20.glGenTextures(1, textures, 0);
                    GLES20.glBindTexture(3553, textures[0]);
                    GLES20.glTexParameterf(3553, 10240, 9729.0F);
                    GLES20.glTexParameterf(3553, 10241, 9729.0F);
                    GLES20.glTexParameterf(3553, 10242, 33071.0F);
                    GLES20.glTexParameterf(3553, 10243, 33071.0F);
                    GLUtils.texImage2D(3553, 0, textureBitmap, 0);
                } else {
                    GLES20.glBindTexture(3553, currentTexture);
                    GLUtils.texSubImage2D(3553, 0, 0, 0, textureBitmap);
                    textures[0] = currentTexture;
                }
                // Stored so that the next upload takes the update path instead of generating a
                // texture.
                textureManager.textureId = textures[0];
                if (bitmapWithAdjustedWidth != null) {
                    // Only the padded copy is recycled after the upload; the bitmap passed in is
                    // left as it is.
                    bitmapWithAdjustedWidth.recycle();
                }
                // The size comes from the original bitmap, not the padded copy, so
                // updateImageScale sees the true width.
                textureManager.imageWidth = bitmap.getWidth();
                textureManager.imageHeight = bitmap.getHeight();
                textureManager.updateImageScale();
                return;
            default:
                // Records the first drawn frame, removes the listener held in first so it runs
                // only once, and clears the pending callbacks.
                StartupTracker tracker = StartupTracker.getInstance();
                ThreadChecks.check();
                tracker.firstFrameDrawn.set(true);
                ((FirstDrawListener) this.second).state.drawn = true;
                ((FirstDrawListener) this.second).view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) this.first);
                ((FirstDrawListener) this.second).state.callbacks.clear();
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                // Appends a new entry holding the callback to the end of the builder's linked
                // list, so the description includes it.
                DescriptionBuilder helper = FragmentUtils.describe(this);
                DialogImageBinding entry = new DialogImageBinding(3);
                ((DialogImageBinding) helper.tail).next = entry;
                helper.tail = entry;
                entry.value = (ToolbarBinding) this.second;
                return helper.toString();
            default:
                return super.toString();
        }
    }
}
