/*
 * Wraps Glide loads in two forms: into an ImageView, or into any view's background through a
 * custom target.
 */
package com.torrerix.component.util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

object GlideUtils {
    fun load(url: String?, imageView: ImageView) {
        // Glide.with(view) ties the request to the lifecycle of whatever holds the view.
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Loads the picture at [url] as the background of [view]. */
    fun loadBackground(url: String?, view: View) {
        // The target is bound to the view, so a later load into the same view replaces this
        // request.
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            // A failed load keeps the current background, and clearing the target leaves it in
            // place as well.
            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }
}
