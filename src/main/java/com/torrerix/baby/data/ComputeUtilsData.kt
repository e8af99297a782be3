package com.torrerix.baby.data

import com.torrerix.component.data.BaseData

import unnamed.StringDecoder

class ComputeUtilsData(
    val bgImgUrl: String? = "",
    val bgColorStart: String? = StringDecoder.a(""),
    val bgColorEnd: String? = StringDecoder.a(""),
    val cardUrl: String,
    val secondBgUrl: String,
    val buttonColor: String? = StringDecoder.a(""),
    val babyUtilsType: String? = StringDecoder.a(""),
) : BaseData() {

}
