/*
 * Writes through two viewmodels and BabyUtilManager, re-runs the Application's onCreate, and reads
 * the values back. Under the MMKV stub, initialize clears its in-memory values and reloads its
 * file, so a value that comes back after restartApp must have been written to that file.
 */
package com.torrerix.baby

import com.torrerix.Host
import com.torrerix.baby.data.BabyPlanData
import com.torrerix.baby.data.BabyPlanInfo
import com.torrerix.baby.data.BabyUtilData
import com.torrerix.baby.data.BabyUtilManager
import com.torrerix.baby.viewmodel.BabyPlanViewmodel
import com.torrerix.baby.viewmodel.BabyRecordViewmodel
import com.torrerix.component.data.BabyAdapterData
import com.torrerix.component.data.BabyRecordData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoredDataTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun babyRecordsReadBackAfterANewStart() {
        val record = BabyRecordData("Mia", "2026-05-01")
        val list = mutableListOf(BabyAdapterData("height", "50cm"), BabyAdapterData("weight", "3.2kg"))
        BabyRecordViewmodel().run {
            // An empty store gives a null record and an empty list, not an error.
            assertNull(getBabyData(context))
            assertEquals(emptyList<Any>(), getBabyList(context))
            saveBabyData(record, context)
            saveBabyList(list, context)
        }
        Host.restartApp()
        assertEquals(record, BabyRecordViewmodel().getBabyData(context))
        assertEquals(list, BabyRecordViewmodel().getBabyList(context))
    }

    @Test
    fun theCheckListReadsBackAfterANewStart() {
        assertEquals(emptyList<Any>(), BabyUtilManager.getSaveData())
        // The towel entry sets only its name and leaves every other field at its default.
        val list = listOf(BabyUtilData("bottle", true, 2, "pcs"), BabyUtilData("towel"))
        BabyUtilManager.saveBaseBookData(list)
        Host.restartApp()
        assertEquals(list, BabyUtilManager.getSaveData())
    }

    @Test
    fun plansAndDaysReadBackAfterANewStart() {
        val plans = mutableListOf(BabyPlanData(mutableListOf(BabyPlanInfo("t", "plan", "here", "")), true, 1_700_000_000_000))
        BabyPlanViewmodel().run {
            // With no first day stored, the read gives 0.
            assertEquals(0L, getFirstDay(context))
            saveBabyPlan(context, plans)
            saveFirstDay(context, 1_690_000_000_000)
            saveWaitOutDay(context, 1_710_000_000_000)
        }
        Host.restartApp()
        BabyPlanViewmodel().run {
            assertEquals(plans, getBabyPlan(context))
            assertEquals(1_690_000_000_000, getFirstDay(context))
            assertEquals(1_710_000_000_000, getWaitOutDay(context))
        }
    }
}
