/*
 * Checks that the manifest's Application class prepares the preference store and the database, and
 * that MainActivity opens with the default tempo of 60 and three bottom tabs. Selecting a tab and
 * idling lets its fragment show, after which the screen's texts must include a string only that
 * tab shows; coming back home shows the tempo again.
 */
package com.callato.beat

import android.widget.TextView
import app.coroutines.AppGlobals
import app.db.DbManager
import com.callato.beat.ui.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:org.junit.Rule
    val screens = Screens()

    @Test
    fun appStartsAndEachTabShowsItsScreen() {
        assertTrue(org.robolectric.RuntimeEnvironment.getApplication() is MyApplication)
        assertNotNull(AppGlobals.preferenceStore)
        assertNotNull(DbManager.database())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals("60", activity.findViewById<TextView>(R.id.bpm).text.toString())
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(3, nav.menu.size())
        nav.selectedItemId = R.id.exerciseFragment
        idle()
        // The list of texts is the failure message, so a failing run shows what was on screen.
        assertTrue(texts(activity).toString(), "详细训练记录" in texts(activity))
        nav.selectedItemId = R.id.userFragment
        idle()
        assertTrue(texts(activity).toString(), "关于我们" in texts(activity))
        nav.selectedItemId = R.id.homeFragment
        idle()
        assertEquals("60", activity.findViewById<TextView>(R.id.bpm).text.toString())
    }
}
