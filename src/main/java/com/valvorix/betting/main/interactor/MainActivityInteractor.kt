/*
 * Declares the main screen's business operations as RxJava streams. Completable marks actions that
 * only succeed or fail, Single marks calls that emit exactly one value or an error, and Maybe is
 * used where the ad request may finish with no value. An implementation decides how these calls
 * are ordered.
 */
package com.valvorix.betting.main.interactor

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.main.NotificationsEvents
import com.valvorix.betting.model.ProfileExtendedModel
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface MainActivityInteractor {

    fun checkSession(): Completable

    fun updateUserProfile(locale: String): Completable

    fun getFavoritesList(): Completable

    fun getUserProfile(): Completable

    fun getUserId(): Single<String>

    fun settings(): Completable

    fun getCoeffType(): Single<String>

    fun coeffTypeChanged(coeffType: String): Completable

    fun getNextNotification(): Single<NotificationsEvents>

    fun getAfterAuthNextEvent(): Single<NotificationsEvents>

    fun refund(): Single<ProfileExtendedModel>

    fun setNotShowNextTimeAddCalendarMatches(): Completable

    /**
     * A Maybe can complete without emitting anything, so callers must handle the case where no ad
     * pair arrives.
     */
    fun loadGiftAd(adPlacement: AdsPlacement): Maybe<Pair<AdsModel, Boolean>>
}
