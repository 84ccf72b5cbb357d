/*
 * Declares the operations for forecast detail data: loading a forecast with its first comment
 * page, paging, re-sorting and posting comments, and filing complaints. Every result is an RxJava
 * Single or Completable.
 */
package com.valvorix.betting.forecasts.domain.interactor.forecast_detail

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.forecasts.domain.model.ForecastDetailDataModel
import com.valvorix.betting.model.CommentModel
import io.reactivex.Completable
import io.reactivex.Single

interface ForecastDetailInteractor {

    fun loadData(forecastId: String, isNonFootball: Boolean): Single<ForecastDetailDataModel>

    /**
     * The Triple holds the visible comments, whether another page exists, and an ad model.
     */
    fun commentFilterChange(
        forecastId: String,
        sortType: CommentsOrder
    ): Single<Triple<List<CommentModel>, Boolean, AdsModel>>

    fun complaint(objectId: String, objectClass: ComplaintObjectClass, type: ComplaintType): Completable

    fun getCommentsOrderType(): Single<Boolean>

    /**
     * The Boolean is the stored comment order flag, read after the comment is added.
     */
    fun postComment(forecastId: String, text: String, parentId: String?): Single<Pair<CommentModel, Boolean>>

    fun getComments(
        forecastId: String,
        isNonFootball: Boolean = false
    ): Single<Triple<List<CommentModel>, Boolean, AdsModel>>

}
