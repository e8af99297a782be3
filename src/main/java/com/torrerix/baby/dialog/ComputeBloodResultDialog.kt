/*
 * Fills a two-line result dialog according to the runtime type of result, with an optional card
 * background taken from data. A BloodData gives the possible and impossible groups. A Pregnant
 * gives the due date and the current week. A BabyHeight2 gives one predicted height for a boy and
 * one for a girl. Any other type, or null, leaves both lines as the layout has them.
 */
package com.torrerix.baby.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.baby.data.ComputeUtilsData
import com.torrerix.baby.databinding.BabyDialogComputeResultBinding
import com.torrerix.component.data.BabyHeight2
import com.torrerix.component.data.BloodData
import com.torrerix.component.data.Pregnant
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import java.text.DecimalFormat
import unnamed.StringUtils

/** Shows a result of ComputeCommonActivity: a BloodData, a Pregnant, or the adult heights a BabyHeight2 predicts. */
class ComputeBloodResultDialog(context: Context, private val result: Any?, private val data: ComputeUtilsData?) :
    BaseDialog<BabyDialogComputeResultBinding>(context) {

    override fun createViewBinding(): BabyDialogComputeResultBinding {
        return BabyDialogComputeResultBinding.inflate(LayoutInflater.from(context))
    }

    override fun onViewInflate() {
        // The background loads only when cardUrl is present and StringUtils does not report it as
        // empty.
        data?.cardUrl?.takeUnless { StringUtils.isEmpty(it) }?.let { GlideUtils.loadBackground(it, binding.root) }
        when (result) {
            is BloodData -> {
                binding.resultText1.text = result.possible
                binding.resultText2.text = result.impossible
            }
            is Pregnant -> {
                binding.resultText1.text = "预产期：${result.dueDate}"
                binding.resultText2.text = "当前孕周：${result.week}周"
            }
            is BabyHeight2 -> {
                // Mid-parental height: the parents' mean, 6.5 cm up for a boy and down for a girl.
                val sum = result.manHeight.toDouble() + result.mateHeight.toDouble()
                val format = DecimalFormat("#.#")
                binding.resultText1.text = "男孩：${format.format((sum + 13) / 2)}cm"
                binding.resultText2.text = "女孩：${format.format((sum - 13) / 2)}cm"
            }
        }
        // The close button dismisses the dialog; the back key and outside taps follow Dialog's
        // defaults.
        binding.resultClose.setOnClickListener { dismiss() }
    }
}
