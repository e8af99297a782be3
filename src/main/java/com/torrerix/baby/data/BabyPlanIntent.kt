package com.torrerix.baby.data

import android.content.Context

sealed class BabyPlanIntent {
    data class IsMovement(val isMovement: Boolean, val context: Context) : BabyPlanIntent()
    data class SelectDate(val date: Long, val context: Context) : BabyPlanIntent()
    data class SelectCalendarDate(val date: Long, val context: Context) : BabyPlanIntent()
    data class PlanAdd(val context: Context) : BabyPlanIntent()
    object Refresh : BabyPlanIntent()
}
