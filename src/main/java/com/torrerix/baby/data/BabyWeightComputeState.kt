package com.torrerix.baby.data

import unnamed.StringDecoder

data class BabyWeightComputeState(
    val weight: Float,
    val babyWeightList: List<BabyWeightComputeData>
) {
    override fun toString(): String {
        return StringDecoder.a("") + "$weight" + StringDecoder.a(
            ""
        ) + "$babyWeightList)"
    }

}
