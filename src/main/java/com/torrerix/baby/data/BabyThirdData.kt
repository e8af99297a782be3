package com.torrerix.baby.data

data class BabyThirdData(
    val time: String,
    val name: String,
    val ten: Int? = null,
    //开始时间
    val startTime: String? = null
)
