/*
 * Shows red packet records in a vertical RecyclerView. setDataListJson parses a JSON array into
 * the adapter's list, and setDataJson passes the theme colour on to the adapter. Blank input to
 * either method leaves the adapter as it was.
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
import com.torrerix.tool.adapter.RedPckAdapter
import com.torrerix.tool.data.RedPckRecordData
import unnamed.StringUtils

/** The red packets of its data list JSON, their delete icons in the theme colour of its data JSON. */
class RedPckRecordView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    JsonBaseView(context, attributeSet) {

    val adapter = RedPckAdapter()

    /**
     * Properties initialise in order, so adapter already exists when this list is built and added
     * to the frame.
     */
    val recyclerView = RecyclerView(context).also {
        it.layoutManager = LinearLayoutManager(context)
        it.adapter = adapter
        addView(it)
    }

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isBlank(dataJson)) {
            // A missing themeColor reaches the adapter as an empty string.
            adapter.setMColor(Gson().fromJson(dataJson, BaseJsonViewData::class.java).themeColor.orEmpty())
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if (!StringUtils.isBlank(dataListJson)) {
            // The TypeToken keeps the element type at run time, so Gson builds RedPckRecordData
            // objects rather than maps.
            adapter.setList(Gson().fromJson<List<RedPckRecordData>>(dataListJson, object : TypeToken<List<RedPckRecordData>>() {}.type))
        }
    }
}
