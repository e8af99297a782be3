package com.torrerix.component.util

import java.util.Calendar

object CalendarUtil {
    /** The start (00:00:00.000) of the day that [time] falls in. */
    fun getDayTimestamp(time: Long): Long = Calendar.getInstance().run {
        // E.g. 14:30 on a day gives 00:00 of that day, in the default time zone.
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }
}
