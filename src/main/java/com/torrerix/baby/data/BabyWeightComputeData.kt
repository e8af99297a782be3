package com.torrerix.baby.data

import unnamed.StringDecoder

data class BabyWeightComputeData(
    var iv: String,
    var name: String,
    var statement: String,
    var length: String
) {
    override fun toString(): String {
        return StringDecoder.a("") + "$iv" + StringDecoder.a("") + "$name" + StringDecoder.a(
            ""
        ) + "$statement" + StringDecoder.a("") + "$length)"
    }
}
