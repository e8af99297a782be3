package com.torrerix.baby.data

import com.chad.library.adapter.base.entity.MultiItemEntity

import unnamed.StringDecoder

data class LuckyBBAddData(val uri: String?, override val itemType: Int) : MultiItemEntity {
    companion object {
        const val ADD_CONTENT = 1
        const val BITMAP_CONTENT = 2
    }

    override fun toString(): String {
        return StringDecoder.a("") + "$uri" + StringDecoder.a("") + "$itemType)"
    }
}
