/*
 * Applies one kind of observed overlay value to a template fragment. Each instance is fixed to one
 * kind and receives the new value through invoke. invoke casts the value, stores it on the
 * fragment or in shared preferences, and calls the fragment's matching refresh method. The compass
 * and magnetic kinds throttle by time using timestamps kept on the fragment, so every handler of
 * the same kind on that fragment shares one throttle. Every branch returns Unit.INSTANCE, which is
 * what a Kotlin observer lambda expects.
 */
package app.overlay;

import android.graphics.Bitmap;
import android.location.Address;

import imaging.ImageFileUtils;
import app.callbacks2.BitmapEncoder;
import app.location.LocationFormatter;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer callback for a template fragment; {@code kind} selects which
 * observed value (location, map bitmap, address, date/time, compass or
 * magnetic reading) has changed.
 */
public final class OverlayUpdateHandler implements Function1<Object, Object> {

    /**
     * 0 location, 1 bitmap, 2 address, 3 date/time, 4 compass; any other value, including negative
     * ones, falls to the magnetic branch.
     */
    public final int kind;

    public final BaseTemplateFragment fragment;

    public OverlayUpdateHandler(int kind, BaseTemplateFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0: { // LOCATION
                // A value of another type throws ClassCastException here, and the same holds in
                // each branch.
                LocationValue newLocation = (LocationValue) p0;
                // The value is stored and the coordinates refreshed even when it is null; only the
                // saved latitude and longitude are kept from the last non-null location.
                fragment.location = newLocation;
                fragment.updateCoordinates();
                if (newLocation != null) {
                    fragment.getSharedPref().setLatitude(newLocation.getLatitude());
                    fragment.getSharedPref().setLongitude(newLocation.getLongitude());
                }
                return Unit.INSTANCE;
            }
            case 1: { // BITMAP
                Bitmap bitmap = (Bitmap) p0;
                // A null bitmap is ignored entirely, so the previous map image stays in place.
                if (bitmap != null) {
                    fragment.lastBitmap = bitmap;
                    fragment.getSharedPref().setLastBitmap(BitmapEncoder.encode(bitmap));
                    fragment.updateMapVisibility(fragment.getSharedPref().isShowMap());
                }
                return Unit.INSTANCE;
            }
            case 2: { // ADDRESS
                Address address = (Address) p0;
                fragment.address = address;
                fragment.updateAddress();
                // The address is cleared on the fragment when null, but the saved short and full
                // texts keep their last non-null values.
                if (address != null) {
                    Pair pair = LocationFormatter.formatAddress(address, fragment.getSharedPref());
                    fragment.getSharedPref().setLastShortAddress((String) pair.getFirst());
                    fragment.getSharedPref().setLastFullAddress((String) pair.getSecond());
                }
                return Unit.INSTANCE;
            }
            case 3: { // DATE_TIME
                // Expects a non-null Pair whose first element is the time text and whose second is
                // the date text, matching the order of showDateTime's arguments.
                Pair pair = (Pair) p0;
                fragment.showDateTime(fragment.getSharedPref().isShowTime(), (String) pair.getFirst(),
                                     fragment.getSharedPref().isShowDate(), (String) pair.getSecond());
                String sequenceNumber = String.valueOf(ImageFileUtils.sequenceNumber);
                fragment.getResources().getString(2131886687);
                fragment.updateNumber(sequenceNumber, fragment.getSharedPref().isShowNumber());
                return Unit.INSTANCE;
            }
            case 4: { // COMPASS
                String compassText = (String) p0;
                String compassToShow = compassText;
                long currentTime = System.currentTimeMillis();
                // Throttle: with lastRefreshTime at 10000, a reading at 10800 is dropped and one
                // at 11001 is shown. The timestamp moves only when a reading is shown, so skipped
                // readings are discarded rather than queued.
                if (currentTime - fragment.lastRefreshTime > 1000L) {
                    fragment.updateCompassLevel(compassToShow,
                                                fragment.getSharedPref().isShowCompassLevel() &&
                                                        fragment.getSharedPref().isAccelerometerAvailable());
                    fragment.lastRefreshTime = currentTime;
                }
                return Unit.INSTANCE;
            }
            default: { // MAGNETIC
                String magnetText = (String) p0;
                String magneticNoteToUpdate = magnetText;
                long currentTime = System.currentTimeMillis();
                // Same throttle with a 5000 ms window kept in lastUpdateTime, so the magnetic text
                // changes at most once every five seconds.
                if (currentTime - fragment.lastUpdateTime > 5000L) {
                    fragment.updateMagneticLevel(magneticNoteToUpdate,
                                              fragment.getSharedPref().isShowMagneticLevel() &&
                                                      fragment.getSharedPref().isMagnetometerAvailable());
                    fragment.lastUpdateTime = currentTime;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
