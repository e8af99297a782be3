/*
 * Starts ComputeCommonActivity before each test with a JSON extra. Tests cover the height
 * computation, the toast for a missing height, the decimal limit on height fields, and the choose,
 * date and result dialogs it uses. The dialogs are created directly, with callbacks that record
 * what they return.
 */
package com.torrerix.baby

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.torrerix.Host
import com.torrerix.baby.activity.ComputeCommonActivity
import com.torrerix.baby.dialog.ComputeBloodResultDialog
import com.torrerix.baby.dialog.ComputeChooseDialog
import com.torrerix.component.data.BloodData
import com.torrerix.component.data.DateInfo
import com.torrerix.component.data.Pregnant
import com.torrerix.component.dialog.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ComputeCommonActivityTest {
    private fun text(name: String) = (Host.find(name) as TextView).text.toString()

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Host.startActivity(Intent(app, ComputeCommonActivity::class.java)
            .putExtra("", """{"cardUrl":"","secondBgUrl":"","buttonColor":"#F06292","babyUtilsType":""}"""))
    }

    @Test
    fun twoHeightsGiveTheChildrensAdultHeights() {
        // The results appear in a dialog, and Host.find looks there first because dialogs are
        // searched before the activity.
        listOf("compute_height_man=175", "compute_height_mate=162", "compute_compute").forEach(Host::step)
        assertEquals("男孩：175cm", text("result_text1"))
        assertEquals("女孩：162cm", text("result_text2"))
    }

    @Test
    fun anEmptyHeightGivesItsToastAndNoDialog() {
        listOf("compute_height_man=175", "compute_compute").forEach(Host::step)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(emptyList<Any>(), Host.dialogs())
    }

    @Test
    fun heightsTakeFourDigitsAndTwoDecimalsAtMost() {
        val edit = Host.find("compute_height_man") as EditText
        // The field allows four integer digits and two decimals. "1750" is accepted. "5" would
        // make five integer digits and is refused. ".255" would make three decimals and is
        // refused. ".25" is accepted. A further "1" would add a third decimal and is refused.
        listOf("1750", "5", ".255", ".25", "1").forEach { edit.text.append(it) }
        assertEquals("1750.25", edit.text.toString())
    }

    @Test
    fun theOtherBranchesPickAndShowTheirResults() {
        val activity = Host.activities.last()
        var group = ""
        ComputeChooseDialog(activity, null) { group = it }.show()
        // The third id-less TextView in the dialog passes "AB" to the callback.
        Host.step("TextView#3")
        assertEquals("AB", group)

        var date: DateInfo? = null
        DatePickerDialog(activity) { date = it }.show()
        listOf("datePicker=2026-3-7", "button1").forEach(Host::step)
        // The picker is set with a 1-based March, while DateInfo gets the month 0-based as 2.
        assertEquals(DateInfo(2026, 2, 7), date)

        ComputeBloodResultDialog(activity, Pregnant("2026-12-12", "12"), null).show()
        assertEquals("预产期：2026-12-12", text("result_text1"))
        // The first result dialog is still showing, so result_text2 resolves in this newer one
        // because the topmost window is searched first.
        ComputeBloodResultDialog(activity, BloodData("A, O", "B, AB"), null).show()
        assertEquals("B, AB", text("result_text2"))
    }
}
