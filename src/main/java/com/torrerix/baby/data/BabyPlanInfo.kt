package com.torrerix.baby.data

/** One plan: its option title, the plan, where, and anything else. */
data class BabyPlanInfo(
    val title: String,
    val plan: String,
    val address: String,
    val ohter: String
)
