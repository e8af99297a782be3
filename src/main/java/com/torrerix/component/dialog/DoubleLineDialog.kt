/*
 * Shows two NumberPickers side by side in an AlertDialog and passes both of their values to the
 * callback when the positive button is pressed.
 */
package com.torrerix.component.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.NumberPicker

/** Two wheels, weeks (0 to 42) and days (0 to 6); certain hands both on. */
class DoubleLineDialog(context: Context, themeColor: String?, callback: (Int, Int) -> Unit) : AlertDialog(context) {
    val weeks = NumberPicker(context).apply { maxValue = 42 }
    val days = NumberPicker(context).apply { maxValue = 6 }

    init {
        setView(LinearLayout(context).apply {
            // A width of 0 with weight 1 splits the row evenly between the two pickers; -2 is
            // WRAP_CONTENT for the height.
            addView(weeks, LinearLayout.LayoutParams(0, -2, 1f))
            addView(days, LinearLayout.LayoutParams(0, -2, 1f))
        })
        setButton(BUTTON_POSITIVE, "确定") { _, _ -> callback(weeks.value, days.value) }
        setOnShowListener {
            // AlertDialog creates its buttons only when it is shown, so the colour is set in the
            // show listener; it must be in a form Color.parseColor accepts.
            if (!themeColor.isNullOrEmpty()) getButton(BUTTON_POSITIVE).setTextColor(Color.parseColor(themeColor))
        }
    }
}
