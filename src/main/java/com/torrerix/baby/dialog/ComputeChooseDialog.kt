/*
 * Builds its content in code as a vertical list of four labels rather than from a layout file.
 * Tapping a label passes that label's text to the callback and then closes the dialog.
 */
package com.torrerix.baby.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torrerix.baby.data.ComputeUtilsData
import unnamed.StringUtils

/** Offers the four ABO blood groups, in the button colour of [data] when it has one, and hands the chosen one on. */
class ComputeChooseDialog(context: Context, private val data: ComputeUtilsData?, private val callback: (String) -> Unit) :
    Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf("A", "B", "AB", "O").forEach { group ->
                addView(TextView(context).apply {
                    text = group
                    gravity = Gravity.CENTER
                    // The padding values are raw pixels.
                    setPadding(48, 32, 48, 32)
                    // The colour applies only when buttonColor is present and not empty; a value
                    // Color.parseColor rejects throws while the dialog is being created.
                    data?.buttonColor?.takeUnless { StringUtils.isEmpty(it) }?.let { setTextColor(Color.parseColor(it)) }
                    setOnClickListener {
                        // The callback runs before dismiss, so the dialog is still showing while
                        // it runs.
                        callback(group)
                        dismiss()
                    }
                })
            }
        })
    }
}
