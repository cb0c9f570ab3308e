/*
 * Glide calls setResource with each loaded bitmap, and the view's height is set before the bitmap
 * is shown.
 */
package app.datastore

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Glide target of a reader page: the page fills the screen's width and its height keeps the
 * image's proportions.
 */
class BitmapScaleTarget(private val context: Context, view: ImageView) : ImageViewTarget<Bitmap>(view) {
    override fun setResource(resource: Bitmap?) {
        if (resource != null) {
            val params = view.layoutParams
            // The screen width is multiplied first, then divided by the bitmap width. An 800 by
            // 1200 bitmap on a 1080-pixel-wide screen gets 1080 * 1200 / 800 = 1620.
            params.height = context.resources.displayMetrics.widthPixels * resource.height / resource.width
            view.layoutParams = params
        }
        view.setImageBitmap(resource)
    }
}
