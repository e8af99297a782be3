package com.torrerix.baby.data

import com.torrerix.component.data.BaseJsonViewData

import unnamed.StringDecoder

data class BabyWeightComputeViewData(
    val topBgUrl: String? = "",
    val yearUrl: String? = "",
    val waistlineUrl: String? = "",
    val boneLengthUrl: String? = "",
    val topNeckUrl: String? = "",
    val headUrl: String? = "",
) : BaseJsonViewData() {
    override fun toString(): String {
        return StringDecoder.a("") + "$topBgUrl" + StringDecoder.a(
            ""
        ) + "$yearUrl" + StringDecoder.a("") + "$waistlineUrl" + StringDecoder.a(
            ""
        ) + "$boneLengthUrl" + StringDecoder.a("") + "$topNeckUrl" + StringDecoder.a(
            ""
        ) + "$headUrl)"
    }
}
