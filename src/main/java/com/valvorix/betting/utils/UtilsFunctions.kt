/*
 * Holds unrelated helpers: classifying network errors, building a filled rounded-rectangle
 * drawable, checking a top rank, assembling the push-settings body and making random ids. Only
 * createPushSettingsBody touches shared state, reading and possibly writing the stored settings
 * JSON in PreferenceUtils.
 */
package com.valvorix.betting.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import com.apollographql.apollo.exception.ApolloCanceledException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.google.gson.Gson
import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.exceptions.ServerException
import com.valvorix.betting.model.TypesModel
import com.valvorix.betting.users_rating.domain.model.UserRatingModel
import com.valvorix.betting.utils.preference.PreferenceUtils
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeoutException

object UtilsFunctions {
    /**
     * Uses is-checks, so subclasses of the listed network, timeout, cancellation and server
     * exceptions also count; only the error itself is tested, not its cause.
     */
    fun isConnectionError(error: Throwable): Boolean {
        return error is UnknownHostException || error is SocketTimeoutException || error is ApolloNetworkException || error is TimeoutException || error is ConnectException || error is ServerException || error is UnknownHostException || error is ApolloHttpException || error is InterruptedIOException || error is ApolloCanceledException
    }

    fun createRoundRectShapeDrawable(radius: Float, color: Int): Drawable {
        // RoundRectShape takes eight values, an x and y radius per corner, so every corner gets
        // the same circular radius; the null inset leaves the shape solid.
        val radii = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )
        val r = RoundRectShape(radii, null, null)
        val shapeDrawable = ShapeDrawable(r)
        shapeDrawable.paint.color = color
        return shapeDrawable
    }

    fun isUserTop(model: UserRatingModel): Boolean {
        val range = 1..3
        // Ranks 1 through 3 inclusive count; a null rank gives false.
        return model.rank != null && range.contains(model.rank)
    }

    fun createPushSettingsBody(
        utils: PreferenceUtils,
        gson: Gson,
        token: String?
    ): SettingBody {
        // With no stored settings, a default TypesModel is saved as JSON first so later calls read
        // back the same model.
        val model = if (utils.gSettings != null) {
            gson.fromJson(utils.gSettings, TypesModel::class.java)
        } else {
            val m = TypesModel()
            utils.gSettings = gson.toJson(m)
            m
        }

        val body = SettingBody()
        body.language = LocaleUtils.getNetworkLanguage()
        body.sandbox = false
        body.token = token
        body.types = model
        return body
    }

    fun getRandomId(): String = UUID.randomUUID().toString()
}
