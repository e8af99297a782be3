package com.torrerix.component.data

/** The child's blood groups that the parents' pair allows, and those it rules out. */
data class BloodData(val possible: String, val impossible: String)
