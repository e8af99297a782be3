package com.torrerix.tool.data

/** One day of the forecast: its date ("yyyy-MM-dd"), highest and lowest temperature, and its icon as SVG text. */
data class Daily(val fxDate: String, val tempMax: String, val tempMin: String, val svg: String)
