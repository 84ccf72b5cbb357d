/*
 * A Picasso Transformation. It centre-crops the source to a square, then paints that square into a
 * same-sized bitmap through a BitmapShader clipped by drawCircle. Corners outside the circle stay
 * transparent.
 */
package com.valvorix.betting.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Crops a loaded picture to the largest circle it holds.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // For a 300x200 source: size 200, x = 50, y = 0.
        val size = minOf(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap can return the source itself when the crop covers it all. Recycling then
        // would destroy the pixels still needed.
        if (squared != source) source.recycle()
        val result = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        Canvas(result).drawCircle(radius, radius, radius, paint)
        squared.recycle()
        return result
    }

    /**
     * Picasso includes this in its cache key. The transform has no parameters, so a constant is
     * enough.
     */
    override fun key() = "circle"
}
