/*
 * Captures the generic list type so Gson can rebuild stored plan lists.
 */
package com.torrerix.baby.viewmodel

import com.google.gson.reflect.TypeToken
import com.torrerix.baby.data.BabyPlanData

class BabyPlanListToken: TypeToken<MutableList<BabyPlanData>>() {
}
