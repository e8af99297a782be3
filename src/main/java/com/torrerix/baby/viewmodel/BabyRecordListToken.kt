/*
 * Captures the generic list type so Gson can rebuild stored record lists.
 */
package com.torrerix.baby.viewmodel

import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BabyAdapterData

class BabyRecordListToken: TypeToken<MutableList<BabyAdapterData>>() {
}
