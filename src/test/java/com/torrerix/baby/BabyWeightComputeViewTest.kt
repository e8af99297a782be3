/*
 * Checks the baby_weight_compute widget. The first item_length row takes the pregnancy age from
 * two number pickers. Rows two to five take four lengths, and "certain" computes the weight into
 * the viewmodel's LiveData. The tests also cover an empty row, refresh, and a start with no JSON.
 */
package com.torrerix.baby

import android.widget.EditText
import com.torrerix.Host
import com.torrerix.baby.view.BabyWeightComputeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BabyWeightComputeViewTest {
    private fun start() = Host.startWidget("baby_weight_compute", dataJson = """{"themeColor":"#E91E63"}""") as BabyWeightComputeView

    /**
     * Lengths are entered in millimetres and used in centimetres: 260, 58, 78 and 285 become 26,
     * 5.8, 7.8 and 28.5 in the formula below.
     */
    private val measures = listOf("item_length#2=260", "item_length#3=58", "item_length#4=78", "item_length#5=285")

    @Test
    fun fourMeasuresGiveHadlocksWeight() {
        // 10^3.19522 is about 1567.6, so the expected 1568g shows the weight is rounded to the
        // nearest gram.
        val view = start()
        (listOf("item_length", "NumberPicker=30", "NumberPicker#2=2", "button1") + measures + "certain").forEach(Host::step)
        // The two pickers give 30 and 2, and the first row shows them in this weeks-and-days form.
        assertEquals("30周2天", (Host.find("item_length") as EditText).text.toString())
        // log10(EFW) = 1.3596 - 0.00386*26*5.8 + 0.0064*28.5 + 0.00061*7.8*26 + 0.0424*26 + 0.174*5.8 = 3.19522
        assertEquals("1568g", view.viewModel.weightLiveData.value)
    }

    @Test
    fun anEmptyRowStopsAtItsToast() {
        val view = start()
        (measures.drop(1) + "certain").forEach(Host::step)
        // Without rows one and two, "certain" stops at one toast and never sets a weight.
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(view.viewModel.weightLiveData.value)
    }

    @Test
    fun refreshEmptiesTheRows() {
        val view = start()
        (measures + "refresh").forEach(Host::step)
        // Refresh clears the length of all five rows.
        assertEquals(listOf("", "", "", "", ""), view.adapter.data.map { it.length })
        assertEquals("", (Host.find("item_length#2") as EditText).text.toString())
    }

    @Test
    fun aWidgetWithNoDataJsonStarts() {
        val view = Host.startWidget("baby_weight_compute") as BabyWeightComputeView
        // The adapter still holds five rows when no data JSON is given.
        assertEquals(5, view.adapter.data.size)
    }
}
