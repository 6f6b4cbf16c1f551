/*
 * Data binding adapters: srcCompat sets an ImageView drawable, and srb_rating sets a RatingBar
 * value but leaves it unchanged when the bound rating is null.
 */
package com.torretix.online.fragment.abs

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.xuexiang.xui.widget.progress.ratingbar.RatingBar

object DataBindingHelper {
    @JvmStatic
    @BindingAdapter("srcCompat")
    fun bindSrcCompat(imageView: ImageView, drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }
    @JvmStatic
    @BindingAdapter("srb_rating")
    fun bindSrbRating(view: RatingBar, rating: Float?) {
        if (rating == null) return
        view.rating = rating
    }
}
