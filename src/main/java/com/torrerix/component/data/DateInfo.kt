package com.torrerix.component.data

/** A picked date; the month is zero-based, as Calendar's is. */
data class DateInfo(val year: Int, val monthOfYear: Int, val dayOfMonth: Int)
