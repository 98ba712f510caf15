/*
 * Builds one value per id when invoked as a Kotlin no-argument function: a main-thread Handler, a
 * shared flow, an IO coroutine scope, fixed flags and strings, reflective handles, and lists and
 * maps of labels, fonts and date and time patterns. The id is fixed at construction, but every
 * invoke builds its value anew and nothing is cached. Any exception raised inside the switch is
 * rethrown unchanged.
 */
package app.ui.support;

import app.ads2.InterstitialLoadCallback;
import settings.SettingItem;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.facebook.imagepipeline.nativecode.b;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ValueFactory implements Function0 {
    /**
     * Ids 0 to 18 each have their own case; any other value, negative included, falls to the
     * time-pattern map.
     */
    public final int $id;

    public ValueFactory(int id) {
        this.$id = id;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.$id) {
                case 0:
                    return new Handler(Looper.getMainLooper());
                case 1:
                    // Replay and extra buffer are both zero, so an emit suspends until every
                    // current subscriber takes the value, and a later subscriber sees nothing
                    // emitted before it joined.
                    return kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
                case 2:
                    // Each call makes a separate scope with its own Job, so cancelling one leaves
                    // the others running.
                    return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
                case 3:
                    return Boolean.FALSE;
                case 4:
                    return "com.example.gpsphotolocation.gpsmapcamera.gpsphototimestamp";
                case 5:
                    return Integer.valueOf(12);
                case 6:
                    return "2.02.01";
                case 7:
                    return "com.example.gpsphotolocation.gpsmapcamera.gpsphototimestamp.provider";
                case 8:
                    return Boolean.TRUE;
                case 9: {
                    Method method = null;
                    try {
                        // If the hidden method is absent or access is refused, the Throwable is
                        // swallowed and null is returned, so callers must handle null.
                        Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                        declaredMethod.setAccessible(true);
                        method = declaredMethod;
                    } catch (Throwable ignored) {
                    }
                    return method;
                }
                case 10: {
                    Method method2 = null;
                    try {
                        FrameworkSQLiteDatabase.Companion companion = FrameworkSQLiteDatabase.Companion;
                        // The lookup is repeated through a fresh id-9 factory; a null there ends
                        // this case with null.
                        Method method = (Method) new ValueFactory(9).invoke();
                        if (method == null) {
                            return null;
                        }
                        // The session class comes from getThreadSession's return type; a missing
                        // four-argument beginTransaction overload also ends in null through the
                        // catch.
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            method2 = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    } catch (Throwable ignored) {
                    }
                    return method2;
                }
                case 11:
                    Unit instance = Unit.INSTANCE;
                    return instance;
                case 12:
                    // There is no local catch here, unlike cases 9 and 10: a missing field raises
                    // NoSuchFieldException, which reaches the caller of invoke unchanged.
                    Field declaredField = Toolbar.class.getDeclaredField("c");
                    declaredField.setAccessible(true);
                    return declaredField;
                case 13:
                    Field declaredField2 = Toolbar.class.getDeclaredField("d");
                    declaredField2.setAccessible(true);
                    return declaredField2;
                case 14:
                    // A missing method propagates the same way as in cases 12 and 13.
                    Method declaredMethod = InterstitialLoadCallback.class.getDeclaredMethod("a", new Class[0]);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                case 15:
                    return CollectionsKt.listOf("Gps Camera", "Check In", "Car Parking", "Installation", "Site", "Home", "Work", "School", "Gym", "Shopping", "Restaurant", "Cafe", "Event", "Meeting", "Hotel", "Medical", "Pharmacy", "Travel", "Transit", "Bank/ATM", "Gas Station", "Library", "Park", "Mall", "Beach", "Hospital", "Police Station", "Post Office", "Cinema", "Airport", "Bus Stop", "Train Station", "Museum", "Tourist Spot", "Sports Ground", "Religious Place", "Government Office", "Educational Institution", "Market", "Cafe", "Petrol Station", "Emergency", "Monitoring", "Heavy Civil Restoration", "Repair", "Delivery", "Distribution", "Work Record", "Work Report", "Environmental");
                case 16:
                    // Unlike the read-only list in case 15, this list is mutable, and a fresh one
                    // per invoke keeps one caller's edits away from others.
                    return CollectionsKt.mutableListOf(new SettingItem[]{new SettingItem(0, "Date and Time", 24), new SettingItem(1, "Sequence Number", 28), new SettingItem(2, "Custom Name", 20), new SettingItem(3, "Plus Code", 28), new SettingItem(4, "Latitude/Longitude", 28), new SettingItem(5, "Short Address", 28), new SettingItem(6, "Time Zone", 28), new SettingItem(7, "Note", 20)});
                case 17:
                    // Keys are font resource ids; mapOf keeps insertion order, so iteration yields
                    // Inter first and Roboto last.
                    return MapsKt.mapOf(new Pair[]{new Pair<>(Integer.valueOf(R.font.inter), "Inter"), new Pair<>(Integer.valueOf(R.font.bitter), "Bitter"), new Pair<>(Integer.valueOf(R.font.cormorant), "Cormorant"), new Pair<>(Integer.valueOf(R.font.crimson_text), "Crimson Text"), new Pair<>(Integer.valueOf(R.font.lato), "Lato"), new Pair<>(Integer.valueOf(R.font.merri_weather), "Merri Weather"), new Pair<>(Integer.valueOf(R.font.montserrat), "Montserrat"), new Pair<>(Integer.valueOf(R.font.noto_sans), "Noto Sans"), new Pair<>(Integer.valueOf(R.font.open_sans), "Open Sans"), new Pair<>(Integer.valueOf(R.font.poppins), "Poppins"), new Pair<>(Integer.valueOf(R.font.raleway), "Raleway"), new Pair<>(Integer.valueOf(R.font.roboto), "Roboto")});
                case 18:
                    // Keys 0 to 20 select date patterns; get with any other key returns null.
                    return MapsKt.mapOf(new Pair[]{new Pair<>(0, "dd/MM/yyyy"), new Pair<>(1, "MM/dd/yyyy"), new Pair<>(2, "yyyy/MM/dd"), new Pair<>(3, "dd-MM-yyyy"), new Pair<>(4, "MM-dd-yyyy"), new Pair<>(5, "yyyy-MM-dd"), new Pair<>(6, "d MMM yyyy"), new Pair<>(7, "MMM d, yyyy"), new Pair<>(8, "MMMM d, yyyy"), new Pair<>(9, "yyyy MMMM d"), new Pair<>(10, "EEE, MMM d, yyyy"), new Pair<>(11, "yyyy.MM.dd"), new Pair<>(12, "dd.MM.yyyy"), new Pair<>(13, "yyyy MM dd"), new Pair<>(14, "dd MMM yy"), new Pair<>(15, "yy/MM/dd"), new Pair<>(16, "d-MMM-yy"), new Pair<>(17, "MMM-d-yy"), new Pair<>(18, "MMMM d, yy"), new Pair<>(19, "yy MMMM d"), new Pair<>(20, "EEE, d MMM yyyy")});
                default:
                    // Some patterns repeat under different keys, such as HH:mm:ss at 1 and 13, so
                    // the key, not the pattern, identifies a choice.
                    return MapsKt.mapOf(new Pair[]{new Pair<>(0, "hh:mm a"), new Pair<>(1, "HH:mm:ss"), new Pair<>(2, "HH:mm"), new Pair<>(3, "hh:mm:ss a"), new Pair<>(4, "h:mm a"), new Pair<>(5, "H:mm"), new Pair<>(6, "HHmmss"), new Pair<>(7, "HHmm"), new Pair<>(8, "hh:mm:ss.SSS a"), new Pair<>(9, "HH:mm:ss.SSS"), new Pair<>(10, "mm:ss"), new Pair<>(11, "HH:mm:ss Z"), new Pair<>(12, "hh:mm:ss a Z"), new Pair<>(13, "HH:mm:ss"), new Pair<>(14, "hh:mm a"), new Pair<>(15, "HH:mm"), new Pair<>(16, "HH:mm:ss.SSS"), new Pair<>(17, "K:mm a")});
            }
        } catch (Throwable thrown) {
            // Every Throwable, runtime ones included, is thrown as is by sneakyThrow; the throw
            // keyword here only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows the checked reflection exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure leaves the cast to T unchecked at run time, so this method never returns
        // normally.
        throw (T) thrown;
    }
}
