/*
 * Two static helpers. y stores a list in a preferences editor through the putList extension. l
 * sets a tag on the given logger and builds a message string.
 */
package androidx.media3.exoplayer

import android.content.SharedPreferences
import app.log.Logger2
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.putList

/**
 * The app's own preference helpers under the shrunk name the prefs files call (not part of
 * media3): the shared list writer and the "type not supported" message.
 */
object e {
    /** Writes list under name into editor as a string set. */
    @JvmStatic
    fun y(list: List<*>, editor: SharedPreferences.Editor, name: String?) {
        editor.putList(name, list)
    }

    /** Tags the next log line of logger and returns message followed by the type's name. */
    @JvmStatic
    fun l(logger: Logger2, tag: String, message: String, type: Class<*>): String {
        logger.tag(tag)
        // type is appended through Class.toString, which gives "class " plus the full name. For
        // example, "not supported: " and Integer give "not supported: class java.lang.Integer".
        return message + type
    }
}
