/*
 * Binds the weight items into BaseQuickAdapter rows: a picture loaded by Glide, a name, a
 * statement and an editable length. Each length field keeps its current TextWatcher in its tag. On
 * every rebind, the old watcher is removed before the new item's text is set, and only then is a
 * new watcher attached. From then on, typing writes straight into the bound item's length.
 */
package com.torrerix.baby.adapter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.baby.R
import com.torrerix.baby.data.BabyWeightComputeData
import com.torrerix.baby.databinding.BabyItemWeightComputeBinding


/**
 * The fetal weight rows. Rows 1 to 4 are typed into and keep their item's length up to date; row 0 is set
 * through the view's dialog, so a tap on its field counts as a tap on the row.
 */
class BabyWeightComputeAdapter :
    BaseQuickAdapter<BabyWeightComputeData, BabyWeightComputeAdapter.WeightViewHolder>(R.layout.baby_item_weight_compute, null) {

    /**
     * Null or blank leaves the name in the layout's colour.
     */
    private var color: String? = null

    class WeightViewHolder(view: View) : BaseViewHolder(view) {
        val binding = BabyItemWeightComputeBinding.bind(view)
    }

    /**
     * Sets the name colour for every row and rebinds them all.
     */
    fun colorSet(color: String?) {
        this.color = color
        notifyDataSetChanged()
    }

    override fun convert(holder: WeightViewHolder, item: BabyWeightComputeData) {
        holder.binding.apply {
            Glide.with(context.applicationContext).load(item.iv).into(itemIv)
            itemName.text = item.name
            itemStatement.text = item.statement
            // A colour that Color.parseColor cannot read throws while the row is being bound.
            if (!color.isNullOrBlank()) itemName.setTextColor(Color.parseColor(color))
            (itemLength.tag as? TextWatcher)?.let { itemLength.removeTextChangedListener(it) }
            // The old watcher is already removed and the new one is not yet attached, so setting
            // this text writes nothing back into any item.
            itemLength.setText(item.length)
            // Uses the holder's position at bind time, so only the first row is not typed into.
            val typed = holder.layoutPosition != 0
            itemLength.isFocusableInTouchMode = typed
            itemLength.isFocusable = typed
            // Row 0's field is not focusable, so its click listener passes the tap on to the row's
            // itemView. Typed rows clear any listener left over from an earlier bind as row 0.
            itemLength.setOnClickListener(if (typed) null else View.OnClickListener { holder.itemView.performClick() })
            // Stored in the tag so the next bind of this recycled view can find this watcher and
            // remove it.
            itemLength.tag = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Copies every change into the item, including an empty string when the field
                    // is cleared.
                    item.length = s.toString()
                }
            }.also { itemLength.addTextChangedListener(it) }
        }
    }
}
