/*
 * Groups independent static one-line wrappers around Android platform APIs. They cover translation
 * requests and responses keyed by ViewTranslationRequest.ID_TEXT, scroll capture targets, render
 * effects on a RenderNode, and casts of plain objects to platform callback types. No method keeps
 * or shares state.
 */
package app.di;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.os.OutcomeReceiver;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.window.SplashScreenView;

public abstract class AndroidApiHelper {

    /**
     * Stores the value under the ID_TEXT key, the same key getTranslationValue reads back from a
     * response, so text sent and text received line up.
     */
    public static void setTranslationValue(
        ViewTranslationRequest.Builder builder,
        TranslationRequestValue value) {
        builder.setValue(ViewTranslationRequest.ID_TEXT, value);
    }

    public static void asSplashScreenView(View view) {
        // Only checks that the view is a SplashScreenView.
        SplashScreenView splashScreenView = (SplashScreenView) view;
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(
        View view,
        Rect rect,
        Point point,
        ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    public static TranslationResponseValue getTranslationValue(
        ViewTranslationResponse response) {
        return response.getValue(ViewTranslationRequest.ID_TEXT);
    }

    /**
     * The cast throws ClassCastException when the object is of another type, while null passes
     * through unchanged as null.
     */
    public static ViewTranslationCallback asViewTranslationCallback(Object object) {
        return (ViewTranslationCallback) object;
    }

    public static void noOp() {
    }

    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    /**
     * Same rule as asViewTranslationCallback: a wrong type throws ClassCastException and null is
     * returned as null.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object object) {
        return (OutcomeReceiver) object;
    }

    /**
     * The builder it returns is the one setTranslationValue fills in; the request id is handed to
     * the platform builder as given.
     */
    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long requestId) {
        return new ViewTranslationRequest.Builder(autofillId, requestId);
    }
}
