/*
 * Binds each RedPckRecordData into a list row, showing its money with a decoded suffix and its way
 * and date, and tinting the delete icon with an optional color string set through setMColor.
 */
package com.torrerix.tool.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.tool.R
import com.torrerix.tool.data.RedPckRecordData
import com.torrerix.tool.databinding.ToolItemRedPckBinding

import unnamed.StringDecoder

class RedPckAdapter : BaseQuickAdapter<RedPckRecordData, RedPckAdapter.RedPckViewHolder>(R.layout.tool_item_red_pck,null){

    /**
     * Empty by default, so no tint is applied until setMColor gives a non-blank value.
     */
    private var color = ""

    /**
     * A non-blank value must be accepted by Color.parseColor, such as "#FF0000", or convert throws
     * when rows bind.
     */
    fun setMColor(color:String){
        this.color = color
        // Rebinds every row so already visible items pick up the new tint at once.
        notifyDataSetChanged()
    }

    override fun convert(holder: RedPckViewHolder, item: RedPckRecordData) {
        holder.binding.apply {
            if(color.isNotBlank()) itemDelete.setColorFilter(Color.parseColor(color))
            itemMoney.text = item.money + StringDecoder.decode("ouvk")
            itemDate.text = item.way + " " + item.date
        }
    }


    class RedPckViewHolder(view:View):BaseViewHolder(view){
        /**
         * Bound once per holder, so convert reuses these views on every bind instead of looking
         * them up again.
         */
        val binding = ToolItemRedPckBinding.bind(view)
    }

}
