/*
 * Contract for Remote Config: a startup fetch that applies ad settings, a later copy of settings
 * into preferences, and readers for parsed JSON models.
 */
package com.valvorix.betting.config

import com.valvorix.betting.model.InitSubscribesLocalesModel
import com.valvorix.betting.model.NotificationModel
import com.valvorix.betting.users_rating.domain.model.MoneyRatingModel
import io.reactivex.Completable
import io.reactivex.Single

interface RemoteConfigRepository {

    fun initAndLoadAdsSettings(): Completable

    fun syncSettingsAfterStartApp(): Completable

    fun getNotifications(): Single<List<NotificationModel>>

    fun getRatingPaidModel(): Single<MoneyRatingModel>

    fun getInitSubscribesLocale(): InitSubscribesLocalesModel
}
