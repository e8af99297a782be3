/*
 * Drives the baby_develop widget through Host. baby_add opens BabyDevelopActivity, and Host.step
 * types into and clicks views by id name. follow() starts the activities the app requests and
 * drops the ones that finish. The tests check that added records are listed and survive an
 * Application restart, that an empty height keeps the activity open, and that a widget starts with
 * no JSON.
 */
package com.torrerix.baby

import android.widget.EditText
import com.torrerix.Host
import com.torrerix.baby.activity.BabyDevelopActivity
import com.torrerix.baby.view.BabyDevelopView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BabyDevelopViewTest {
    private fun start() = Host.startWidget("baby_develop", dataJson = """{"themeColor":"#E91E63","buttonUrl":""}""") as BabyDevelopView

    /**
     * button1 is the framework id of a dialog's positive button; the date's month is 1-based here
     * because Host.step subtracts one before updateDate.
     */
    private fun add(height: String) =
        listOf("baby_add", "height=$height", "weight", "datePicker=2026-12-1", "button1", "yes").forEach(Host::step)

    @Test
    fun recordsAddedThroughTheActivityAreShownAndKept() {
        val view = start()
        add("50.5")
        add("54")
        assertEquals(listOf("50.5cm", "54cm"), Host.texts("item_height"))
        assertEquals(listOf("2026.12.1", "2026.12.1"), Host.texts("item_date"))
        // The widget is destroyed and the Application re-created, so the second start can list the
        // rows only if they were stored.
        view.onDestroy()
        Host.restartApp()
        start()
        assertEquals(listOf("50.5cm", "54cm"), Host.texts("item_height"))
    }

    @Test
    fun anEmptyHeightAddsNothing() {
        start()
        listOf("baby_add", "weight", "button1", "yes").forEach(Host::step)
        // Host.find searches the topmost window first, so height resolves inside the still-open
        // BabyDevelopActivity.
        assertNotNull((Host.find("height") as EditText).error)
        assertEquals(BabyDevelopActivity::class.java, Host.activities.last().javaClass)
        Host.step("no")
        assertEquals(emptyList<String>(), Host.texts("item_height"))
    }

    @Test
    fun aWidgetWithNoDataJsonStarts() {
        // Each JSON argument takes Host.startWidget's default, so the widget gets no view, data or
        // list JSON.
        Host.startWidget("baby_develop")
        assertNotNull(Host.find("baby_add"))
    }
}
