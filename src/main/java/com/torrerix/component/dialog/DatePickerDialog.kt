package com.torrerix.component.dialog

import android.content.Context
import com.torrerix.component.data.DateInfo

/** The platform's date picker; hands the picked date on as DateInfo, its month zero-based. */
open class DatePickerDialog(context: Context, callback: (DateInfo) -> Unit) : android.app.DatePickerDialog(context) {
    init {
        // The platform's month is zero-based and is passed on unchanged.
        setOnDateSetListener { _, year, month, dayOfMonth -> callback(DateInfo(year, month, dayOfMonth)) }
    }
}
