/*
 * An empty JsonBaseView subclass; its @JvmOverloads constructor taking only a Context is the one
 * Host.startWidget reflects on.
 */
package com.torrerix.tool.view

import android.content.Context
import android.util.AttributeSet
import com.torrerix.component.view.JsonBaseView

class WeatherModule @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : JsonBaseView(context, attributeSet)
