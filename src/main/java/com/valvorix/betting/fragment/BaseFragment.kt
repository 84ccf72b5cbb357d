/*
 * Base for the app's fragments: it inflates the layout a subclass names, injects dependencies from
 * App.graph on attach, and lazily builds an optional empty-state view. Loading is driven by
 * visibility: setUserVisibleHint calls onLoadData only when the fragment is both visible and
 * ready. isNeedToLoad lets a subclass run its first load only once.
 */
package com.valvorix.betting.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle2.components.support.RxFragment
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.analytics.screen.ScreenAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.holders.EmptyHolder
import com.valvorix.betting.listeners.OnAnalyticsListener

/**
 * класс описывает базовый фрагмент с общей логикой
 */

abstract class BaseFragment: RxFragment(), OnAnalyticsListener {
    /**
     * Becomes true on the first setUserVisibleHint call, whether the fragment is being shown or
     * hidden.
     */
    var isLoadedFragment = false//загружался ли фрагмент
        private set
    var isLoaded = false

    /**
     * Inflated without a parent on first access, which needs an attached activity; stays null when
     * getLayoutEmptyResource returns null.
     */
    val emptyView: View? by lazy {
        getLayoutEmptyResource()?.let {
            activity.layoutInflater.inflate(it, null)
        }
    }

    val emptyHolder: EmptyHolder? by lazy {
        emptyView?.let {
            EmptyHolder(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(getLayoutResource(), container, false)
    }

    abstract fun getLayoutResource(): Int

    /**
     * The fragment's view; it must exist (between onCreateView and onDestroyView).
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs after super.onAttach, before onCreate and before any view exists.
        injectDependencies(App.graph)
    }

    open fun getLayoutEmptyResource(): Int? {
        return null
    }

    /**
     * разворачиваем список зависимостей
     * @param applicationComponent хранит список зависимостей
     */
    abstract fun injectDependencies(applicationComponent: ApplicationComponent)

    /**
     * Reading emptyView here inflates it if it was never used, then removes it from the activity's
     * mainContent group.
     */
    open fun hideEmpty() {
        emptyView?.let { emptyView ->
            (activity.findViewById(R.id.mainContent) as? ViewGroup)?.removeView(emptyView)
        }
    }

    /**
     * используется для того что бы определить, что загрузил данные
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isLoadedFragment = true
        if (isVisibleToUser && isReadyToLoad()) {
            onLoadData()
        }
    }

    open fun onLoadData() {

    }

    open fun isReadyToLoad(): Boolean {
        // With this default, a visibility hint that arrives before onResume loads nothing.
        return isResumed
    }

    fun isNeedToLoad(): Boolean {
        // One-shot guard: the first call returns true and sets isLoaded, and later calls return
        // false until isLoaded is set back to false.
        return if (isLoaded) false else {
            isLoaded = true
            true
        }
    }

    open fun onAnalyticsScreen() {

    }

    override val screenAnalytics: ScreenAnalyticsModel
        get() = ScreenAnalyticsModel()

}
