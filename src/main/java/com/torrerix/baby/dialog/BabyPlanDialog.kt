/*
 * Edits one plan entry in a dialog anchored to the bottom of the screen. The user picks one of
 * three category buttons, fills in the plan, address and other text, and confirms. The chosen
 * category is held in select, which each category button overwrites after resetView clears every
 * highlight. onViewInflate wires the listeners in initView before initData replays a click for the
 * entry's existing title, so the entry's category replaces the default forget selection. On
 * confirm, plan and address must be non-empty, the view model's wait day is updated when the wait
 * category is involved, and the callback receives a new BabyPlanInfo.
 */
package com.torrerix.baby.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.torrerix.baby.data.BabyPlanInfo
import com.torrerix.baby.databinding.BabyDialogBabyPlanBinding
import com.torrerix.baby.viewmodel.BabyPlanViewmodel
import com.torrerix.component.dialog.BaseDialog
import unnamed.DateUtil
import unnamed.StringDecoder

class BabyPlanDialog(
    context: Context,
    private val babyPlanInfo: BabyPlanInfo,
    private val viewmodel: BabyPlanViewmodel,
    private val callback: (BabyPlanInfo) -> Unit
) :
    BaseDialog<BabyDialogBabyPlanBinding>(context) {


    /**
     * Anchors the dialog window to the bottom of the screen.
     */
    override val gravity: Int
        get() = Gravity.BOTTOM

    /**
     * Category key sent back as the title; initView's default click sets it before the user sees
     * the dialog.
     */
    private var select = ""
    /**
     * Cleared the first time the layout listener sees a keyboard-sized gap.
     */
    private var isFirst = true

    /**
     * Loads one icon per category from viewmodel.iconMap, using the same keys the category buttons
     * store in select, and copies the entry's text into the inputs. A title matching none of the
     * three keys leaves the forget default from initView.
     */
    private fun initData() {
        Glide.with(context.applicationContext)
            .load(viewmodel.iconMap[StringDecoder.decode("osrgpM7q")])
            .into(binding.forgetIv)
        Glide.with(context.applicationContext)
            .load(viewmodel.iconMap[StringDecoder.decode("o9TAp9Ly")])
            .into(binding.checkIv)
        Glide.with(context.applicationContext)
            .load(viewmodel.iconMap[StringDecoder.decode("otDipcvV")])
            .into(binding.waitIv)
        binding.date.setText(DateUtil.format(viewmodel.currentDate))

        binding.plan.setText(babyPlanInfo.plan)
        binding.address.setText(babyPlanInfo.address)
        binding.other.setText(babyPlanInfo.ohter)
        // performClick only has an effect because initView has already attached the click
        // listeners.
        when (babyPlanInfo.title) {
            StringDecoder.decode("osrgpM7q") -> {
                binding.forget.performClick()
            }
            StringDecoder.decode("o9TAp9Ly") -> {
                binding.check.performClick()
            }
            StringDecoder.decode("otDipcvV") -> {
                binding.wait.performClick()
            }
        }
    }

    private fun initView() {
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.certain.setOnClickListener {
            val plan = binding.plan.text.toString()
            val address = binding.address.text.toString()
            val other = binding.other.text.toString()
            // Plan is checked before address, so only the first missing field gets a toast; other
            // may stay empty.
            if (plan == "") {
                Toast.makeText(context, StringDecoder.decode("r8HQqc/hn/bdgveQ1/LB097M"), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (address == "") {
                Toast.makeText(
                    context,
                    StringDecoder.decode("r8HQqc/hn/bdj8WB1+fT097M"),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }
            // Choosing the wait category stores the current date as the wait day; moving an entry
            // that was in wait to another category stores 0; every other case leaves the stored
            // value alone.
            if (select == StringDecoder.decode("otDipcvV")) {
                viewmodel.saveWaitOutDay(context, viewmodel.currentDate)
            } else if (babyPlanInfo.title == StringDecoder.decode("otDipcvV")) {
                viewmodel.saveWaitOutDay(context, 0)
            }
            // A new BabyPlanInfo is built with select as its title rather than changing the one
            // passed in.
            callback(BabyPlanInfo(select, plan, address, other))
            dismiss()
        }
        // Each category button clears all three backgrounds first, so only the last tapped button
        // stays highlighted.
        binding.forget.setOnClickListener {
            resetView()
            binding.forget.setBackgroundColor(Color.parseColor(StringDecoder.decode("ZCghBzc0PA==")))
            select = StringDecoder.decode("osrgpM7q")
        }
        binding.check.setOnClickListener {
            resetView()
            binding.check.setBackgroundColor(Color.parseColor(StringDecoder.decode("ZCghBzc0PA==")))
            select = StringDecoder.decode("o9TAp9Ly")
        }
        binding.wait.setOnClickListener {
            resetView()
            binding.wait.setBackgroundColor(Color.parseColor(StringDecoder.decode("ZCghBzc0PA==")))
            select = StringDecoder.decode("otDipcvV")
        }
        // Makes forget the default selection; initData may later replace it with the entry's own
        // category.
        binding.forget.performClick()
        // Shrink the dialog when the soft keyboard covers part of the screen
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = ScreenUtils.getScreenHeight()
            // keypadHeight is the screen height minus the bottom of the visible frame. On a 2000
            // px screen with a visible bottom of 1200, the gap is 800, above the 300 threshold, so
            // the window is set to 1200 high. A bottom of 1900 gives 100 and is treated as no
            // keyboard.
            val keypadHeight = screenHeight - rect.bottom
            if (keypadHeight > screenHeight * 0.15) {
                window?.setLayout(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight() - keypadHeight)
                isFirst = false
            } else {
                if (isFirst) {
                    window?.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
                } else {
                    window?.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }

    /**
     * Paints all three category buttons in the same unselected colour before one of them is
     * highlighted again.
     */
    private fun resetView() {
        binding.wait.setBackgroundColor(Color.parseColor(StringDecoder.decode("ZF5XcUFCSkNI")))
        binding.forget.setBackgroundColor(Color.parseColor(StringDecoder.decode("ZF5XcUFCSkNI")))
        binding.check.setBackgroundColor(Color.parseColor(StringDecoder.decode("ZF5XcUFCSkNI")))
    }

    /**
     * initView must run first so initData's performClick calls reach the listeners.
     */
    override fun onViewInflate() {
        initView()
        initData()
    }

    override fun createViewBinding(): BabyDialogBabyPlanBinding {
        return BabyDialogBabyPlanBinding.inflate(LayoutInflater.from(context))
    }
}
