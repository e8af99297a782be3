/*
 * Registers this module's widget views with a WidgetInitializer caller. When init runs,
 * WidgetConfig fills the map it is given. Each key is a WidgetType value string, and each value is
 * the canonical class name of the view registered for that type. Names are stored as plain strings
 * rather than Class objects. @Keep on the class and on init stops R8 or ProGuard shrinking from
 * removing or renaming them.
 */
package com.torrerix.tool.const_

import androidx.annotation.Keep

import com.torrerix.tool.view.AccountBooksView
import com.torrerix.tool.view.AltitudeWeatherView
import com.torrerix.tool.view.ClickTestView
import com.torrerix.tool.view.ClickTestViewSecond
import com.torrerix.tool.view.ComputeView
import com.torrerix.tool.view.CoolClickView
import com.torrerix.tool.view.CountDownView
import com.torrerix.tool.view.FloatingWindowView
import com.torrerix.tool.view.GreetingCardTempleAllView
import com.torrerix.tool.view.MineCompassView
import com.torrerix.tool.view.NoiseDetectionView
import com.torrerix.tool.view.ProtractorView
import com.torrerix.tool.view.RedBagChoosView
import com.torrerix.tool.view.RedBagSaysView
import com.torrerix.tool.view.RedPackAutoRemindView
import com.torrerix.tool.view.RedPageRemainView
import com.torrerix.tool.view.RedPckRecordView
import com.torrerix.tool.view.RulerView
import com.torrerix.tool.view.ScanIdentifyView
import com.torrerix.tool.view.SimpleWeatherView
import com.torrerix.tool.view.TomatoClockView
import com.torrerix.tool.view.UnitChangeView
import com.torrerix.tool.view.WeatherForecastView
import com.torrerix.tool.view.WeatherModule
import com.torrerix.tool.view.WeatherWarnView
import com.torrerix.tool.view.WhiteNoiseView

import unnamed.WidgetInitializer

/**
 * 组件启动类
 */
@Keep
class WidgetConfig : WidgetInitializer {

    /**
     * Adds entries to the caller's map instead of returning a new one. Each assignment replaces
     * any earlier entry under the same key. So if two WidgetType constants shared a value, the
     * later line would win.
     */
    @Keep
    override fun init(widgetMap: MutableMap<String, String>) {
        // canonicalName gives the dotted name, for example com.torrerix.tool.view.RedBagChoosView,
        // and these named classes make it non-null.
        widgetMap[WidgetType.RED_BAG_CHOOSE_VIEW.value] = RedBagChoosView::class.java.canonicalName
        widgetMap[WidgetType.WEATHER_WARN.value] = WeatherWarnView::class.java.canonicalName
        widgetMap[WidgetType.WEATHER_FORECAST.value] = WeatherForecastView::class.java.canonicalName
        widgetMap[WidgetType.SIMPLE_WEATHER.value] = SimpleWeatherView::class.java.canonicalName
        widgetMap[WidgetType.ALTITUDE_WEATHER.value] = AltitudeWeatherView::class.java.canonicalName
        widgetMap[WidgetType.WEATHER_MODULE.value] = WeatherModule::class.java.canonicalName
        widgetMap[WidgetType.WHITE_NOISE.value] = WhiteNoiseView::class.java.canonicalName
        widgetMap[WidgetType.NOISE_DETECT.value] = NoiseDetectionView::class.java.canonicalName
        widgetMap[WidgetType.RULER.value] = RulerView::class.java.canonicalName
        widgetMap[WidgetType.PROTRACTOR.value] = ProtractorView::class.java.canonicalName
        widgetMap[WidgetType.UNIT_CHANGE.value] = UnitChangeView::class.java.canonicalName
        widgetMap[WidgetType.COMPUTER.value] = ComputeView::class.java.canonicalName
        widgetMap[WidgetType.FLOATING_WINDOW.value] = FloatingWindowView::class.java.canonicalName
        widgetMap[WidgetType.COUNT_DOWN_VIEW.value] = CountDownView::class.java.canonicalName
        // The two click test views are kept apart by distinct type keys, so both can be
        // registered.
        widgetMap[WidgetType.CLICK_TEST.value] = ClickTestView::class.java.canonicalName
        widgetMap[WidgetType.CLICK_TEST_NEW_VIEW.value] = ClickTestViewSecond::class.java.canonicalName
        widgetMap[WidgetType.COOL_CLICK_VIEW.value] = CoolClickView::class.java.canonicalName
        widgetMap[WidgetType.MAIN_COMPASS_VIEW.value] = MineCompassView::class.java.canonicalName
        widgetMap[WidgetType.RED_BAG_SAY_VIEW.value] = RedBagSaysView::class.java.canonicalName
        widgetMap[WidgetType.TOMATO_CLOCK_VIEW.value] = TomatoClockView::class.java.canonicalName
        widgetMap[WidgetType.RED_PAGE_REMAIN_VIEW.value] = RedPageRemainView::class.java.canonicalName
        widgetMap[WidgetType.RED_PCK_RECORD_VIEW.value] = RedPckRecordView::class.java.canonicalName
        widgetMap[WidgetType.RED_PCK_AUTO_REMIND.value] = RedPackAutoRemindView::class.java.canonicalName
        widgetMap[WidgetType.SCAN_IDENTITY.value] = ScanIdentifyView::class.java.canonicalName
        widgetMap[WidgetType.GREETING_CARD_TEMPLE_ALL_VIEW.value] = GreetingCardTempleAllView::class.java.canonicalName
        // A view is only registered under a type key once a line like these maps it here, so a new
        // widget needs both a WidgetType constant and an entry.
        widgetMap[WidgetType.ACCOUNT_BOOKS_VIEW.value] = AccountBooksView::class.java.canonicalName
    }
}
