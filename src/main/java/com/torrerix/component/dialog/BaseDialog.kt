/*
 * Gives dialogs the same binding setup as BaseActivity, and also places the window by a gravity
 * that subclasses may override. The gravity is applied before onViewInflate runs.
 */
package com.torrerix.component.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    /**
     * Assigned in onCreate, which runs when the dialog is first created or shown; reading it
     * earlier throws.
     */
    lateinit var binding: VB

    /** Where the window sits on the screen. */
    open val gravity: Int
        get() = Gravity.CENTER

    abstract fun createViewBinding(): VB

    abstract fun onViewInflate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        // If window is null, the gravity step is skipped.
        window?.setGravity(gravity)
        onViewInflate()
    }
}
