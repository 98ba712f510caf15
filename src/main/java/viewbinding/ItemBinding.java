/*
 * Serves two roles chosen by constructor, with type recording which one. As a view binding it
 * holds a root and up to four child views: the item layout from inflate (type 6), a dialog screen
 * (type 1), a switch row (type 8) or values copied from an ActivityLayoutBinding (type 11). As a
 * request builder (type 10), the same Object fields hold URL, method, headers, body and an extra
 * map; setUrl, addHeader and setMethod fill them, and build hands the builder to HttpRequest. Each
 * method's casts assume the fields hold the types its role expects.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CustomToolbar;

import screens.ActivityLayoutBinding;

import com.google.crypto.tink.monitoring.MonitoringClient;

import dialog.DialogImageBinding;

import com.google.firebase.events.EventHandler;

import http.HeaderList;
import http.HttpRequest;
import http.ParsedUrl;
import http.RequestPayload;
import http.UrlBuilder;

import com.bumptech.glide.load.DataSource;

import ui.ViewVisibility;

import java.util.Collections;

public final class ItemBinding implements ViewBinding {
    /**
     * Set by each constructor and never changed; getRoot switches on it to choose the cast applied
     * to root, and any value from 9 up takes the MaterialCardView cast.
     */
    public final int type;
    public Object extra;
    public Object method;
    public Object headers;
    public Object root;
    public Object body;

    public ItemBinding(ViewGroup root,
                       View imageView,
                       View removeView,
                       Object selectionView,
                       View formatText,
                       int type) {
        this.type = type;
        this.root = root;
        this.method = imageView;
        this.headers = removeView;
        this.body = selectionView;
        this.extra = formatText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Each case only casts root to the container class its layout uses; a root of any other
        // class throws ClassCastException.
        switch (type) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (ConstraintLayout) root;
            case 2:
                return (ConstraintLayout) root;
            case 3:
                return (ConstraintLayout) root;
            case 4:
                return (FrameLayout) root;
            case 5:
                return (ConstraintLayout) root;
            case 6:
                return (LinearLayout) root;
            case 7:
                return (RelativeLayout) root;
            case 8:
                return (LinearLayout) root;
            default:
                return (MaterialCardView) root;
        }
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root itself.
        View root = inflater.inflate(R.layout.item, parent, false);

        // id is reassigned before each lookup, so when a lookup returns null it still names the
        // missing view and the error below can report it.
        int id;
        {
            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (imageView != null) {
                id = R.id.removeView;
                MaterialCheckBox removeView = (MaterialCheckBox) ViewBindings.findChildViewById(root, id);
                if (removeView != null) {
                    id = R.id.selectionView;
                    AppCompatImageView selectionView = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                    if (selectionView != null) {
                        id = R.id.formatText;
                        MaterialTextView formatText = (MaterialTextView) ViewBindings.findChildViewById(root, id);
                        if (formatText != null) {
                            return new ItemBinding((LinearLayout) root, imageView, removeView, selectionView, formatText, 6);
                        }
                    }
                }
            }
        }
        // Reached only when a child lookup returned null; getResourceName turns that id into its
        // resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Request-builder form: an empty extra map, GET as the default method and a new HeaderList;
     * root and body stay null until setUrl and setMethod fill them.
     */
    public ItemBinding() {
        this.type = 10;
        this.extra = Collections.EMPTY_MAP;
        this.method = "GET";
        this.headers = new HeaderList(0, (byte) 0);
    }

    /**
     * Also type 10 but leaves every Object field null, so addHeader throws NullPointerException
     * until headers is set.
     */
    public ItemBinding(boolean empty) {
        this.type = 10;
    }

    /**
     * Copies five fields out of the given binding; each cast throws ClassCastException if that
     * field holds another type.
     */
    public ItemBinding(ActivityLayoutBinding layout) {
        this.type = 11;
        this.root = (DataSource) layout.dataSource;
        this.method = layout.dispatchAdapter;
        this.headers = (EventHandler) layout.eventHandler;
        this.body = (MonitoringClient.Logger) layout.eventLogger;
        this.extra = layout.imageLoader;
    }

    public ItemBinding(ConstraintLayout root, DialogImageBinding dialogImage, MaterialTextView titleText,
                       RecyclerView recyclerView, CustomToolbar toolbar) {
        this.type = 1;
        this.root = root;
        this.headers = dialogImage;
        this.body = titleText;
        this.method = recyclerView;
        this.extra = toolbar;
    }

    public ItemBinding(LinearLayout root, MaterialDivider divider, AppCompatImageView icon, LinearLayout layout,
                       MaterialSwitch toggle, MaterialTextView label) {
        this.type = 8;
        this.root = root;
        this.method = divider;
        this.headers = icon;
        this.body = toggle;
        this.extra = label;
    }

    public void setUrl(String url) {
        // Silently replace web socket URLs with HTTP URLs.
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }

        // parse gets null as its first argument and the rewritten string; whatever build returns
        // replaces root, which build() below reads as a ParsedUrl.
        UrlBuilder parsed = new UrlBuilder();
        parsed.parse(null, url);

        this.root = parsed.build();
    }

    /**
     * headers must hold a HeaderList, as the no-argument constructor sets; otherwise the cast
     * fails or headers is null.
     */
    public void addHeader(String header) {
        ((HeaderList) this.headers).add(header);
    }

    /**
     * Checks run in order: null, empty, a body on a method that disallows one, then a missing body
     * for POST, PUT, PATCH, PROPPATCH or REPORT. For example ("POST", null) passes the first three
     * and fails the fourth; the names are compared case-sensitively, so ("post", null) passes the
     * fourth.
     */
    public void setMethod(String method, RequestPayload body) {
        if (method == null) throw new NullPointerException("method == null");
        if (method.length() == 0) throw new IllegalArgumentException("method.length() == 0");
        if (body != null && !ViewVisibility.allowsBody(method)) {
            throw new IllegalArgumentException("method " + method + " must not have a request body.");
        }
        if (body == null && (method.equals("POST") || method.equals("PUT") || method.equals("PATCH")
                || method.equals("PROPPATCH")
                || method.equals("REPORT"))) {
            throw new IllegalArgumentException("method " + method + " must have a request body.");
        }
        // Both fields change only after every check passes, so a rejected call leaves the previous
        // method and body in place.
        this.method = method;
        this.body = body;
    }

    public HttpRequest build() {
        // Only the URL is checked; with the no-argument constructor, method and headers keep GET
        // and the initial HeaderList unless set.
        if ((ParsedUrl) this.root == null) throw new IllegalStateException("url == null");
        return new HttpRequest(this);
    }
}
