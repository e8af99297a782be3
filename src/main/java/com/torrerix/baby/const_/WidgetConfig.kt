/*
 * Registers the baby widgets with the host, mapping each string key to the fully qualified name of
 * its view class.
 */
package com.torrerix.baby.const_

import androidx.annotation.Keep

import com.torrerix.baby.view.BabyDevelopView
import com.torrerix.baby.view.BabyPlanView
import com.torrerix.baby.view.BabyWeightComputeView

import unnamed.WidgetInitializer

/**
 * 组件启动类
 */
@Keep
class WidgetConfig : WidgetInitializer {

    @Keep
    override fun init(widgetMap: MutableMap<String, String>) {
        // The names are read from the class objects at run time, not typed in as strings.
        widgetMap["baby_develop"] = BabyDevelopView::class.java.canonicalName
        widgetMap["baby_weight_compute"] = BabyWeightComputeView::class.java.canonicalName
        widgetMap["baby_plan"] = BabyPlanView::class.java.canonicalName
    }
}
