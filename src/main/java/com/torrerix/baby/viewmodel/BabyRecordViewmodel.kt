/*
 * Stores one BabyRecordData object and a list of BabyAdapterData entries as JSON strings in MMKV,
 * each under its own key. Each save overwrites the whole value, and each getter parses it again
 * from storage, so the viewmodel keeps no state of its own.
 */
package com.torrerix.baby.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.torrerix.component.data.BabyAdapterData
import com.torrerix.component.data.BabyRecordData
import unnamed.MmkvUtil
import unnamed.StringDecoder

class BabyRecordViewmodel(): ViewModel() {
    fun saveBabyData(babyData: BabyRecordData, context: Context) {
        val data = Gson().toJson(babyData)
        MmkvUtil.getMmkv(context).putString(StringDecoder.decode("JQ8FOCMXGRwKDh1QRhs="), data)
    }

    /**
     * Returns null when nothing has been saved or the stored string is blank, so callers must
     * handle a missing record.
     */
    fun getBabyData(context: Context): BabyRecordData? {
        val data = MmkvUtil.getMmkv(context).getString(StringDecoder.decode("JQ8FOCMXGRwKDh1QRhs="), "") ?: ""
        return if (data.isBlank()) {
            null
        } else {
            Gson().fromJson(data, BabyRecordData::class.java)
        }
    }

    /**
     * Unlike getBabyData, an empty store gives an empty mutable list rather than null. The type
     * token keeps the elements typed as BabyAdapterData.
     */
    fun getBabyList(context: Context): MutableList<BabyAdapterData> {
        val data = MmkvUtil.getMmkv(context).getString(StringDecoder.decode("JQ8FOCMXGRwKDhVYQQ4="), "") ?: ""
        return if (data.isBlank()) {
            mutableListOf()
        } else {
            Gson().fromJson(data, BabyRecordListToken().type)
        }
    }

    fun saveBabyList(babyList: MutableList<BabyAdapterData>, context: Context) {
        val data = Gson().toJson(babyList)
        MmkvUtil.getMmkv(context).putString(StringDecoder.decode("JQ8FOCMXGRwKDhVYQQ4="), data)
    }

}
