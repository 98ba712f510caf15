/*
 * Builds a SharedPref over a plain "test" preferences file and collects the num of every entry in
 * the lists that b.j, b.q, b.i, b.r and b.p return for it. It then checks that no num repeats,
 * that every id from b.c() appears among them, and that every num matches some id in b.c().
 */
package com.facebook.imagepipeline.nativecode

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The template rows offer each id once, every template the camera can draw, and only those. */
@RunWith(RobolectricTestRunner::class)
class TemplateCatalogueTest {

    @Test
    fun everyDrawableTemplateIsInExactlyOneRow() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = SharedPref(context.getSharedPreferences("test", 0), Gson(), context)
        val rows = listOf(b.j(prefs), b.q(prefs), b.i(prefs), b.r(prefs), b.p(prefs)).flatten().map { it.num }
        // Equal list and set sizes mean that no num appears twice.
        assertEquals(rows.size, rows.toSet().size)
        b.c().forEach { assertTrue("template ${it.id} is in no row", it.id in rows) }
        rows.forEach { assertTrue("row template $it can't be drawn", b.c().any { t -> t.id == it }) }
    }
}
