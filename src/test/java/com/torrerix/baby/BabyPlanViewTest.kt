/*
 * Exercises the baby_plan widget through Host and the widget's own viewmodel. The tests cover the
 * first-day dialog and its saved date, the page count for a day with plans, and a per-day toggle
 * that outlives an Application restart. They also cover the toast from a page tapped before a
 * first day exists, and re-creating the host activity.
 */
package com.torrerix.baby

import android.widget.CheckBox
import android.widget.TextView
import com.torrerix.Host
import com.torrerix.baby.data.BabyPlanData
import com.torrerix.baby.data.BabyPlanInfo
import com.torrerix.baby.dialog.BabyPlanFirstDialog
import com.torrerix.baby.fragment.BabyPlanFragment
import com.torrerix.baby.view.BabyPlanView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BabyPlanViewTest {
    private fun start() = Host.startWidget("baby_plan", dataJson = """{"forgetUrl":"","checkUrl":"","waitUrl":""}""") as BabyPlanView

    /**
     * clear() zeroes every field, including the time of day, so the result is local midnight. The
     * month is 0-based, so dayStart(2026, 9, 1) is October 1, which matches the picker's
     * 2026-10-1.
     */
    private fun dayStart(year: Int, month: Int, day: Int) = Calendar.getInstance().run {
        clear()
        set(year, month, day)
        timeInMillis
    }

    @Test
    fun theFirstDayIsAskedForAndSaved() {
        val view = start()
        // No first day is stored yet, so starting the widget shows exactly one dialog, of this
        // type.
        assertTrue(Host.dialogs().single() is BabyPlanFirstDialog)
        listOf("date_select", "datePicker=2026-10-1", "button1").forEach(Host::step)
        // The label uses the same pattern as DateUtil.format.
        assertEquals("2026年10月1日", (Host.find("date_select") as TextView).text.toString())
        Host.step("date_certain")
        assertEquals(dayStart(2026, 9, 1), view.viewmodel.getFirstDay(view.context))
        assertEquals(emptyList<Any>(), Host.dialogs())
    }

    @Test
    fun aDayWithTwoPlansShowsThreePages() {
        val view = start()
        val day = dayStart(2026, 11, 24)
        val plans = mutableListOf(BabyPlanInfo("a", "first plan", "here", ""), BabyPlanInfo("b", "second plan", "there", ""))
        view.viewmodel.saveBabyPlan(view.context, mutableListOf(BabyPlanData(plans, false, day)))
        // A value on a picker view sets its date with a 1-based month, so this selects the day
        // saved above.
        Host.step("calendar=2026-12-24")
        assertEquals(day, view.viewmodel.currentDate)
        // Two plans on the chosen day give three pages, while a day with no plans gives one.
        assertEquals(3, view.binding.planPager.adapter!!.itemCount)
        assertEquals("first plan", (Host.find("item_content") as TextView).text.toString())
        Host.step("calendar=2026-12-25")
        assertEquals(1, view.binding.planPager.adapter!!.itemCount)
    }

    @Test
    fun theMovementToggleIsSavedForTheDay() {
        start()
        listOf("calendar=2026-12-20", "movement").forEach(Host::step)
        Host.restartApp()
        start()
        // After the restart the widget shows another day, so the box stays clear until December 20
        // is chosen again; the toggle is kept per day.
        assertEquals(false, (Host.find("movement") as CheckBox).isChecked)
        Host.step("calendar=2026-12-20")
        assertEquals(true, (Host.find("movement") as CheckBox).isChecked)
    }

    @Test
    fun aPageTappedBeforeTheFirstDayGivesItsToast() {
        val view = start()
        (view.viewmodel.fragmentList.single() as BabyPlanFragment).binding.root.performClick()
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(1, Host.dialogs().size)
    }

    /** The framework re-creates the pager's pages when the activity is re-created, as on a rotation. */
    @Test
    fun theHostActivityCanBeRecreated() {
        start()
        // idle() runs the pending re-creation; the test passes if nothing throws.
        Host.activities.last().recreate()
        Host.idle()
    }
}
