package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A widget the host creates from its class name: it hands the view its JSON (setViewJson, setDataJson,
 * setDataListJson), then drives it with onCreate, onResume, onPause and onDestroy. The view lives as long as
 * the activity that holds it, whose lifecycle it shares.
 */
abstract class JsonBaseView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet), LifecycleOwner {

    /**
     * Throws ClassCastException unless the view was created with a FragmentActivity as its
     * context.
     */
    fun requireActivity(): FragmentActivity = context as FragmentActivity

    /**
     * Work in lifecycleScope is cancelled when the activity is destroyed.
     */
    override fun getLifecycle(): Lifecycle = requireActivity().lifecycle

    open fun setViewJson(viewJson: String) {}

    open fun setDataJson(dataJson: String) {}

    open fun setDataListJson(dataListJson: String) {}

    open fun onCreate() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onDestroy() {}
}
