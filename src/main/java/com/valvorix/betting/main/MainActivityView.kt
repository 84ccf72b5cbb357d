/*
 * Declares the main screen's view contract for Moxy. A presenter calls these methods, and the
 * matching $$State class decides from each annotation whether a call is remembered. The progress
 * call is kept and replayed. Every other call is one-shot: it is queued while no view is attached,
 * delivered once, then dropped.
 */
package com.valvorix.betting.main

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NotificationModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.TopRankingUserModel
import com.valvorix.betting.stories.domain.model.Story
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface MainActivityView : MvpView {

    /**
     * Only the latest value is kept and replayed on reattach. For example, after true then false
     * with no view attached, a newly attached view only receives false.
     */
    @AddToEndSingle
    fun setProgressVisible(progressVisible: Boolean)

    /**
     * This method and every one below use one-shot delivery. A call made while detached waits for
     * the next view, runs once and is then forgotten, so a rotation does not reopen the same
     * dialog.
     */
    @OneExecution
    fun showChangeRateTypeDialog(selectedLanguage: String)

    @OneExecution
    fun showRestartDialogAfterSelectedRuLocale(selectedLanguage: String)

    @OneExecution
    fun setLanguageAndSendAnalitycs(selectedLanguage: String)

    @OneExecution
    fun killAppAndRestart()

    @OneExecution
    fun showProfile(profileId: String)

    @OneExecution
    fun showRestartDialogAfterNeededRestartChanges(isCoeffChanged: Boolean, selectedCoeffType: String, selectedLanguage: String)

    @OneExecution
    fun showAddToCalendarTopMatches()

    @OneExecution
    fun onShowAd(adsModel: AdsModel, needShowBonus: Boolean)

    //notifications
    @OneExecution
    fun onRefund(profileExtendedModel: ProfileExtendedModel)
    @OneExecution
    fun onRefundError()
    @OneExecution
    fun onChangeLangNotification()
    @OneExecution
    fun onSystemBlockerNotification(notificationModel: NotificationModel)
    @OneExecution
    fun onSystemNotification(notificationModel: NotificationModel)
    @OneExecution
    fun onBetResultsNotification(bets: List<ForecastModel>)
    @OneExecution
    fun onFullRateNotification()
    @OneExecution
    fun onShortRateNotification()
    @OneExecution
    fun onRefundNotification()
    @OneExecution
    fun onDailyBonusNotification(bonuses: List<SponsorDailyPrizeModel>, bonusDay: Int)
    @OneExecution
    fun onSubscribeTopUsersNotification(topRankingUserModel: List<TopRankingUserModel>)
    @OneExecution
    fun onReleaseNotesNotification(model: Story)
    @OneExecution
    fun onFullScreenAdManagerNotification()
    @OneExecution
    fun onFullScreenAdFoxAdNotification()

    //events
    @OneExecution
    fun subscribeFromPopUp(followList: List<String>, unfollowList: List<String>)

    @OneExecution
    fun showAuth()
}
