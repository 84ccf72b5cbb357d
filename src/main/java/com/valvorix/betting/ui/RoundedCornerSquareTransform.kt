/*
 * A Picasso transformation that center-crops a bitmap to a square and draws it with rounded
 * corners of the given radius.
 */
package com.valvorix.betting.ui

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedCornerSquareTransform(
    private val radius: Float
) : Transformation {

    /**
     * The radius is part of the key, so results with different radii are cached separately.
     */
    override fun key(): String {
        return "roundedSquare() + $radius"
    }

    override fun transform(source: Bitmap): Bitmap {
        val size = source.width.coerceAtMost(source.height)
        // Crops to the shorter side, centered: a 200x100 source gives size 100 at x 50, y 0.
        var x = (source.width - size) / 2
        var y = (source.height - size) / 2
        var squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap can return the source itself when no crop is needed, so the source is
        // recycled only when a new bitmap was made.
        if (squaredBitmap != source) {
            source.recycle()
        }
        val bitmap = Bitmap.createBitmap(size, size, squaredBitmap.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true
        canvas.drawRoundRect(0f, 0f, size.toFloat(), size.toFloat(), radius, radius, paint)
        if (squaredBitmap != bitmap) {
            squaredBitmap.recycle()
        }
        return bitmap
    }


}
