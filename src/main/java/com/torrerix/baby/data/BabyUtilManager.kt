package com.torrerix.baby.data

import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

import unnamed.StringDecoder

object BabyUtilManager {
    val mmkv = MMKV.defaultMMKV()
    val gson = Gson()

    fun saveBaseBookData(data: List<BabyUtilData>) {
        val json = gson.toJson(data)
        mmkv.encode(StringDecoder.a(""), json)
    }

    fun getSaveData(): List<BabyUtilData> {
        val type = object : TypeToken<List<BabyUtilData>>() {}.type
        val json = mmkv.decodeString(StringDecoder.a(""), "")
        if (json.isBlank()) {
            return emptyList<BabyUtilData>().toMutableList()
        }
        val fromJson: List<BabyUtilData> = gson.fromJson(json, type)
        Log.d(StringDecoder.a(""), StringDecoder.a("") + fromJson + "}")
        return fromJson
    }
}
