package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtil {
    /** Reads "2024-3-7" (year-month-day) as the start of that day. */
    fun parseDate(date: String): Long = SimpleDateFormat("y-M-d", Locale.CHINA).parse(date)!!.time

    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time))

    fun format(time: Long): String = SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(Date(time))

    /** Whole days from start to end; negative when end comes first. */
    fun daysBetween(start: Long, end: Long): Int = TimeUnit.MILLISECONDS.toDays(end - start).toInt()

    /**
     * With Locale.CHINA, EEEE gives names such as 星期二.
     */
    fun getWeekName(time: Long): String = SimpleDateFormat("EEEE", Locale.CHINA).format(Date(time))
}
