/*
 * All behaviour comes from JsonBaseView; @JvmOverloads adds the Context-only constructor that
 * Host.startWidget needs to build a widget by class name.
 */
package com.torrerix.tool.view

import android.content.Context
import android.util.AttributeSet
import com.torrerix.component.view.JsonBaseView

class RulerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : JsonBaseView(context, attributeSet)
