/*
 * Binds saved growth records into RecyclerView rows, each showing a height and a date. setMColor
 * sets one text colour and one row background for all rows and then rebinds them. Until it is
 * called, the rows keep the layout's own styling.
 */
package com.torrerix.baby.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.baby.data.BabyDevelopData
import com.torrerix.baby.data.BabyMainData
import com.torrerix.baby.databinding.BabyItemBabyDevelopBinding
import com.torrerix.component.util.GlideUtils

/** One row a growth record: its height and date. */
class BabyDevelop2Adapter(private val list: List<BabyMainData>, private val context: Context) :
    RecyclerView.Adapter<BabyDevelop2Adapter.DevelopViewHolder>() {

    /**
     * An empty value means no override; both strings are stored as given and read again on every
     * bind.
     */
    private var color = ""
    private var bg = ""

    class DevelopViewHolder(val binding: BabyItemBabyDevelopBinding) : RecyclerView.ViewHolder(binding.root)

    /** Writes the rows in [color] over the picture at [bg]; a blank value keeps the default. */
    fun setMColor(color: String, bg: String, data: BabyDevelopData) {
        this.color = color
        this.bg = bg
        /**
         * Rebinds every row, because the colour and the background apply to all of them.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DevelopViewHolder(BabyItemBabyDevelopBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: DevelopViewHolder, position: Int) {
        holder.binding.apply {
            // A height of "52" is shown as "52cm".
            itemHeight.text = "${list[position].height}cm"
            itemDate.text = list[position].date
            // color has to be in a form Color.parseColor accepts, such as #RRGGBB, or binding the
            // row throws.
            if (color.isNotBlank()) {
                itemHeight.setTextColor(Color.parseColor(color))
                itemDate.setTextColor(Color.parseColor(color))
            }
            // Each bind starts a fresh Glide load of the same picture into the row's background.
            if (bg.isNotBlank()) GlideUtils.loadBackground(bg, root)
        }
    }
}
