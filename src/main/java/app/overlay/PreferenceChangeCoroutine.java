/*
 * Runs once for a changed preference key and refreshes only the part of the template overlay that
 * depends on that key. invoke builds a fresh instance through create and calls invokeSuspend on it
 * directly. The body never suspends, so all the work finishes before invoke returns Unit. Refresh
 * methods read the current value back from shared preferences, so the preference must already be
 * stored when this runs.
 */
package app.overlay;

import imaging.ImageFileUtils;
import app.log.LogHolder;
import app.log.Logger2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine for live preference changes: refreshes the part of the overlay
 * that belongs to the changed preference key.
 */
public final class PreferenceChangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String key;

    public final BaseTemplateFragment fragment;

    public PreferenceChangeCoroutine(String key, BaseTemplateFragment fragment, Continuation<Object> continuation) {
        // The arity of 2 matches Function2: a coroutine scope plus the continuation.
        super(2, continuation);
        this.key = key;
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Continuation create(Object value,
                                                   Continuation<?> continuation) {
        // The scope argument is ignored; only the key, fragment and continuation carry over into
        // the new instance.
        return new PreferenceChangeCoroutine(key, fragment, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation runs a new instance, so no state stays behind on this object between
        // runs.
        final PreferenceChangeCoroutine newInstance = (PreferenceChangeCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation<?>) continuation);
        Unit unitResult = Unit.INSTANCE;
        newInstance.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object result) {
            // If a failed Result is passed in, this rethrows its exception before any refresh
            // runs.
            ResultKt.throwOnFailure(result);
                // A Java switch on a null String throws NullPointerException, so a null key skips
                // the switch and nothing is refreshed; keys not listed below also do nothing.
                if (key != null) {
                    // Used only as the logging tag in the custom-note and map branches.
                    final String templateName = fragment.templateName;
                    switch (key) {
                        // fontFormat and fontColor both go through updateFont, which redraws the
                        // text styling as a whole.
                        case "fontFormat": {
                            fragment.updateFont();
                            break;
                        }
                        // The templates draw their logo in onSetupComplete.
                        case "isShowLogo": {
                            fragment.onSetupComplete();
                            break;
                        }
                        case "fontColor": {
                            fragment.updateFont();
                            break;
                        }
                        case "logoUriImg": {
                            fragment.onSetupComplete();
                            break;
                        }
                        case "isShowLatLong": {
                            fragment.updateCoordinates();
                            break;
                        }
                        case "latLongFormat": {
                            fragment.updateCoordinates();
                            break;
                        }
                        case "isShowLongAddress": {
                            fragment.updateAddress();
                            break;
                        }
                        case "isShowShortAddress": {
                            fragment.updateAddress();
                            break;
                        }
                        // Reads the shared sequence counter again, so the number shown is the
                        // current one, not one captured earlier.
                        case "isShowNumber": {
                            final String sequenceNumber =
                                    String.valueOf(ImageFileUtils.sequenceNumber);
                            fragment.getResources().getString(2131886687);
                            fragment.updateNumber(sequenceNumber, fragment.getSharedPref().isShowNumber());
                            break;
                        }
                        // The compass and magnetic branches of OverlayUpdateHandler read these
                        // flags on each shown reading, so the new setting applies at the next
                        // reading that passes the throttle.
                        case "isShowCompassLevel": {
                            break;
                        }
                        case "isShowMagneticLevel": {
                            break;
                        }
                        case "isTemplateTop": {
                            // The new value is read from shared preferences rather than taken from
                            // the event.
                            fragment.setTemplateTop(fragment.getSharedPref().isTemplateTop());
                            break;
                        }
                        case "isMapLeft": {
                            fragment.setMapLeft(fragment.getSharedPref().isMapLeft());
                            break;
                        }
                        // Changing either the note text or its visibility flag reapplies both
                        // together, so setCustomNote always gets a matching pair.
                        case "isShowCustomNote":
                        case "customNote": {
                            Logger2 logger = LogHolder.logger;
                            logger.tag(templateName);
                            logger.log("Custom note changed " + fragment.getSharedPref().isShowCustomNote());
                            final boolean isShow1 = fragment.getSharedPref().isShowCustomNote();
                            fragment.setCustomNote(fragment.getSharedPref().getCustomNote(), isShow1);
                            break;
                        }
                        // Either key reapplies both the tag text and its visibility flag in one
                        // call.
                        case "isShowReportingTag":
                        case "reportingTag": {
                            final boolean isShow = fragment.getSharedPref().isShowReportingTag();
                            fragment.setReportingTag(fragment.getSharedPref().getReportingTag(), isShow);
                            break;
                        }
                        case "removeWatermark":
                        case "isUseCustomData": {
                            // Watermark settings changed
                            if (fragment.getSharedPref().isUseCustomData() || fragment.getSharedPref().isUseCustomDate() || fragment.getSharedPref().isUseCustomTime()) {
                                // Custom data/date/time active
                            }
                            // Runs for both keys whatever the custom-data flags hold.
                            fragment.updateWatermark();
                            break;
                        }
                        case "isShowMap": {
                            Logger2 logger = LogHolder.logger;
                            logger.tag(templateName);
                            logger.log("Map visibility changed");
                            // Only toggles visibility; the map image itself comes from
                            // OverlayUpdateHandler's bitmap branch.
                            fragment.updateMapVisibility(fragment.getSharedPref().isShowMap());
                            break;
                        }
                        case "stampColor": {
                            fragment.updateStampColor();
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
    }
}
