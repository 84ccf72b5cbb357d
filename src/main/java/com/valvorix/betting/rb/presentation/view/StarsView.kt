/*
 * Shows a rating of up to five stars as a row of images: full stars, empty stars, and at most one
 * partly filled star. The image resources, size and spacing are read once from XML attributes when
 * the view is built. showStars then resizes each of the five inflated ImageViews and picks each
 * one's image from the rate. For the star the rate ends inside, it builds a split bitmap.
 */
package com.valvorix.betting.rb.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.valvorix.betting.R

class StarsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private lateinit var starsImagesViews: Array<ImageView>

    @DrawableRes
    private var starImage: Int = 0

    @DrawableRes
    private var emptyStarImage: Int = 0

    @Px
    private var imageSize: Int = 0

    /**
     * -1 means no margin attribute was set, and in that case the existing margins are left
     * untouched.
     */
    @Px
    private var horizontalMargin = -1

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.stars_view, this, true)
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.StarsView, 0, 0)
            .apply {
                starImage = getResourceId(R.styleable.StarsView_starsImage, 0)
                emptyStarImage = getResourceId(R.styleable.StarsView_starsEmptyImage, 0)
                imageSize = getDimensionPixelSize(R.styleable.StarsView_starsImageSize, 0)
                horizontalMargin = getDimensionPixelSize(R.styleable.StarsView_starsHorizontalMargin, -1)
            }.recycle()
        // The inflated layout must contain these five ids, or the !! lookups throw during
        // construction.
        starsImagesViews = arrayOf(
            findViewById<ImageView>(R.id.imgFirstStar)!!,
            findViewById<ImageView>(R.id.imgSecondStar)!!,
            findViewById<ImageView>(R.id.imgThirdStar)!!,
            findViewById<ImageView>(R.id.imgFourthStar)!!,
            findViewById<ImageView>(R.id.imgFifthStar)!!
        )
    }

    /**
     * Stars are counted from 1 because of the increment inside the createLayoutParams call. With
     * rate 3.5, stars 1 to 3 are full, star 4 gets the split bitmap and star 5 is empty. A whole
     * rate such as 3.0 gives no split star, because star 4's difference is exactly 1.
     */
    fun showStars(rate: Double) {
        var starNumber = 0
        for (imageView in starsImagesViews) {
            imageView.layoutParams = createLayoutParams(imageView, starNumber++)
            // The filled fraction is truncated to tenths: rate 2.37 gives 23.7 - 20 = 3.7, which
            // truncates to 3, so 0.3 of the star is filled.
            when {
                (starNumber <= rate) ->
                    imageView.setImageResource(starImage)
                ((starNumber - rate) < 1 && (starNumber - rate) > 0) ->
                    imageView.setImageBitmap(
                        getCombinedBitmap(
                            rate = 0.1 * (((rate * 10) - (rate.toInt() * 10)).toInt())
                        )
                    )
                else ->
                    imageView.setImageResource(emptyStarImage)
            }
        }
    }

    /**
     * Reuses the view's LinearLayout params when present. The first star gets only an end margin,
     * the last only a start margin and the middle ones both, so neighbours sit 2 × margin apart
     * and the row's outer edges stay flush.
     */
    private fun createLayoutParams(imageView: ImageView, starNumber: Int): LayoutParams {
        var layoutParams: LayoutParams =
            (imageView.layoutParams as? LayoutParams)?.apply {
                width = imageSize
                height = imageSize
            } ?: LayoutParams(imageSize, imageSize)
        if (horizontalMargin != -1) {
            when (starNumber) {
                0 -> layoutParams.marginEnd = horizontalMargin
                starsImagesViews.lastIndex -> layoutParams.marginStart = horizontalMargin
                else -> {
                    layoutParams.marginStart = horizontalMargin
                    layoutParams.marginEnd = horizontalMargin
                }
            }
        }
        return layoutParams
    }

    // Draws the left part of the star filled and the rest empty, split by the fractional rate
    private fun getCombinedBitmap(rate: Double): Bitmap {
        val starBitmap = AppCompatResources.getDrawable(context, starImage)?.toBitmap()
        val emptyStarBitmap = AppCompatResources.getDrawable(context, emptyStarImage)?.toBitmap()
        // Both drawables are turned into bitmaps, and if either is missing this throws.
        if (starBitmap == null || emptyStarBitmap == null) {
            throw NullPointerException("star images must be not null")
        }
        val combinedBitmap =
            Bitmap.createBitmap(starBitmap.width, starBitmap.height, Bitmap.Config.ARGB_8888)
        val combinedCanvas = Canvas(combinedBitmap)
        // The split point is rate times the width: rate 0.5 on a 40-pixel star takes pixels 0 to
        // 20 from the full image and 20 to 40 from the empty one, on a canvas the size of the full
        // star.
        val starWidth = (rate * starBitmap.width).toInt()
        combinedCanvas.apply {
            drawBitmap(
                starBitmap,
                Rect(0, 0, starWidth, starBitmap.height),
                Rect(0, 0, starWidth, height),
                null
            )
            drawBitmap(
                emptyStarBitmap,
                Rect(starWidth, 0, starBitmap.width, starBitmap.height),
                Rect(starWidth, 0, width, height),
                null
            )
        }
        emptyStarBitmap.recycle()
        starBitmap.recycle()
        return combinedBitmap
    }
}
