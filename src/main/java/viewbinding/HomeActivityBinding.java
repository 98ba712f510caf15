/*
 * Binds the home layout, inflated without a parent, by looking up every field in the private
 * constructor. Three getters expose existing fields under second names and return the same
 * objects. The banner's container, shimmer and ad frame are grouped into a nested holder. Lookups
 * here go straight to findViewById, so an absent id leaves its field null rather than throwing.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The home screen's binding (home_activity): the feature buttons, marker preview and banner. */
public final class HomeActivityBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout mainLayout;
    public final MaterialButton premium;
    public final AppCompatImageView marker;
    public final MaterialButton consent;
    public final MaterialButton settings;
    public final MaterialButton setLocation;
    public final MaterialButton camera;
    public final MaterialButton edit;
    public final MaterialButton picker;
    public final MaterialButton gallery;
    public final MaterialButton templates;
    public final MaterialButton photosMap;
    public final MaterialButton templateSettings;
    public final ContentLoadingProgressBar loading;
    public final LinearProgressIndicator updateProgress;
    public final BannerLayout bannerLayout;

    private HomeActivityBinding(View view) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException before any
        // lookup.
        root = (ConstraintLayout) view;
        // findViewById checks the root's own id first, then its descendants in order.
        mainLayout = view.findViewById(R.id.homeMainLayout);
        premium = view.findViewById(R.id.homePremium);
        marker = view.findViewById(R.id.homeMarker);
        consent = view.findViewById(R.id.homeConsent);
        settings = view.findViewById(R.id.homeSettings);
        setLocation = view.findViewById(R.id.homeSetLocation);
        camera = view.findViewById(R.id.homeCamera);
        edit = view.findViewById(R.id.homeEdit);
        picker = view.findViewById(R.id.homePicker);
        gallery = view.findViewById(R.id.homeGallery);
        templates = view.findViewById(R.id.homeTemplates);
        photosMap = view.findViewById(R.id.homePhotosMap);
        templateSettings = view.findViewById(R.id.homeTemplateSettings);
        loading = view.findViewById(R.id.homeLoading);
        updateProgress = view.findViewById(R.id.homeUpdateProgress);
        // The three banner views are looked up from the screen root, not from the container, and
        // are passed in as found.
        bannerLayout = new BannerLayout(view.findViewById(R.id.homeBannerContainer),
                view.findViewById(R.id.homeShimmer), view.findViewById(R.id.homeAdFrame));
    }

    @Override
    public View getRoot() {
        // Declared as View, so callers that need a ConstraintLayout read the root field instead.
        return root;
    }

    /** The marker preview, under the name the preference handler uses. */
    public AppCompatImageView getMarkerImage() {
        return marker;
    }

    /** The banner slot, under the name the banner listener uses. */
    public BannerLayout getAdContainer() {
        return bannerLayout;
    }

    /** The privacy options button, under the name the consent job uses. */
    public MaterialButton getPrivacyOptionsButton() {
        return consent;
    }

    public static HomeActivityBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied until the view is
        // attached.
        return new HomeActivityBinding(inflater.inflate(R.layout.home_activity, null, false));
    }

    /** The banner slot at the bottom: a shimmer while loading, the ad view inside adFrame. */
    public static final class BannerLayout {
        public final FrameLayout bannerContainer;
        public final ShimmerFrameLayout shimmerLayout;
        public final FrameLayout adFrame;

        /**
         * Package-private, so only code in viewbinding constructs it.
         */
        BannerLayout(FrameLayout bannerContainer, ShimmerFrameLayout shimmerLayout, FrameLayout adFrame) {
            this.bannerContainer = bannerContainer;
            this.shimmerLayout = shimmerLayout;
            this.adFrame = adFrame;
        }
    }
}
