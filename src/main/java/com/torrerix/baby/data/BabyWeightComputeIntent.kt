package com.torrerix.baby.data

import unnamed.StringDecoder

sealed class BabyWeightComputeIntent {
    object Refresh : BabyWeightComputeIntent()
    object DownLoad : BabyWeightComputeIntent()

    data class ComputeBabyWeight(val babyWeightList: List<BabyWeightComputeData>) :
        BabyWeightComputeIntent() {
        override fun toString(): String {
            return StringDecoder.a("") + "$babyWeightList)"
        }
    }


}
