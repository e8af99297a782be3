package com.torrerix.component.data

/** The data JSON fields that the widgets share: a background picture or gradient, and the theme colour. */
open class BaseJsonViewData(
    val bgImgUrl: String? = "",
    val bgColorStart: String? = "",
    val bgColorEnd: String? = "",
    val themeColor: String? = "",
)
