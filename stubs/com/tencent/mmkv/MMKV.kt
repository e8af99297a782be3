// Stand-in for Tencent's MMKV, whose native library can't run here: the called members only. Every value is
// kept as text in one properties file under the app's files dir, written on each change and read again by
// initialize(), which the app's Application calls on each start.
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File
import java.util.Properties

class MMKV private constructor() {
    companion object {
        private val values = Properties()
        private var file: File? = null
        private val default = MMKV()

        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv").apply { mkdirs() }
            file = File(dir, "mmkv.default")
            values.clear()
            file?.takeIf { it.exists() }?.inputStream()?.use { values.load(it) }
            return dir.path
        }

        fun defaultMMKV(): MMKV {
            checkNotNull(file) { "You should Call MMKV.initialize() first." }
            return default
        }
    }

    private fun put(key: String, value: String?): Boolean {
        if (value == null) values.remove(key) else values[key] = value
        file?.outputStream()?.use { values.store(it, null) }
        // Always true here, unlike MMKV, whose encode reports whether the write succeeded.
        return true
    }

    fun encode(key: String, value: String?): Boolean = put(key, value)

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return put(key, null)
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return put(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    fun decodeString(key: String, defaultValue: String): String = values.getProperty(key) ?: defaultValue

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = Base64.decode(values.getProperty(key) ?: return null, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun getString(key: String, defValue: String?): String? = values.getProperty(key) ?: defValue

    fun putString(key: String, value: String?) {
        put(key, value)
    }

    fun getLong(key: String, defValue: Long): Long = values.getProperty(key)?.toLong() ?: defValue

    fun putLong(key: String, value: Long) {
        put(key, value.toString())
    }
}
