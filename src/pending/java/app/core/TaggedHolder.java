/*
 * Wraps one stored object and adapts it to many callback interfaces, choosing the behaviour from
 * an integer kind fixed at construction. Each constructor sets kind and value, and each instance
 * method casts value to the type that method expects, so a holder only works for the methods that
 * match its kind. The roles include forwarding observer signals downstream, sorting or zipping
 * values, handling window insets, recording loaded ads, reporting view geometry as JSON, walking
 * view trees, replacing edited text stickers, and finishing a continuation from a Task. A static
 * reader also parses a shared-library manifest into a holder.
 */
package app.core;

import android.app.UiModeManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.PhotoGridView;

import ad.AdSession;
import adapter.AdapterAd;
import adapter.AdapterRewardListener;
import ads.AdAdapter;
import binding.DialogImageBinding;
import callback.Callback;
import check.ObjectChecks;
import collage.TextEditCallback;
import config.Config;
import config.ConfigOption;
import config.InputMode;
import config.OutputMode;
import coroutine.CancellableContinuation;
import device.UiModeHolder;
import app.sticker.bridge.DispatchAdapter;
import disposable.Disposable;
import disposable.DisposableSet;
import dispose.DisposableHelper;
import dso.DsoEntry;
import editor.TextEditorListener;
import function.Function;
import mediation.MediationAd;
import mediation.MediationRewardListener;
import meta.AdMetadata;
import observer.CompletableObserver;
import observer.MaybeObserver;
import operator.ForwardingObserver;
import operator.ZipSource;
import output.OutputType;
import route.Route;
import session.AdSessionRegistry;
import session.PendingAd;
import sheet.EdgeToEdgeCallback;
import sheet.SheetDialog;
import snackbar.BottomBar;
import source.DataSource;
import state.OutputTypeMap;
import state.ViewState;
import sticker.Sticker;
import supplier.ValueSupplier;
import app.signals.DispatchTask;
import text.TextInfo;
import text.TextSticker;
import transition.DefaultTransition;
import transition.NoTransition;
import transition.Transition;
import transition.TransitionFactory;
import util.ContextValue;
import util.LocationFormatter;
import walker.ViewWalker;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedHolder implements TransitionFactory, OnApplyWindowInsetsListener, ValueSupplier, TextEditorListener,
        Function, CompletableObserver, MaybeObserver, OnUserEarnedRewardListener, OnCompleteListener, ViewBinding, Callback {

    /**
     * Static slot shared by all holders; nothing in this class reads or writes it.
     */
    public static TaggedHolder instance;
    public final int kind;
    public Object value;

    /**
     * Kind 3 leaves value null. Kind 27 creates the set used by removeEntry. Every other kind gets
     * a two-int buffer, which getViewRect's default branch fills with screen coordinates.
     */
    public TaggedHolder(int startingCapacity) {
        this.kind = startingCapacity;
        switch (startingCapacity) {
            case 3:
                break;
            case 27:
                this.value = new LinkedHashSet();
                break;
            default:
                this.value = new int[2];
                break;
        }
    }

    /**
     * Reads a version byte that must equal 1, then a big-endian int count, then count pairs of
     * modified-UTF-8 strings (name, then hash). For example, a count of 2 yields two DsoEntry
     * objects of kind 19. A count of 0 yields an empty array, and a negative count throws before
     * any allocation. The array is returned wrapped in a kind 22 holder.
     */
    public static final TaggedHolder readDsoManifest(RandomAccessFile randomAccessFile) throws IOException {
        if (randomAccessFile.readByte() != 1) {
            throw new RuntimeException("wrong dso manifest version");
        }
        int shlibCount = randomAccessFile.readInt();
        if (shlibCount < 0) {
            throw new RuntimeException("illegal number of shared libraries");
        }
        DsoEntry[] sharedLibraries = new DsoEntry[shlibCount];
        for (int index = 0; index < shlibCount; index++) {
            String name = randomAccessFile.readUTF();
            String hash = randomAccessFile.readUTF();
            sharedLibraries[index] = new DsoEntry(19, name, hash);
        }
        return new TaggedHolder(sharedLibraries, 22);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 11:
                ((DisposableSet) ((DialogImageBinding) this.value).disposables).add(disposable);
                return;
            default:
                DisposableHelper.set((ForwardingObserver) this.value, disposable);
                return;
        }
    }

    @Override
    public Object apply(Object items) {
        switch (this.kind) {
            case 9:
                List endpoints = (List) items;
                Collections.sort(endpoints, (androidx.browser.trusted.a_2) this.value);
                return endpoints;
            default:
                Object invocationResult = ((DispatchAdapter) ((ZipSource) this.value).zipper).apply(new Object[]{items});
                ObjectChecks.requireNonNull(invocationResult, "The zipper returned a null value");
                return invocationResult;
        }
    }

    @Override
    public void onTextEdited(TextInfo textInfo) {
        TextEditCallback callback = (TextEditCallback) this.value;
        callback.activity.binding.photoGridView.getStickers().remove(callback.activity.binding.photoGridView.getLastHandlingSticker());
        PhotoGridView photoGridView = callback.activity.binding.photoGridView;
        TextSticker textSticker = new TextSticker(callback.activity, textInfo);
        WeakHashMap weakHashMap = ViewCompat.a;
        if (photoGridView.isLaidOut()) {
            photoGridView.addSticker(textSticker);
        } else {
            // Not laid out yet, so the sticker is added once layout has happened
            photoGridView.post(new DispatchTask(3, photoGridView, textSticker, false));
        }
    }

    @Override
    public Transition build(DataSource level) {
        if (level == DataSource.MEMORY_CACHE) {
            return NoTransition.INSTANCE;
        }
        DefaultTransition levelSet = (DefaultTransition) this.value;
        if (levelSet == null) {
            levelSet = new DefaultTransition();
            this.value = levelSet;
        }
        return levelSet;
    }

    @Override
    public void onEditCancelled() {
        PhotoGridView photoGridView = ((TextEditCallback) this.value).activity.binding.photoGridView;
        Sticker sticker = photoGridView.currentSticker;
        if (sticker != null && !sticker.visible) {
            sticker.visible = true;
            photoGridView.invalidate();
        }
    }

    /**
     * Returns a JSON rectangle for the view. Kind 1 does not measure the view: it returns a zero
     * rectangle carrying a noOutputDevice flag.
     */
    public JSONObject getViewRect(View view) {
        JSONObject rect;
        switch (this.kind) {
            case 1:
                rect = ViewState.build(0, 0, 0, 0);
                UiModeManager uiModeManager = UiModeHolder.uiModeManager;
                int currentModeType;
                int outputType;
                // Only mode type 4 (television) selects OutputType.television; a missing manager
                // or any other mode falls back to 2.
                if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
                    outputType = OutputType.television;
                } else {
                    outputType = 2;
                }

                boolean noOutputDevice = false;
                // The output type is mapped through the ordinal table, and only a mapped value of
                // 1 marks the device as having no output.
                switch (OutputTypeMap.ordinals[com.bumptech.glide.f_2.c(outputType)]) {
                    case 1:
                        noOutputDevice = true;
                        break;
                }
                try {
                    rect.put("noOutputDevice", noOutputDevice);
                } catch (JSONException e) {
                    Log.e("OMIDLIB", "Error with setting output device status", e);
                }
                break;
            default:
                if (view == null) {
                    rect = ViewState.build(0, 0, 0, 0);
                } else {
                    int width = view.getWidth();
                    int height = view.getHeight();
                    // The buffer from the int constructor is reused and overwritten on every call;
                    // location[0] and location[1] become the x and y passed to ViewState.build.
                    int[] location = (int[]) this.value;
                    view.getLocationOnScreen(location);
                    return ViewState.build(location[0], location[1], width, height);
                }
        }
        return rect;
    }

    /**
     * Kind 1 ignores view and byZOrder and walks the root windows of registered ad sessions. Other
     * kinds walk the direct children of a ViewGroup and pass this holder to the walker, so the
     * walker can recurse through it.
     */
    public void traverseViews(View view, JSONObject jsonObject, ViewWalker walker, boolean byZOrder, boolean deep) {
        switch (this.kind) {
            case 1:
                ArrayList arrayList = new ArrayList();
                AdSessionRegistry registry = AdSessionRegistry.instance;
                if (registry != null) {
                    // Roots are deduplicated by identity rather than equals. The map's capacity is
                    // sized from the session count.
                    Collection unmodifiableCollection = Collections.unmodifiableCollection(registry.sessions);
                    IdentityHashMap<View, View> identityHashMap = new IdentityHashMap<>((unmodifiableCollection.size() * 2) + 3);
                    Iterator it = unmodifiableCollection.iterator();
                    sessions:
                    while (it.hasNext()) {
                        // A session counts only if its view still exists, is attached to a window
                        // and is shown.
                        View adView = (View) ((AdSession) it.next()).viewRef.get();
                        if (adView != null && adView.isAttachedToWindow() && adView.isShown()) {
                            // Skip views that are hidden by a fully transparent ancestor
                            View ancestor = adView;
                            while (ancestor != null) {
                                float alpha = ancestor.getAlpha();
                                if (alpha == 0.0f) {
                                    // A zero-alpha ancestor anywhere up the parent chain drops the
                                    // whole session, not just this loop.
                                    continue sessions;
                                }
                                ViewParent parent = ancestor.getParent();
                                ancestor = parent instanceof View ? (View) parent : null;
                            }
                            View rootView = adView.getRootView();
                            if (rootView != null && !identityHashMap.containsKey(rootView)) {
                                identityHashMap.put(rootView, rootView);
                                // Keep the root views ordered by ascending Z
                                float rootZ = rootView.getZ();
                                int insertAt = 0;
                                // Because equal Z counts as less-or-equal, a new root goes after
                                // existing roots with the same Z. For example, Z values 1, 0, 1
                                // arrive in the order 0, 1, 1 with the first 1 ahead of the
                                // second.
                                while (insertAt < arrayList.size() && ((View) arrayList.get(insertAt)).getZ() <= rootZ) {
                                    insertAt++;
                                }
                                arrayList.add(insertAt, rootView);
                            }
                        }
                    }
                }
                ArrayList rootViews = (ArrayList) arrayList;
                int rootCount = rootViews.size();
                for (int index = 0; index < rootCount; index++) {
                    View rootView = (View) rootViews.get(index);
                    // Root walks receive the stored holder rather than this one.
                    walker.visit(rootView, (TaggedHolder) this.value, jsonObject, deep);
                }
                break;
            default:
                // Anything that is not a ViewGroup has no children to walk.
                if ((view instanceof ViewGroup)) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    int index = 0;
                    if (byZOrder) {
                        // Group the children by Z and visit them from the lowest Z upwards
                        HashMap map = new HashMap();
                        int childIndex = 0;
                        // The child count is read again after each step, so the loop follows the
                        // group's current size.
                        for (int childCount = viewGroup.getChildCount(); childIndex < childCount; childCount = index) {
                            View childAt = viewGroup.getChildAt(childIndex);
                            float z = childAt.getZ();
                            ArrayList sameZ = (ArrayList) map.get(z);
                            if (sameZ == null) {
                                sameZ = new ArrayList();
                                map.put(z, sameZ);
                            }
                            sameZ.add(childAt);
                            childIndex = childIndex + 1;
                            index = viewGroup.getChildCount();
                        }
                        ArrayList zValues = new ArrayList(map.keySet());
                        // Z keys are sorted ascending and each bucket keeps child-index order. For
                        // example, children with Z 2, 0, 2 are visited as child 1, then child 0,
                        // then child 2.
                        Collections.sort(zValues);
                        Iterator zIterator = zValues.iterator();
                        while (zIterator.hasNext()) {
                            Iterator viewIterator = ((ArrayList) map.get((Float) zIterator.next())).iterator();
                            while (viewIterator.hasNext()) {
                                walker.visit((View) viewIterator.next(), this, jsonObject, deep);
                            }
                        }
                        break;
                    } else {
                        while (index < viewGroup.getChildCount()) {
                            walker.visit(viewGroup.getChildAt(index), this, jsonObject, deep);
                            index++;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Requires a kind 27 holder, whose value is a LinkedHashSet; synchronizing on the holder
     * serialises removals on the same instance.
     */
    public synchronized void removeEntry(Route route) {
        ((LinkedHashSet) this.value).remove(route);
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) this.value;
    }

    /**
     * Records the pending ad in its adapter's loadedAds map under the placement id, replacing any
     * ad already stored there. Kinds 12 and 13 require an AdapterAd; every other kind requires a
     * MediationAd.
     */
    public void putIntoMap() {
        switch (this.kind) {
            case 12:
                PendingAd pendingAd = (PendingAd) this.value;
                ((AdAdapter) pendingAd.adapter).loadedAds.put(((AdMetadata) pendingAd.metadata).placementId, (AdapterAd) pendingAd.ad);
                break;
            case 13:
                PendingAd pendingAd2 = (PendingAd) this.value;
                ((AdAdapter) pendingAd2.adapter).loadedAds.put(((AdMetadata) pendingAd2.metadata).placementId, (AdapterAd) pendingAd2.ad);
                break;
            case 17:
                PendingAd pendingAd3 = (PendingAd) this.value;
                ((AdAdapter) pendingAd3.adapter).loadedAds.put(((AdMetadata) pendingAd3.metadata).placementId, (MediationAd) pendingAd3.ad);
                break;
            default:
                PendingAd pendingAd4 = (PendingAd) this.value;
                ((AdAdapter) pendingAd4.adapter).loadedAds.put(((AdMetadata) pendingAd4.metadata).placementId, (MediationAd) pendingAd4.ad);
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 4:
                // Kind 4 copies the three inset values into the bar's bottom, left and right
                // fields before updateMargins, so the margins are computed from the new insets.
                int bottomInset = windowInsetsCompat.h();
                BottomBar bottomBar = (BottomBar) this.value;
                bottomBar.bottomInset = bottomInset;
                bottomBar.leftInset = windowInsetsCompat.i();
                bottomBar.rightInset = windowInsetsCompat.j();
                bottomBar.updateMargins();
                break;
            default:
                SheetDialog dialog = (SheetDialog) this.value;
                // The previous callback is removed first, so each dialog has at most one
                // edge-to-edge callback registered on the sheet behavior.
                EdgeToEdgeCallback oldCallback = dialog.edgeToEdgeCallback;
                if (oldCallback != null) {
                    dialog.behavior.W.remove(oldCallback);
                }
                // Null insets leave the dialog with no callback at all.
                if (windowInsetsCompat != null) {
                    EdgeToEdgeCallback newCallback = new EdgeToEdgeCallback(dialog.bottomSheet, windowInsetsCompat);
                    dialog.edgeToEdgeCallback = newCallback;
                    newCallback.setWindow(dialog.getWindow());
                    BottomSheetBehavior bottomSheetBehavior = dialog.behavior;
                    EdgeToEdgeCallback currentCallback = dialog.edgeToEdgeCallback;
                    ArrayList arrayList = bottomSheetBehavior.W;
                    // The contains check prevents adding the same callback twice to the behavior's
                    // list.
                    if (!arrayList.contains(currentCallback)) {
                        arrayList.add(currentCallback);
                    }
                }
                break;
        }
        // Insets are returned unchanged, so they are not consumed and views further down still
        // receive them.
        return windowInsetsCompat;
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 11:
                ((CompletableObserver) ((DialogImageBinding) this.value).downstream).onComplete();
                break;
            default:
                ((MaybeObserver) ((ForwardingObserver) this.value).downstream).onComplete();
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 11:
                ((CompletableObserver) ((DialogImageBinding) this.value).downstream).onError(error);
                break;
            default:
                ((MaybeObserver) ((ForwardingObserver) this.value).downstream).onError(error);
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ((MaybeObserver) ((ForwardingObserver) this.value).downstream).onSuccess(obj);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        switch (this.kind) {
            case 16:
                ((AdapterRewardListener) this.value).listener.onUserEarnedReward();
                break;
            default:
                ((MediationRewardListener) this.value).listener.onUserEarnedReward();
                break;
        }
    }

    @Override
    public Object get() {
        return ((ContextValue) this.value).value;
    }

    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        CancellableContinuation continuation = (CancellableContinuation) this.value;
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null);
            } else {
                continuation.resumeWith(task.getResult());
            }
        } else {
            continuation.resumeWith(LocationFormatter.toFailure(exception));
        }
    }

    public TaggedHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public TaggedHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                this.value = new ContextValue(context, 4);
                break;
            default:
                // Non-28 kinds store the SharedPreferences file named after the package, opened in
                // private mode (0).
                this.value = context.getSharedPreferences(context.getPackageName(), 0);
                break;
        }
    }

    /**
     * Fixes kind 20 and stores only the config.
     */
    public TaggedHolder(Config config, ConfigOption option) {
        this.kind = 20;
        InputMode pclEnum = InputMode.DEFAULT;
        OutputMode pockEnum = OutputMode.DEFAULT;
        this.value = config;
    }
}
