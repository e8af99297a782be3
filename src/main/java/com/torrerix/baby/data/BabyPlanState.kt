package com.torrerix.baby.data

class BabyPlanState(
    var currentDate: Long,
    var isMovement: Boolean,
    var firstDate: Long,
    var babyPlanData: BabyPlanData
)
