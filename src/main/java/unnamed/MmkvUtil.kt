/*
 * Returns MMKV's default instance, which is available only after MMKV.initialize has run.
 */
package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

object MmkvUtil {
    fun getMmkv(context: Context): MMKV = MMKV.defaultMMKV()
}
