/*
 * Opens the develop dialog over a background picture whose URL arrives in the start intent, and
 * publishes the record the dialog returns.
 */
package com.torrerix.baby.activity

import android.view.LayoutInflater
import com.torrerix.baby.data.BabyMainData
import com.torrerix.baby.databinding.BabyActivityBabyDevelopBinding
import com.torrerix.baby.dialog.BabyDevelopDaysDialog
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import unnamed.BabyDataBus
import unnamed.StringDecoder

/** Takes one growth record through BabyDevelopDaysDialog, hands it to BabyDevelopView on BabyDataBus and ends. */
class BabyDevelopActivity : BaseActivity<BabyActivityBabyDevelopBinding>() {
    override fun createViewBinding(): BabyActivityBabyDevelopBinding {
        return BabyActivityBabyDevelopBinding.inflate(LayoutInflater.from(this))
    }

    override fun onViewInflate() {
        // The extra's key comes from StringDecoder; getStringExtra gives null when the extra is
        // absent, and that null is passed on as the URL.
        GlideUtils.loadBackground(intent.getStringExtra(StringDecoder.decode("")), binding.root)
        // The callback splits what the dialog returns into height and date, then sets the bus's
        // LiveData value, which has to happen on the main thread.
        BabyDevelopDaysDialog(this) { (height, date) ->
            BabyDataBus.getLiveData().value = BabyMainData(height, date)
        }.apply {
            // Any dismissal of the dialog finishes the activity, so the activity never stays open
            // without it.
            setOnDismissListener { finish() }
            show()
        }
    }
}
