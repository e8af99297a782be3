package com.torrerix.baby.data

import unnamed.StringDecoder

data class BabyPlanViewData(
    val themColor: String? = StringDecoder.decode(""),
    val babyTopUrl: String? = "",
    val inFormationUrl: String? = "",
    val babyMovementUrl: String? = "",
    val weekUrl: String? = "",
    val forgetUrl: String? = "",
    val waitUrl: String? = "",
    val checkUrl: String? = "",
)
