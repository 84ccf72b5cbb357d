/*
 * Base search screen: subclasses supply the search type and an item callback, and this class fills
 * a two-column staggered grid with results from the injected presenter. newSearch clears the
 * adapter, shows a loader and asks the presenter. The presenter answers through onSearch or the
 * error callbacks, each of which removes the loader first. Results are marked as favorites with
 * the inherited subscribe checks before being added. The request options are built in
 * onViewCreated, so newSearch and the retry path rely on the view having been created.
 */
package com.valvorix.betting.fragment

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.AuthActivity
import com.valvorix.betting.adapter.SearchAdapter
import com.valvorix.betting.adapter.callback.SearchCallback
import com.valvorix.betting.analytics.Analytics
import com.valvorix.betting.analytics.event.EventAnalyticsModel
import com.valvorix.betting.analytics.event.SubscribeAnalyticsModel
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.search.SearchModule
import com.valvorix.betting.holders.SearchHolder
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.presenter.impl.SearchPresenterImpl
import com.valvorix.betting.ui.layout.StatusLayout
import com.valvorix.betting.utils.ScreenUtils
import com.valvorix.betting.view.SearchView

import java.util.HashMap

import javax.inject.Inject

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

abstract class SearchFragment() : SubscribeFragment(), SearchView {

    @set:Inject
    lateinit var picasso: Picasso

    @set:Inject
    lateinit var presenter: SearchPresenterImpl

    internal lateinit var adapter: SearchAdapter
    /**
     * Last query sent to the presenter. It is null until the first newSearch, and it is used both
     * to skip repeated queries and to retry after a connection error.
     */
    private var text: String? = null
    /**
     * Defaults to true. A "padding" argument of false makes onViewCreated shrink the grid padding.
     */
    private var isPadding = true
    private val options = HashMap<String, String>()
    /**
     * Reported through getHasData. It turns true only when a non-empty result arrives and is
     * cleared by each new query.
     */
    private var hasData = false
    /**
     * Used only to delay the icon swaps in addToHolder and removeFromHolder.
     */
    private val handler = Handler()

    override fun getLayoutResource(): Int {
        return R.layout.fragment_search
    }

    override fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.plus(SearchModule(this))
                .injectTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The flag is only read here. It is applied in onViewCreated because withoutPadding
            // needs the view.
            if (bundle.containsKey("padding")) {
                isPadding = bundle.getBoolean("padding")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isPadding) {
            withoutPadding()
        }
        // One shared map is reused for every request, including retries. Only the type comes from
        // the subclass.
        options["type"] = getType()
        options["count"] = "20"
        options["category_id"] = "208"
        options["include"] = "team,tournament,user"

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        adapter = SearchAdapter(requireActivity(), picasso, getCallback())

        requireView().findViewById<RecyclerView>(R.id.rvSearch).apply {
            this.layoutManager = layoutManager
            this.adapter = this@SearchFragment.adapter
        }
        // Guard so that a recreated view does not add a second loader item.
        if (!adapter.hasLoader) {
            adapter.addLoader()
        }
    }

    internal fun onAuthError(imgAction: ImageView, vBottom: View) {
        requireActivity().startActivity<AuthActivity>()
        imgAction.setImageResource(R.drawable.ic_subscribe)
        vBottom.visibility = View.GONE
    }

    override fun onInnerError() {
        if (adapter.hasLoader) {
            adapter.removeLoader()
        }
        requireActivity().toast(R.string.error_inner)
    }

    override fun onInternetConnectionError() {
        super.onInternetConnectionError()
    }

    override fun onSearch(models: List<FavoritesModel>) {
        if (adapter.hasLoader) {
            adapter.removeLoader()
        }
        // Mark results the user is already subscribed to
        models.forEach { model ->
            model.teamId?.let { id -> model.isFavorites = isSubscribeTeam(id) }
            model.userId?.let { id -> model.isFavorites = isSubscribeUser(id) }
            model.tournamentId?.let { id -> model.isFavorites = isSubscribeTournament(id) }
        }
        adapter.addData(models)
        // An empty result leaves hasData as it was, so it stays false right after newSearch.
        if (models.isNotEmpty()) {
            hasData = true
        }
    }

    /**
     * Intentionally empty; a connection error while data is shown changes nothing here.
     */
    override fun onDataViewConnectionError() {
    }

    override fun getHasData(): Boolean {
        return hasData
    }

    override fun getEmptyViewConnectionErrorType(): ConnectionError {
        return ConnectionError.FULL
    }

    internal fun sendEvent(model: FavoritesModel) {
        // Only the first matching branch fires, so team wins over user. A model with only a
        // tournamentId sends no event.
        when {
            model.teamId != null -> Analytics.event(EventAnalyticsModel(SubscribeAnalyticsModel(model.teamId, "team"), screenAnalytics))
            model.userId != null -> Analytics.event(EventAnalyticsModel(SubscribeAnalyticsModel(model.userId, "user"), screenAnalytics))
        }
    }

    internal fun addToHolder(holder: SearchHolder) {
        animate(holder.imgAction, R.animator.right_in, R.animator.left_out)
        // The icon changes 150 ms after the animations start, while vBottom changes at once.
        handler.postDelayed({ holder.imgAction.setImageResource(R.drawable.ic_subscribe_done) }, 150)
        holder.vBottom.visibility = View.VISIBLE
    }

    internal fun removeFromHolder(holder: SearchHolder) {
        animate(holder.imgAction, R.animator.left_in, R.animator.right_out)
        handler.postDelayed({ holder.imgAction.setImageResource(R.drawable.ic_subscribe) }, 150)
        holder.vBottom.visibility = View.GONE
    }

    private fun animate(view: ImageView, resIn: Int, resOut: Int) {
        // Both sets target the same view and start together. Add and remove pass the in and out
        // animators in mirrored pairs.
        val setRightOut = AnimatorInflater.loadAnimator(requireActivity(), resOut) as AnimatorSet
        val setLeftIn = AnimatorInflater.loadAnimator(requireActivity(), resIn) as AnimatorSet
        setRightOut.setTarget(view)
        setLeftIn.setTarget(view)
        setRightOut.start()
        setLeftIn.start()
    }

    fun newSearch(query: String) {
        // Because text starts as null, the first call always searches, even for "". Repeating the
        // same string does nothing.
        if (text != query) {
            text = query
            // Drops any offset left from earlier paging so the new query starts from the
            // beginning.
            options.remove("offset")
            adapter.removeItems()
            hasData = false
            adapter.addLoader()
            presenter.search(query, options)
        }
    }

    /**
     * Sets 4 dp left and right and 6 dp top and bottom. It needs the view, so it must not run
     * before onViewCreated.
     */
    fun withoutPadding() {
        requireView().findViewById<RecyclerView>(R.id.rvSearch).setPadding(
                ScreenUtils.convertDpToPixel(4f).toInt(),
                ScreenUtils.convertDpToPixel(6f).toInt(),
                ScreenUtils.convertDpToPixel(4f).toInt(),
                ScreenUtils.convertDpToPixel(6f).toInt())
    }

    abstract fun getCallback(): SearchCallback
    abstract fun getType(): String

    internal val isAuth: Boolean
        get() = App.instance.user != null

    override fun onEmptyViewConnectionError() {
        if (adapter.hasLoader) {
            adapter.removeLoader()
        }
        requireView().findViewById<StatusLayout>(R.id.ltStatus).apply {
            showConnectionError(
                    getEmptyViewConnectionErrorType(),
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            hideConnectionError()
                            adapter.addLoader()
                            // Retries the last query with the same options, or an empty query if
                            // none was ever sent.
                            text?.let { text ->
                                presenter.search(text, options)
                            } ?: run { presenter.search("", options) }
                        }
                    }
            )
        }
    }

    companion object

}
