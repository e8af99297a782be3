/*
 * Asks for a single date through a bottom date picker and returns it to the caller on confirm. A
 * local DateInfo captured by both click listeners carries the picked value from the picker
 * callback to the confirm button.
 */
package com.torrerix.baby.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import com.torrerix.baby.databinding.BabyDialogBabyPlanFirstBinding
import com.torrerix.component.data.DateInfo
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.dialog.DatePicketBottomDialog
import unnamed.StringDecoder

class BabyPlanFirstDialog(context: Context, private val callback: (DateInfo) -> Unit) :
    BaseDialog<BabyDialogBabyPlanFirstBinding>(context) {
    override fun onViewInflate() {
        // Placeholder holding the last picked date until the picker replaces it.
        var date = DateInfo(0, 0, 0)
        binding.dateCertain.setOnClickListener {
            if (binding.dateSelect.text == "") {
                Toast.makeText(
                    context,
                    StringDecoder.decode("r8HQqPH7nPjRjM6U1ObM097M"),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // The DateInfo is passed on unchanged, so its monthOfYear keeps the picker's value
            // without the +1 used for display.
            callback(date)
            dismiss()
        }
        binding.dateSelect.setOnClickListener {
            DatePicketBottomDialog(context, null, {
                date = it
                // Shows the date with year, month and day suffixes and one added to the month, so
                // monthOfYear 2 appears as month 3.
                binding.dateSelect.setText(
                    "${it.year}年${it.monthOfYear + 1}月${it.dayOfMonth}日"
                )
            }).show()
        }
    }

    override fun createViewBinding(): BabyDialogBabyPlanFirstBinding {
        return BabyDialogBabyPlanFirstBinding.inflate(LayoutInflater.from(context))
    }
}
