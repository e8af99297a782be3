/*
 * Builds a list of forecast rows. setDataJson and setDataListJson parse their JSON with Gson into
 * data and days. onCreate then gives a WeatherForecastAdapter the two gradient colours and the day
 * list. The adapter is made only once, from whatever the fields hold at that moment, so both
 * setters must run before onCreate, which is the order Host.startWidget uses.
 */
package com.torrerix.tool.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.tool.adapter.WeatherForecastAdapter
import com.torrerix.tool.data.Daily
import unnamed.StringUtils

/** The days of its data list JSON, each row's bar from the gradient colours of its data JSON. */
class WeatherForecastView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(context, attributeSet) {

    /**
     * Stays the default object when the data JSON is blank; in onCreate, a null bgColorStart or
     * bgColorEnd becomes an empty string.
     */
    var data = BaseJsonViewData()

    var days: List<Daily> = emptyList()

    /**
     * Made and added as this view's child during construction; a LinearLayoutManager is vertical
     * by default, so each day is one row below the previous one.
     */
    val recyclerView = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context)
        addView(it)
    }

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if (!StringUtils.isBlank(dataListJson)) {
            // The anonymous TypeToken keeps the List<Daily> element type, which a plain class
            // literal would lose to erasure.
            days = Gson().fromJson(dataListJson, object : TypeToken<List<Daily>>() {}.type)
        }
    }

    override fun onCreate() {
        recyclerView.adapter = WeatherForecastAdapter(listOf(data.bgColorStart.orEmpty(), data.bgColorEnd.orEmpty())).apply { setList(days) }
    }
}
