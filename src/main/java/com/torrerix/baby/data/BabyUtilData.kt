package com.torrerix.baby.data

data class BabyUtilData(
    val item: String = "",
    var isChecked: Boolean = false,
    val quantity: Int = 0,
    val unit: String = "",
)
