/*
 * Renders one row per Daily forecast. The fxDate string is turned into a millisecond timestamp,
 * which then gives both the formatted date and the weekday name. Each row also gets a
 * left-to-right gradient bar. Its left color blends from colorList's first entry toward red as the
 * day's temperature spread widens, and it ends at colorList's second entry. The first row shows a
 * fixed decoded label instead of a weekday name.
 */
package com.torrerix.tool.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.graphics.ColorUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.tool.R
import com.torrerix.tool.data.Daily
import com.torrerix.tool.databinding.ToolItemWeatherForecastBinding

import java.util.Calendar

import kotlin.math.abs

import unnamed.DateUtil
import unnamed.StringDecoder

/**
 * colorList must hold at least two strings accepted by Color.parseColor, since indices 0 and 1 are
 * read for every row.
 */
class WeatherForecastAdapter(private val colorList:List<String>) : BaseQuickAdapter<Daily,WeatherForecastAdapter.ForecastViewHolder>(R.layout.tool_item_weather_forecast,null){

    class ForecastViewHolder(view: View) : BaseViewHolder(view){
        val binding = ToolItemWeatherForecastBinding.bind(view)
    }

    override fun convert(holder: ForecastViewHolder, item: Daily) {
        val dayStamp = changeDateToStamp(item.fxDate)
        val startColor = Color.parseColor(colorList[0])
        val endColor = Color.RED
        // Both temperatures are strings and must parse as integers. For example, max "28" and min
        // "19" give a spread of 9, which setFactor maps to 0.4.
        val factor = item.tempMax.toInt() - item.tempMin.toInt()
        val colorEvaluate = ColorUtils.blendARGB(startColor,endColor,setFactor(factor))
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,intArrayOf(
            colorEvaluate, Color.parseColor(colorList[1])
        ))
        holder.binding.apply {
            itemWeatherTop.text = item.tempMax + StringDecoder.decode("perk")
            itemWeatherMin.text = item.tempMin + StringDecoder.decode("perk")
            itemWeatherDate.text = DateUtil.formatDate(dayStamp)
            // Position 0 is the first bound row, which gets the fixed label.
            itemWeatherWeek.text = if(holder.layoutPosition == 0){
                StringDecoder.decode("o9Xtp+bX")
            }else{
                DateUtil.getWeekName(dayStamp)
            }
            itemWeatherProgress.background = drawable
            itemWeatherIv.setSVG(item.svg)
        }
    }

    /**
     * Expects three dash-separated numeric parts, year-month-day. Hour, minute and second keep the
     * current time of day from getInstance.
     */
    private fun changeDateToStamp(dateStr:String):Long{
        val list = dateStr.split('-')
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR,list[0].toInt())
        // Calendar months are zero-based, so a month part of "03" becomes 2.
        calendar.set(Calendar.MONTH,list[1].toInt() - 1 )
        calendar.set(Calendar.DAY_OF_MONTH,list[2].toInt())
        return calendar.timeInMillis
    }

    // Wider temperature ranges blend the start color further toward red
    private fun setFactor(less:Int):Float{
        // abs makes the result independent of order, so a spread of -7 also yields 0.4.
        val temp = abs(less)
        return when {
            // A spread of 20 or more blends fully to red; a spread of 7 gives 0.4.
            temp in 0..4 -> { 0.1f }
            temp in 5..9 -> { 0.4f }
            temp in 10..19 -> { 0.6f }
            else -> { 1f }
        }
    }
}
