/*
 * Starts one widget or activity under Robolectric from JVM properties and prints Host.screen
 * before and after the scripted steps. With -Dwidget, the file's viewJson, dataJson and
 * dataListJson feed Host.startWidget. Otherwise every top-level key of the file becomes a string
 * extra of the activity's Intent.
 */
package com.torrerix

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Intent
import org.robolectric.RuntimeEnvironment

/**
 * The start command (see README): -Dwidget=<type> or -Dactivity=<class>, -Djson=<file>, and optionally
 * -Dsteps="name=value;name;..." to type and click as a user would. Prints the screen after the start and
 * after the steps.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    /**
     * A missing element or JSON null gives empty text, and a primitive gives its unquoted string.
     * An object or array gives its JSON text, so a nested dataJson object still reaches the widget
     * as a string.
     */
    private fun text(element: JsonElement?): String =
        if (element == null || element.isJsonNull) "" else if (element.isJsonPrimitive) element.asString else element.toString()

    @Test
    fun start() {
        val json = System.getProperty("json")?.let { JsonParser.parseString(File(it).readText()).asJsonObject }
        val widget = System.getProperty("widget")
        if (widget != null) {
            Host.startWidget(widget, text(json?.get("viewJson")), text(json?.get("dataJson")), text(json?.get("dataListJson")))
        } else {
            val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), System.getProperty("activity"))
            json?.entrySet()?.forEach { (key, value) -> intent.putExtra(key, text(value)) }
            Host.startActivity(intent)
        }
        print("=== started\n" + Host.screen())
        // Blank pieces from a trailing ';' are dropped, so "a=1; b;" gives "a=1" and " b", which
        // the next line trims to "b".
        val steps = System.getProperty("steps").orEmpty().split(';').filter { it.isNotBlank() }
        steps.forEach { Host.step(it.trim()) }
        if (steps.isNotEmpty()) print("=== after ${steps.joinToString("; ")}\n" + Host.screen())
    }
}
