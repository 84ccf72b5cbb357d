/*
 * Shows either a user's followers or the users that user follows, in a swipe-to-refresh list; the
 * mode argument read in onCreate decides which. loadData sends the user id and fixed query options
 * to the presenter. The presenter answers through the list, empty and connection-error callbacks,
 * and each of these sets the refresh spinner and the status layout before filling or clearing the
 * adapter. Follow toggles in rows go through the inherited subscribe and unsubscribe, and their
 * completion callbacks update that row in the adapter. A sticky UpdateFollowedListEvent triggers a
 * reload; it is delivered only while the fragment is registered between onStart and onStop.
 */
package com.valvorix.betting.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.squareup.picasso.Picasso
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.activity.BettorActivity
import com.valvorix.betting.activity.FollowersActivity
import com.valvorix.betting.activity.SearchActivity
import com.valvorix.betting.adapter.FollowersListAdapter
import com.valvorix.betting.adapter.callback.FollowersCallback
import com.valvorix.betting.di.ApplicationComponent
import com.valvorix.betting.di.subcomponent.followers.list.FollowersListModule
import com.valvorix.betting.enums.SubscribeEnum
import com.valvorix.betting.event.UpdateFollowedListEvent
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.presenter.impl.FollowersListPresenterImpl
import com.valvorix.betting.ui.decoration.FollowerItemDecoration
import com.valvorix.betting.view.FollowersListView

import javax.inject.Inject

import kotlinx.android.synthetic.main.layout_followers_data.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.ctx
import org.jetbrains.anko.support.v4.startActivity

class FollowersListFragment : SubscribeFragment(), FollowersListView {

    @Inject lateinit var picasso : Picasso
    @Inject lateinit var presenter : FollowersListPresenterImpl

    lateinit var adapter : FollowersListAdapter
    private val llManager = LinearLayoutManager(context)

    /**
     * Both stay null when the fragment has no arguments; loadData then sends no request.
     */
    private var userId : String? = null
    private var mode : String? = null

    private var hasData = false

    override fun getLayoutResource() : Int = R.layout.layout_followers_data

    override fun injectDependencies(applicationComponent : ApplicationComponent) {
        applicationComponent.plus(FollowersListModule(this)).injectTo(this)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            userId = args.getString(FollowersActivity.EXTRA_USER_ID)
            mode = args.getString(FollowersActivity.EXTRA_MODE)
        }
    }

    override fun onViewCreated(view : View?, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        llRefresh.setColorSchemeColors(ContextCompat.getColor(context, R.color.old_accent))

        // Pull-to-refresh repeats the same request as the first load.
        llRefresh.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            loadData()
        })

        // Tapping a row opens BettorActivity with the row user's id, name and avatar; each extra
        // is null when the model has no user.
        adapter = FollowersListAdapter(ctx, picasso, utils, object : FollowersCallback() {
            override fun onOpenProfile(model: FavoritesModel) {
                startActivity(Intent(ctx, BettorActivity::class.java)
                        .putExtra("user_id", model.user?.id)
                        .putExtra("name", model.user?.name)
                        .putExtra("avatar", model.user?.avatar))
            }

            override fun onFollow(id: String, follow: Boolean) {
                // The outcome comes back through onSubscribe or onUnsubscribe, which update the
                // row's follow state.
                if (follow) subscribe(llContainer, id, SubscribeEnum.USER)
                else unsubscribe(llContainer, id, SubscribeEnum.USER)
            }

        })

        rvData.layoutManager = llManager
        rvData.adapter = adapter
        rvData.addItemDecoration(FollowerItemDecoration(context, R.dimen.old_item_divider))

        // The first load runs only here, after the views and adapter exist, because the presenter
        // callbacks touch both.
        loadData()
    }

    fun loadData() {
        userId?.let {
            val option = hashMapOf<String, String>()
            // Both modes send the same options; only the presenter method differs.
            option.put("include", "user")
            option.put("type", "user")
            // The when has no else branch, so a mode matching neither constant loads nothing.
            when (mode) {
                FollowersActivity.MODE_FOLLOWERS -> presenter.getFollowersList(it, option)
                FollowersActivity.MODE_FOLLOWED -> presenter.getFollowedList(it, option)
            }
        }
    }

    fun search(query : String) {
        // Filtering works on the data the adapter already holds; no new request is made.
        adapter.filterData(query)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateFollowedListEvent(event : UpdateFollowedListEvent) {
        // The sticky event is removed so that it is not delivered again on the next register in
        // onStart, which would cause a second reload.
        EventBus.getDefault().removeStickyEvent(event)
        loadData()
    }

    override fun onFollowersList(models : MutableList<FavoritesModel>) {
        llRefresh.isRefreshing = false
        // Pull-to-refresh is re-enabled here because the empty and error states turn it off.
        llRefresh.isEnabled = true
        ltStatus.hideConnectionError()
        ltStatus.hideEmptyWithRetry()
        adapter.setData(models)
    }

    override fun onFollowedList(models : MutableList<FavoritesModel>) {
        llRefresh.isRefreshing = false
        llRefresh.isEnabled = true
        ltStatus.hideConnectionError()
        ltStatus.hideEmptyWithRetry()
        adapter.setData(models)
    }

    override fun onFollowedListEmpty() {
        llRefresh.isRefreshing = false
        // With the list empty, pull-to-refresh is disabled and reloading goes through the status
        // layout's action instead.
        llRefresh.isEnabled = false
        ltStatus.hideConnectionError()
        adapter.setData(mutableListOf<FavoritesModel>())
        ltStatus.showEmptyWithRetry(
                getString(R.string.followed_empty_title),
                getString(R.string.followed_empty_subtitle),
                R.drawable.old_ic_followed_empty,
                View.OnClickListener {
                    // For the followed list, the empty-state action opens search rather than
                    // retrying the load.
                    startActivity<SearchActivity>()
                }
        )
    }

    override fun onFollowersListEmpty() {
        llRefresh.isRefreshing = false
        llRefresh.isEnabled = false
        ltStatus.hideConnectionError()
        adapter.setData(mutableListOf<FavoritesModel>())
        ltStatus.showEmptyWithRetry(
                getString(R.string.followers_empty_title),
                getString(R.string.followers_empty_subtitle),
                R.drawable.old_ic_followers_empty,
                View.OnClickListener {
                    // For followers, the empty-state action simply reloads.
                    loadData()
                }
        )
    }

    override fun onSubscribe(view : View, id : String, type : SubscribeEnum) {
        super.onSubscribe(view, id, type)
        adapter.updateFollowState(id)
    }

    override fun onUnsubscribe(view : View, id : String, type : SubscribeEnum) {
        super.onUnsubscribe(view, id, type)
        adapter.updateFollowState(id)
    }

    override fun onInternetConnectionError() {
        // This uses the FollowersListView default implementation rather than the one from the
        // fragment superclass.
        super<FollowersListView>.onInternetConnectionError()
    }

    override fun getHasData() = hasData

    fun getEmptyViewConnectionErrorType() = ConnectionError.FULL

    override fun onDataViewConnectionError() {
        /** Not supported */
    }

    override fun onEmptyViewConnectionError() {
        llRefresh.isRefreshing = false
        // The error state turns off pull-to-refresh and hides the empty view, so only the
        // connection error and its retry action are shown.
        llRefresh.isEnabled = false
        ltStatus.hideEmptyWithRetry()
        ltStatus.showConnectionError(
                getEmptyViewConnectionErrorType(),
                View.OnClickListener {
                    loadData()
                }
        )
    }

}
