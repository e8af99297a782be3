package com.torrerix.baby

import android.widget.EditText
import android.widget.TextView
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

    private fun heights() = Host.named(Host.activities.last().window.decorView)
        .filter { it.first.startsWith("item_height") }.map { (it.second as TextView).text.toString() }

    private fun add(height: String) =
        listOf("baby_add", "height=$height", "weight", "datePicker=2026-12-1", "button1", "yes").forEach(Host::step)

    @Test
    fun recordsAddedThroughTheActivityAreShownAndKept() {
        val view = start()
        add("50.5")
        add("54")
        assertEquals(listOf("50.5cm", "54cm"), heights())
        assertEquals("2026.12.1", (Host.named(Host.activities.last().window.decorView).first { it.first == "item_date" }.second as TextView).text)
        view.onDestroy()
        Host.restartApp()
        start()
        assertEquals(listOf("50.5cm", "54cm"), heights())
    }

    @Test
    fun anEmptyHeightAddsNothing() {
        start()
        listOf("baby_add", "weight", "button1", "yes").forEach(Host::step)
        assertNotNull((Host.find("height") as EditText).error)
        assertEquals(BabyDevelopActivity::class.java, Host.activities.last().javaClass)
        Host.step("no")
        assertEquals(emptyList<String>(), heights())
    }
}
