package com.torrerix.component.util.Ding

import android.content.Context
import android.widget.TextView

object RemindUtil {
    /** Marks each field that still has to be filled in and moves the focus to the first. */
    fun remind(context: Context, views: List<TextView>) {
        // With an empty list, nothing is marked and focus does not move.
        views.forEach { it.error = "请填写" }
        views.firstOrNull()?.requestFocus()
    }
}
