/*
 * Declares the callbacks for a favorites list screen that can also place bets. Each is tagged with
 * a Moxy strategy: AddToEndSingle keeps only the latest list for replay to a view that attaches
 * later. OneExecution callbacks run once and are then dropped.
 */
package com.valvorix.betting.favorites

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.view.BasePlaceBetView
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface FavoritesListView : MvpView, BasePlaceBetView {

    @AddToEndSingle
    fun onFavoritesList(list: List<DisplayableItem>)

    @OneExecution
    fun onFavoritesListError()

    @OneExecution
    fun onChangeFavoritesListError(list: List<DisplayableItem>)

    /**
     * Both flags travel with the ad model, so one call carries everything a view needs after a
     * bet.
     */
    @OneExecution
    fun onPlacedBet(ad: AdsModel, showAds: Boolean, needShowRateApp: Boolean)

    @OneExecution
    fun showVerification()

    @OneExecution
    fun showBetDialogClosedAd(adModel: AdsModel)

}
