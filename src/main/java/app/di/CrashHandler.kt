/*
 * Turns an uncaught exception into a text report holding the time, message and stack trace,
 * records the crash with Crashlytics, opens ErrorHandlingActivity in a fresh task with the report
 * as an extra, and then ends the process. The handler that was the default before this one is
 * captured at construction, and it gets the exception only if building or launching the report
 * throws.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.os.Process
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.MyApplication
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.ErrorHandlingActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

class CrashHandler(application: MyApplication) : Thread.UncaughtExceptionHandler {

	val context: Context = application.applicationContext
	/**
	 * Read once when the object is built, so it holds whatever default handler existed before this
	 * one was installed, or null if none was set.
	 */
	val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
	override fun uncaughtException(thread: Thread, exception: Throwable) {

		try {
			val crashTimestamp = System.currentTimeMillis()
			val date = Date(crashTimestamp)
			// The pattern gives 12-hour time with an AM/PM marker followed by day/month/year; the
			// AM/PM text follows the device locale.
			val simpleDateFormat = SimpleDateFormat("h:mm:ss a dd/MM/yyyy", Locale.getDefault())
			val formattedTime = simpleDateFormat.format(date)

			val dialogMessage = "Crash Timestamp: " +
					formattedTime + "\n" +
					"Error Message: " +
					exception.localizedMessage + "\n" +
					"Stack Trace: " +
					exception.stackTraceToString()

			val intent = Intent(
				context,
				ErrorHandlingActivity::class.java
			)
			intent.putExtra("ERROR_MESSAGE", dialogMessage)
			intent.addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP
			)

			// NEW_TASK is needed because the activity is started from an application context, and
			// adding CLEAR_TASK wipes that task so the error screen becomes its root.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
			// Wraps the crash so the recorded non-fatal has a fixed label with the original as its
			// cause.
			FirebaseCrashlytics.getInstance().recordException(Exception("GlobalCrashHandler", exception))
			context.startActivity(intent)

			// Ends the process right after the activity start is requested, so the crashed thread
			// never returns.
			Process.killProcess(Process.myPid())
			exitProcess(1)
		} catch (e: Exception) {
			defaultHandler?.uncaughtException(thread, exception)
		}
	}

}
