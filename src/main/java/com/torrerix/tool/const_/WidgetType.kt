package com.torrerix.tool.const_

/** The tool widgets; [value] is the key the host looks a widget up by. */
enum class WidgetType {
    RED_BAG_CHOOSE_VIEW,
    WEATHER_WARN,
    WEATHER_FORECAST,
    SIMPLE_WEATHER,
    ALTITUDE_WEATHER,
    WEATHER_MODULE,
    WHITE_NOISE,
    NOISE_DETECT,
    RULER,
    PROTRACTOR,
    UNIT_CHANGE,
    COMPUTER,
    FLOATING_WINDOW,
    COUNT_DOWN_VIEW,
    CLICK_TEST,
    CLICK_TEST_NEW_VIEW,
    COOL_CLICK_VIEW,
    MAIN_COMPASS_VIEW,
    RED_BAG_SAY_VIEW,
    TOMATO_CLOCK_VIEW,
    RED_PAGE_REMAIN_VIEW,
    RED_PCK_RECORD_VIEW,
    RED_PCK_AUTO_REMIND,
    SCAN_IDENTITY,
    GREETING_CARD_TEMPLE_ALL_VIEW,
    ACCOUNT_BOOKS_VIEW;

    /**
     * Renaming a constant changes its key, e.g. WEATHER_WARN gives "weather_warn".
     */
    val value: String = name.lowercase()
}
