/*
 * Runs an image picker screen: it inflates its layout, checks that each required child view
 * exists, and keeps the found views in a ColorPickerBinding. It copies picker limits from the
 * launching Intent into static AdConfigUtil fields. It empties the static album and image lists in
 * ImageRepository and SelectionStore and attaches adapters that read those same lists. An RxJava
 * stream then scans images on the io scheduler and hands the results to ImageObserver on the main
 * thread, after the lists were cleared. A back action first closes the albums panel and only then
 * finishes the activity.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities;

import app.collage.ui.ImageGridAdapter;
import app.collage.ui.PickerAdapter;

import app.callbacks.ImageFilter;

import config.AdConfigUtil;

import databinding.ColorPickerBinding;

import app.gallery.ImageObserver;
import app.gallery.InsetsListener;
import app.gallery.PickerClickListener;
import app.gallery.PickerResultCallback;

import model.ImageRepository;
import model.SelectionStore;

import ui.EdgeToEdgeKt;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CompassActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Each helper built in onCreate (click listeners, adapters, the result callback and ImageObserver)
 * receives this activity as a constructor argument.
 */
public class PickerActivity extends CompassActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Both animations are loaded in onCreate from the application context and are null until then.
     */
    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * Holds the views looked up in onCreate and is null until onCreate succeeds, so updateTitle
     * and setupUi depend on onCreate having run first.
     */
    public ColorPickerBinding binding18;
    public String selectedAlbum;
    public final String[] projectionColumns = {
            "_data",
            "_display_name",
            "date_added",
            "mime_type",
            "_size",
            "_id",
    };
    /**
     * Results delivered through this launcher go to a PickerResultCallback bound to this activity.
     */
    public final ActivityResultLauncher pickerLauncher;

    public PickerActivity() {
        super();
        // Registration happens during construction because AndroidX requires
        // registerForActivityResult to be called before the activity is created; the launcher can
        // then be launched at any later point.
        this.pickerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickerResultCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeKt.enableEdgeToEdge(this);
        View rootView = this.getLayoutInflater().inflate(2131558445, null, false);
        // Before each lookup its id is stored in missingId, so if findChildViewById returns null
        // the nesting falls through to the end of the method and the exception names that exact
        // resource.
        int missingId = 2131362409;
        RecyclerView imagesRecycler = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362409);
        if (imagesRecycler != null) {
            ConstraintLayout rootLayout = (ConstraintLayout)rootView;
            missingId = 2131362630;
            ConstraintLayout innerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362630);
            if (innerLayout != null) {
                missingId = 2131362631;
                // Some views are only checked for presence and are not kept in the binding; if one
                // is absent, onCreate still aborts.
                if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362631) != null) {
                    missingId = 2131362632;
                    if ((MaterialTextView)ViewBindings.findChildViewById(rootView, 2131362632) != null) {
                        missingId = 2131362768;
                        RelativeLayout albumsPanel = (RelativeLayout)ViewBindings.findChildViewById(rootView, 2131362768);
                        if (albumsPanel != null) {
                            missingId = 2131362775;
                            RecyclerView albumsRecycler = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362775);
                            if (albumsRecycler != null) {
                                missingId = 2131362835;
                                FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, 2131362835);
                                if (frameLayout != null) {
                                    missingId = 2131362836;
                                    TextView albumTitle = (TextView)ViewBindings.findChildViewById(rootView, 2131362836);
                                    if (albumTitle != null) {
                                        missingId = 2131363015;
                                        CustomToolbar toolbar = (CustomToolbar)ViewBindings.findChildViewById(rootView, 2131363015);
                                        if (toolbar != null) {
                                            missingId = 2131363017;
                                            if ((LinearLayoutCompat)ViewBindings.findChildViewById(rootView, 2131363017) != null) {
                                                missingId = 2131363036;
                                                TextView countButton = (TextView)ViewBindings.findChildViewById(rootView, 2131363036);
                                                if (countButton != null) {
                                                    // The binding is built only once all eleven lookups
                                                    // have returned a view.
                                                    this.binding18 = new ColorPickerBinding(rootLayout, imagesRecycler, innerLayout, albumsPanel, albumsRecycler, frameLayout, albumTitle, toolbar, countButton, 4);
                                                    this.setContentView(rootLayout);
                                                    // InsetsListener handles window insets for the root
                                                    // layout, which matters because edge-to-edge drawing
                                                    // was enabled at the start of onCreate.
                                                    ViewCompat.setOnApplyWindowInsetsListener((ConstraintLayout)this.binding18.root, new InsetsListener());
                                                    Intent intent = this.getIntent();
                                                    // getIntExtra falls back to the current static
                                                    // value, so an Intent without these extras keeps the
                                                    // limits an earlier launch left in AdConfigUtil;
                                                    // e.g. after a launch with selector_max_image_number
                                                    // 9, a later launch without that extra still uses 9.
                                                    AdConfigUtil.maxImageCount = intent.getIntExtra("selector_max_image_number", AdConfigUtil.maxImageCount);
                                                    AdConfigUtil.minImageSize = intent.getIntExtra("selector_min_image_size", AdConfigUtil.minImageSize);
                                                    // setupUi later plays showAnimation when it hides
                                                    // the albums panel.
                                                    this.showAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.picker_panel_show);
                                                    this.hideAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.picker_panel_hide);
                                                    // The selection list is static, so it is emptied
                                                    // here to keep paths picked in an earlier session
                                                    // from carrying over, and updateTitle then counts
                                                    // from zero.
                                                    SelectionStore.selectedPaths.clear();
                                                    // The new VM policy comes from a builder with no
                                                    // detections enabled, so no VM-policy violations are
                                                    // detected from here on.
                                                    StrictMode.setVmPolicy((new StrictMode.VmPolicy.Builder()).build());
                                                    ((TextView)this.binding18.countButton).setOnClickListener(new PickerClickListener(this, 0));
                                                    ((RecyclerView)this.binding18.albumsRecycler).setLayoutManager(new LinearLayoutManager(this, 1, false));
                                                    ((RecyclerView)this.binding18.albumsRecycler).addItemDecoration(new DividerItemDecoration(this, 1));
                                                    ((RecyclerView)this.binding18.albumsRecycler).setAdapter(new PickerAdapter(this, ImageRepository.folders, this));
                                                    ((RecyclerView)this.binding18.imagesRecycler).setLayoutManager(new GridLayoutManager(this, 3));
                                                    ((RecyclerView)this.binding18.imagesRecycler).setAdapter(new ImageGridAdapter(this, SelectionStore.images, this));
                                                    ((TextView)this.binding18.albumTitle).setText(2131886818);
                                                    ((TextView)this.binding18.albumTitle).setOnClickListener(new PickerClickListener(this, 1));
                                                    this.selectedAlbum = "";
                                                    // ImageRepository.folders and SelectionStore.images
                                                    // are the same list objects given to the two
                                                    // adapters above, so these clears empty what the
                                                    // adapters read before the scan refills them.
                                                    ImageRepository.folders.clear();
                                                    ImageRepository.folderMap.clear();
                                                    SelectionStore.images.clear();
                                                    // updateTitle runs after the selection was cleared,
                                                    // so the count shows zero against
                                                    // AdConfigUtil.maxImageCount.
                                                    this.updateTitle();
                                                    SelectionStore.images.clear();
                                                    ImageRepository.folders.clear();
                                                    ImageRepository.folderMap.clear();
                                                    // Build the image loading stream and subscribe the observer on the given schedulers.
                                                    PickerResultCallback loadSource = new PickerResultCallback(this);
                                                    // scanImages on a fresh PickerResultCallback is the
                                                    // emitter body; nothing runs until subscribe below,
                                                    // and because of subscribeOn it then runs on an io
                                                    // thread.
                                                    Observable sourceObservable = Observable.create(loadSource::scanImages);
                                                    ImageFilter filter = new ImageFilter(1);
                                                    // ImageFilter turns each item the scan emits into an
                                                    // Iterable whose elements are then emitted one at a
                                                    // time.
                                                    Observable mappedObservable = sourceObservable.flatMapIterable(filter);
                                                    Scheduler subscribeScheduler = Schedulers.io();
                                                    Objects.requireNonNull(subscribeScheduler, "scheduler is null");
                                                    Observable scheduledObservable = mappedObservable.subscribeOn(subscribeScheduler);
                                                    // The main thread's scheduler.
                                                    Scheduler observeScheduler = Schedulers.from(ContextCompat.getMainExecutor(this));
                                                    if (observeScheduler == null) {
                                                        throw new NullPointerException("scheduler == null");
                                                    }
                                                    // Observable.bufferSize() is RxJava's default queue
                                                    // size, used here as the prefetch for delivering
                                                    // items through observeOn.
                                                    int bufferSize = Observable.bufferSize();
                                                    if (bufferSize <= 0) {
                                                        throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
                                                    }
                                                    // ImageObserver receives the flattened items, and
                                                    // observeOn below makes its callbacks run through
                                                    // the main executor.
                                                    ImageObserver observer = new ImageObserver(this);
                                                    try {
                                                        // This scheduler type is subscribed directly; others observe through a worker.
                                                        if (observeScheduler instanceof TrampolineScheduler) {
                                                            scheduledObservable.subscribe(observer);
                                                        } else {
                                                            // With delayError false, an error from the scan is
                                                            // delivered without waiting for items still queued
                                                            // ahead of it.
                                                            scheduledObservable.observeOn(observeScheduler, false, bufferSize).subscribe(observer);
                                                        }
                                                    } catch (NullPointerException npe) {
                                                        // A NullPointerException passes through unchanged,
                                                        // so null-argument failures keep their type.
                                                        throw npe;
                                                    } catch (Throwable error) {
                                                        // throwIfFatal rethrows fatal errors such as
                                                        // VirtualMachineError; any other failure is reported
                                                        // to the RxJava error hook and then rethrown wrapped
                                                        // in a NullPointerException, the only type the
                                                        // Reactive Streams rules let subscribe throw.
                                                        Exceptions.throwIfFatal(error);
                                                        RxJavaPlugins.onError(error);
                                                        NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                                                        wrapped.initCause(error);
                                                        throw wrapped;
                                                    }
                                                    ((CustomToolbar)this.binding18.toolbar).getBack().setOnClickListener(new PickerClickListener(this, 2));
                                                    // Returning here skips the exception below, which is
                                                    // reached only when a view lookup returned null.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // missingId holds the id of the first lookup that returned null, and getResourceName turns
        // it into a readable name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Menu item id 16908332 is routed to setupUi and consumed; any other item goes to the
        // superclass.
        if (item.getItemId() == 16908332) {
            this.setupUi();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * If the albums panel's visibility is 0, it is set to GONE and animated with showAnimation,
     * and the activity stays open; otherwise the activity sets result code 0 and finishes.
     */
    @Override
    public final void setupUi() {
        if (((RelativeLayout)this.binding18.albumsPanel).getVisibility() == 0) {
            RelativeLayout panel = (RelativeLayout)this.binding18.albumsPanel;
            panel.setVisibility(View.GONE);
            panel.startAnimation(this.showAnimation);
        } else {
            this.setResult(0);
            this.finish();
        }
    }

    /**
     * Shows the selected count against AdConfigUtil.maxImageCount through a two-argument format
     * string, e.g. 3 selected with a maximum of 10 passes (3, 10); whichever branch runs, the
     * button is set VISIBLE.
     */
    public final void updateTitle() {
        ArrayList _img_ = SelectionStore.selectedPaths;
        if (_img_.isEmpty() && _img_.size() == 1) {
            ((TextView)this.binding18.countButton).setVisibility(View.VISIBLE);
        } else {
            ((TextView)this.binding18.countButton).setVisibility(View.VISIBLE);
        }

        ((TextView)this.binding18.countButton).setText(this.getResources().getString(2131886817, _img_.size(), AdConfigUtil.maxImageCount));
    }

}
