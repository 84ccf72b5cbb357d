/*
 * A Picasso Transformation. It paints the source through a BitmapShader into a new bitmap of the
 * same size, filling only a rounded rectangle inset by margin. The image is not scaled, so the
 * margin strip and the corners stay transparent.
 */
package com.valvorix.betting.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Rounds the corners of a loaded picture by radius, leaving margin pixels free around it.
 */
class RoundedTransformation(
    private val radius: Float,
    private val margin: Int
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        // ARGB_8888 gives the area outside the rounded rect an alpha channel.
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(result).drawRoundRect(
            RectF(margin.toFloat(), margin.toFloat(), (source.width - margin).toFloat(), (source.height - margin).toFloat()),
            radius, radius, paint
        )
        if (source != result) source.recycle()
        return result
    }

    /**
     * Both parameters are in the key, so each radius and margin pair is cached separately.
     */
    override fun key() = "rounded(radius=$radius, margin=$margin)"
}
