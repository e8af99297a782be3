/*
 * Starts each tool widget type through Host and checks that it creates the class registered for
 * it. Two widgets are then fed list JSON, and the rows' texts are read back by id prefix in list
 * order.
 */
package com.torrerix.tool

import android.widget.ImageView
import com.torrerix.Host
import com.torrerix.tool.const_.WidgetType
import com.torrerix.tool.view.RedPckRecordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolWidgetsTest {
    @Test
    fun everyTypeCreatesItsView() {
        // Each widget type's map entry must name exactly the class that startWidget builds.
        WidgetType.values().forEach { type ->
            assertEquals(Host.widgetMap()[type.value], Host.startWidget(type.value).javaClass.canonicalName)
        }
        // No two widget types share a value, so none of them overwrites another in the map.
        assertEquals(26, WidgetType.values().map { it.value }.toSet().size)
    }

    @Test
    fun redPacketsShowOneRowEach() {
        val view = Host.startWidget(WidgetType.RED_PCK_RECORD_VIEW.value, dataJson = """{"themeColor":"#E53935"}""",
            dataListJson = """[{"money":"8.88","way":"group","date":"12-01"},{"money":"1.5","way":"friend","date":"12-02"}]""")
        // Each money text is the JSON money followed by the same suffix, and each date text is the
        // way and the date joined by a space.
        assertEquals(listOf("8.88ouvk", "1.5ouvk"), Host.texts("item_money"))
        assertEquals(listOf("group 12-01", "friend 12-02"), Host.texts("item_date"))
        // The first row's delete icon has a colour filter set.
        assertNotNull(((view as RedPckRecordView).adapter.getViewByPosition(0, R.id.item_delete) as ImageView).colorFilter)
    }

    @Test
    fun theForecastShowsOneRowADay() {
        // A minimal valid SVG, so each row's icon can be parsed.
        val svg = "<svg xmlns='http://www.w3.org/2000/svg' viewBox='0 0 4 4'><rect width='4' height='4'/></svg>"
        val days = listOf("2026-12-14" to "12", "2026-12-15" to "9", "2026-12-16" to "7")
            .joinToString(",", "[", "]") { """{"fxDate":"${it.first}","tempMax":"${it.second}","tempMin":"1","svg":"$svg"}""" }
        Host.startWidget(WidgetType.WEATHER_FORECAST.value, dataJson = """{"bgColorStart":"#4FC3F7","bgColorEnd":"#FFB74D"}""",
            dataListJson = days)
        assertEquals(listOf("12perk", "9perk", "7perk"), Host.texts("item_weather_top"))
        assertEquals(listOf("2026-12-14", "2026-12-15", "2026-12-16"), Host.texts("item_weather_date"))
        // December 15 and 16, 2026 are a Tuesday and a Wednesday, and those rows show the full
        // Chinese weekday names. The first row shows other text instead of a weekday.
        assertEquals(listOf("o9Xtp+bX", "星期二", "星期三"), Host.texts("item_weather_week"))
    }
}
