/*
 * Initializes MMKV once as the process starts, so its storage is ready before activities use it.
 */
package com.torrerix.baby

import android.app.Application
import com.tencent.mmkv.MMKV

class BabyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
    }
}
