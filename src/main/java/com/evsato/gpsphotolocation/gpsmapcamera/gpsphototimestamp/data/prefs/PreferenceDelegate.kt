/*
 * Exposes one named preference as a delegated SharedPref property: reads call getPreferenceValue
 * synchronously, while writes are queued to savePreferenceValue on a background thread.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class PreferenceDelegate<T>(
    private val pref: SharedPref,
    private val name: String,
    private val defaultValue: T
) : ReadWriteProperty<SharedPref, T> {
    /**
     * thisRef is ignored. A read just after setValue may run before the queued write and see the
     * old value.
     */
    override fun getValue(thisRef: SharedPref, property: KProperty<*>): T {
        return getPreferenceValue(pref, defaultValue, name)
    }

    override fun setValue(thisRef: SharedPref, property: KProperty<*>, value: T) {
        // The write runs off the calling thread, in call order, on a single background thread
        CoroutineScope(writeDispatcher).launch {
            savePreferenceValue(pref, value, name)
        }
    }

    private companion object {
        /**
         * This lives in the companion object, so writes from every delegate instance share this
         * one thread and its ordering.
         */
        private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
}
