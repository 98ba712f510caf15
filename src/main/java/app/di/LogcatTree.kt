/*
 * Sends log output to logcat with a fixed prefix, routing ASSERT priority through Log.wtf.
 * Messages at or above the length limit are cut at each line break and then into chunks of at most
 * MAX_LOG_LENGTH characters.
 */
package app.di

import android.util.Log
import kotlin.math.min

class LogcatTree : app.log.LogTree() {

	override fun println(priority: Int, tag: String?, message: String) {

		val msg = "[Map My Snap]--->  $message"

		if (msg.length < MAX_LOG_LENGTH) {
			if (priority == Log.ASSERT) {
				Log.wtf(tag, msg)
			} else {
				Log.println(priority, tag, msg)
			}
			return
		}

		// Split by lines, then ensure each line can fit into Log's maximum length.
		var i = 0
		val length = msg.length
		// For example, a 9,000-character prefixed message with no newline is sent as parts 0–4000,
		// 4000–8000 and 8000–9000. The i++ then steps past the newline character, which is never
		// printed.
		while (i < length) {
			var newline = msg.indexOf('\n', i)
			newline = if (newline != -1) newline else length
			do {
				val end = min(newline, i + MAX_LOG_LENGTH)
				val part = msg.substring(i, end)
				if (priority == Log.ASSERT) {
					Log.wtf(tag, part)
				} else {
					Log.println(priority, tag, part)
				}
				i = end
			} while (i < newline)
			i++
		}
	}

	private companion object {
		const val MAX_LOG_LENGTH = 4_000
	}
}
