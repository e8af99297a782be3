package com.torrerix

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torrerix.baby.BabyApp
import com.torrerix.component.view.JsonBaseView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.WidgetInitializer

/** Does the platform's part under Robolectric: fills the widget map, creates and drives widgets, starts activities. */
object Host {
    /**
     * Every activity Host started, in order. The last is taken as the top window.
     */
    val activities = mutableListOf<Activity>()

    /**
     * Built anew on each call from both modules' WidgetConfig.
     */
    fun widgetMap(): Map<String, String> = mutableMapOf<String, String>().also { map ->
        listOf<WidgetInitializer>(com.torrerix.baby.const_.WidgetConfig(), com.torrerix.tool.const_.WidgetConfig())
            .forEach { it.init(map) }
    }

    /** Creates the widget registered as [type] inside an activity, hands it its JSON, then onCreate and onResume. */
    fun startWidget(type: String, viewJson: String = "", dataJson: String = "", dataListJson: String = ""): JsonBaseView {
        // setup() runs onCreate, onStart and onResume, so the widget joins a resumed activity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activities += activity
        // getValue throws for an unregistered type. The class needs a public constructor taking
        // only Context.
        val view = Class.forName(widgetMap().getValue(type)).getConstructor(Context::class.java)
            .newInstance(activity) as JsonBaseView
        // The JSON must be set before onCreate, since widgets read it there, as
        // WeatherForecastView does.
        view.setViewJson(viewJson)
        view.setDataJson(dataJson)
        view.setDataListJson(dataListJson)
        activity.setContentView(view)
        view.onCreate()
        view.onResume()
        // Runs posted work such as list layout before the caller looks at the screen.
        idle()
        return view
    }

    fun startActivity(intent: Intent): Activity {
        // Only an intent naming its class can be started here.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        activities += activity
        idle()
        return activity
    }

    /** Starts each activity the app asked for since the last call; drops those that finished. */
    fun follow() {
        idle()
        // Loops until nextStartedActivity is null, so activities started by the new ones are
        // opened as well.
        while (true) startActivity(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break)
        // Finished activities are dropped so the last entry is the live top one.
        activities.removeAll { it.isFinishing }
    }

    /** A new start of the app in the same run: the Application starts again and reads what was stored. */
    fun restartApp() {
        (RuntimeEnvironment.getApplication() as BabyApp).onCreate()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * getShownDialogs keeps every dialog shown in the test, so only those still showing count.
     */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** The windows on screen by name, the top activity first, then its open dialogs. */
    fun windows(): List<Pair<String, View>> =
        listOfNotNull(activities.lastOrNull()?.let { it.javaClass.simpleName to it.window.decorView }) +
            dialogs().map { it.javaClass.simpleName to it.window!!.decorView }

    /** Each shown view with a name: its id's name, or its class and a count where it has no id; repeats get #n. */
    fun named(root: View): List<Pair<String, View>> {
        val seen = mutableMapOf<String, Int>()
        val result = mutableListOf<Pair<String, View>>()
        fun visit(view: View) {
            if (!view.isShown) return
            // ushr 24 keeps resource ids and skips View.generateViewId ids, which have no entry
            // name. Unnamed TextViews and NumberPickers go by class, as "TextView#3".
            val base = if (view.id != View.NO_ID && view.id ushr 24 != 0) view.resources.getResourceEntryName(view.id)
            else if (view is TextView || view is NumberPicker) view.javaClass.simpleName else null
            if (base != null) {
                val n = (seen[base] ?: 0) + 1
                seen[base] = n
                // Three "item_height" views become item_height, item_height#2 and item_height#3.
                result += (if (n == 1) base else "$base#$n") to view
            }
            // Pickers are set as a whole through step, so their inner views are not listed.
            if (view is ViewGroup && view !is NumberPicker && view !is DatePicker) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(root)
        return result
    }

    /**
     * CompoundButton comes first because it is a TextView too. Empty text shows the hint in
     * parentheses. DatePicker months are 0-based, so 1 is added.
     */
    fun describe(view: View): String = when (view) {
        is CompoundButton -> "${view.text} [${if (view.isChecked) "x" else " "}]"
        is TextView -> view.text.toString().ifEmpty { "(${view.hint ?: ""})" } + (view.error?.let { " !$it" } ?: "")
        is NumberPicker -> view.value.toString()
        is DatePicker -> "${view.year}-${view.month + 1}-${view.dayOfMonth}"
        else -> ""
    }

    /**
     * Only the latest toast of the test is printed.
     */
    fun screen(): String = windows().joinToString("") { (title, window) ->
        "--- $title\n" + named(window).joinToString("") { (name, view) -> "$name: ${describe(view)}\n" }
    } + (ShadowToast.getLatestToast()?.let { "--- toast: ${ShadowToast.getTextOfLatestToast()}\n" } ?: "")

    /** The texts of the top activity's views whose names start with [prefix], in order. */
    fun texts(prefix: String): List<String> = named(activities.last().window.decorView)
        .filter { it.first.startsWith(prefix) }.map { (it.second as TextView).text.toString() }

    /** The view called [name], looked for from the topmost window down. */
    fun find(name: String): View = windows().reversed().flatMap { named(it.second) }.first { it.first == name }.second

    /** "name=value" types into a field, sets a number or a "y-M-d" date; a bare name clicks the view. */
    fun step(step: String) {
        val name = step.substringBefore('=')
        val value = step.substringAfter('=', "")
        // Step months are 1-based: "2026-12-1" sets December. "name=" clears a field, but a bare
        // name clicks it.
        when (val view = find(name)) {
            is NumberPicker -> view.value = value.toInt()
            is DatePicker -> value.split('-').map { it.toInt() }.let { (y, m, d) -> view.updateDate(y, m - 1, d) }
            is TextView -> if (step.contains('=')) view.text = value else view.performClick()
            else -> view.performClick()
        }
        // Runs after each step so an activity opened by a click is there for the next one.
        follow()
    }
}
