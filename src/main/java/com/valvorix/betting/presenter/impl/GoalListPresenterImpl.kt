/*
 * Fetches the goal events of one match from MatchRepository and hands each emitted list to a
 * GoalListView, with the request bound to provider's lifecycle.
 */
package com.valvorix.betting.presenter.impl

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.valvorix.betting.model.EventModel
import com.valvorix.betting.repository.MatchRepository
import com.valvorix.betting.view.GoalListView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class GoalListPresenterImpl(private val repository: MatchRepository,
                            val view: GoalListView,
                            private val provider: LifecycleProvider<*>) {

    fun getGoalList(matchId: String, options: MutableMap<String, String>) {
        repository.getGoalList(matchId, options)
                .bindToLifecycle(provider)
                .subscribe (object : Observer<List<EventModel>?> {
                    // Only onNext reaches the view; completion, subscription and errors produce no
                    // view call.
                    override fun onComplete() {  }

                    override fun onSubscribe(d: Disposable) {  }

                    // Called for each list the repository emits, so a repeated emission refreshes
                    // the view again.
                    override fun onNext(model: List<EventModel>) {
                        view.onGoalList(model)
                    }

                    override fun onError(e: Throwable) {  }
                })
    }
}
