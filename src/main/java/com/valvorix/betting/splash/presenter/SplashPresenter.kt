/*
 * Contract the splash activities call to start loading startup data.
 */
package com.valvorix.betting.splash.presenter

import com.valvorix.betting.presenter.impl.AbstractPresenter

interface SplashPresenter : AbstractPresenter {
    fun loadData()
}
