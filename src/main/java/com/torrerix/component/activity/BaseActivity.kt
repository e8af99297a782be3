/*
 * Makes subclasses supply a view binding. onCreate sets the binding's root as the content and then
 * calls onViewInflate, so binding is ready by the time onViewInflate runs.
 */
package com.torrerix.component.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : FragmentActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun createViewBinding(): VB

    /** Runs once the binding's views are the content. */
    abstract fun onViewInflate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        onViewInflate()
    }
}
