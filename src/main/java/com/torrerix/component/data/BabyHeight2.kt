package com.torrerix.component.data

/** The two parents' heights in cm, as typed. */
data class BabyHeight2(val manHeight: String, val mateHeight: String)
