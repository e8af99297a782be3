package com.torrerix.component.dialog

import android.content.Context
import android.view.Gravity
import com.torrerix.component.data.DateInfo

/** The date picker at the bottom of the screen, opened on [date] when one is given. */
class DatePicketBottomDialog(context: Context, date: DateInfo?, callback: (DateInfo) -> Unit) :
    DatePickerDialog(context, callback) {
    init {
        // With no date given, the picker keeps the platform's default, today.
        date?.let { updateDate(it.year, it.monthOfYear, it.dayOfMonth) }
        window?.setGravity(Gravity.BOTTOM)
    }
}
