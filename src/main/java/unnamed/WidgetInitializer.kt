package unnamed

/** Puts the widgets of one module into the host's map: widget type value to view class name. */
interface WidgetInitializer {
    /**
     * Each module gets the same map, so Host ends with every module's widgets in one.
     */
    fun init(widgetMap: MutableMap<String, String>)
}
