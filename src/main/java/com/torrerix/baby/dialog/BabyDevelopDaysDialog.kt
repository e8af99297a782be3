/*
 * Collects a date and a typed height in a dialog and hands both to the caller's callback. Tapping
 * the weight field opens a date picker whose result fills that field. Confirm validates both
 * fields before calling back and closing, and cancel only closes.
 */
package com.torrerix.baby.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.baby.databinding.BabyDevelopDialogBinding
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.Ding.RemindUtil

class BabyDevelopDaysDialog(context: Context, val callback: (ArrayList<String>) -> Unit) :
    BaseDialog<BabyDevelopDialogBinding>(context) {
    override fun onViewInflate() {
        binding.weight.setOnClickListener {
            DatePickerDialog(context) { date ->
                binding.weight.setText("${date.year}.${date.monthOfYear + 1}.${date.dayOfMonth}")
            }.show()
        }
        binding.yes.setOnClickListener {
            // Both fields must be non-empty, and each empty one is flagged on failure; the callback
            // receives height first, then the date text.
            if (binding.height.text.toString() != "" && binding.weight.text.toString() != "") {
                val weight = binding.weight.text.toString()
                val height = binding.height.text.toString()
                callback(arrayListOf(height, weight))
                dismiss()
            } else {
                // Only the fields whose text is still empty are passed to RemindUtil.remind, so an
                // already filled field is not flagged.
                RemindUtil.remind(context, listOf(binding.height, binding.weight).filter { it.text.toString() == "" })
            }
        }
        binding.no.setOnClickListener {
            dismiss()
        }
    }

    override fun createViewBinding(): BabyDevelopDialogBinding {
        return BabyDevelopDialogBinding.inflate(LayoutInflater.from(context))
    }
}
