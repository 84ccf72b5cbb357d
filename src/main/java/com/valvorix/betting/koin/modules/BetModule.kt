/*
 * Supplies the bet comment presenter within the BetCommentActivity scope, so it shares that
 * scope's lifetime.
 */
package com.valvorix.betting.koin.modules

import com.valvorix.betting.activity.BetCommentActivity
import com.valvorix.betting.presenter.impl.BetCommentPresenter
import com.valvorix.betting.view.BetCommentView
import org.koin.core.qualifier.named
import org.koin.dsl.module

val betModule = module {

    scope(named<BetCommentActivity>()) {
        // The view is not resolved from Koin, so callers must pass it as a parameter.
        scoped { (view: BetCommentView) -> BetCommentPresenter(view) }
    }
}
