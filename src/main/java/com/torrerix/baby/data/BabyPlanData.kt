package com.torrerix.baby.data

/** One day's plans and whether movement was felt that day; [date] is the start of the day. */
data class BabyPlanData(
    var planList: MutableList<BabyPlanInfo>,
    var isMovement: Boolean,
    val date: Long
)
