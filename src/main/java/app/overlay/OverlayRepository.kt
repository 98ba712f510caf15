package app.overlay

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The singleton the screens receive as their overlay repository; it keeps the crash reporter. */
class OverlayRepository(val crashlytics: FirebaseCrashlytics)
