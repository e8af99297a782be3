/*
 * Lets callers pass SVG markup as a String: setSVG parses it with AndroidSVG's SVG.getFromString
 * and hands the parsed SVG to the inherited SVGImageView.setSVG overload.
 */
package com.torrerix.tool.view

import android.content.Context
import android.util.AttributeSet
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView

/** Shows an icon given as SVG text. */
class SvgIconView(context: Context, attributeSet: AttributeSet?) : SVGImageView(context, attributeSet) {
    fun setSVG(svg: String) {
        setSVG(SVG.getFromString(svg))
    }
}
