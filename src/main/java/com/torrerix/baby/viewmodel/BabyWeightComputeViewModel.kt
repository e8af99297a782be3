package com.torrerix.baby.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrerix.baby.data.BabyWeightComputeData
import com.torrerix.baby.data.BabyWeightComputeIntent
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BabyWeightComputeViewModel : ViewModel() {
    /** Gestational age, then AC, FL, BPD and HC in mm, in the order the view gives them pictures. */
    val babyWeightComputeList = mutableListOf(
        BabyWeightComputeData("", "孕周", "周+天", ""),
        BabyWeightComputeData("", "腹围", "AC(mm)", ""),
        BabyWeightComputeData("", "股骨长", "FL(mm)", ""),
        BabyWeightComputeData("", "双顶径", "BPD(mm)", ""),
        BabyWeightComputeData("", "头围", "HC(mm)", ""),
    )

    val weightLiveData = MutableLiveData<String>()

    val refreshLiveData = MutableLiveData<List<BabyWeightComputeData>>()

    /** Flipped on each download request, so every request emits. */
    private val _downLoad = MutableStateFlow(false)
    val downLoad: StateFlow<Boolean> = _downLoad.asStateFlow()

    fun dispatch(intent: BabyWeightComputeIntent) {
        // The weight is rounded to the nearest gram. E.g. AC 300, FL 70, BPD 90 and HC 320 mm give
        // about 2562g.
        when (intent) {
            is BabyWeightComputeIntent.ComputeBabyWeight ->
                weightLiveData.value = "${computeWeight(intent.babyWeightList).roundToInt()}g"
            is BabyWeightComputeIntent.Refresh -> {
                // The lengths are cleared in place, and refreshLiveData is sent that same list.
                babyWeightComputeList.forEach { it.length = "" }
                refreshLiveData.value = babyWeightComputeList
            }
            is BabyWeightComputeIntent.DownLoad -> _downLoad.value = !_downLoad.value
        }
    }

    /**
     * Hadlock's estimated fetal weight in g, from the four measurements in cm:
     * log10(EFW) = 1.3596 - 0.00386 AC FL + 0.0064 HC + 0.00061 BPD AC + 0.0424 AC + 0.174 FL.
     */
    private fun computeWeight(list: List<BabyWeightComputeData>): Double {
        // Row 0, the gestational age, is skipped. The other lengths are in mm and divided by 10,
        // e.g. an AC of 300 gives 30.0. An empty or non-numeric length throws
        // NumberFormatException.
        val (ac, fl, bpd, hc) = list.drop(1).map { it.length.toDouble() / 10 }
        return 10.0.pow(1.3596 - 0.00386 * ac * fl + 0.0064 * hc + 0.00061 * bpd * ac + 0.0424 * ac + 0.174 * fl)
    }
}
