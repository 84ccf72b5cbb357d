/*
 * Base for chat list screens on the fragment_chats layout. A swipe on the refresh layout logs a
 * refresh event and then calls the subclass's retryLoad. It also implements the BaseChatsView
 * commands that toggle refresh and open sign-in. Subclasses must supply retryLoad and can use
 * getDefaultItemDecorator for dividers. The refresh listener is attached in onViewCreated and
 * removed in onDestroyView, together with the list adapter, while the binding is still valid.
 */
package com.valvorix.betting.chat.presentation.screen.base

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.AnalyticsAuthInitiator
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.databinding.FragmentChatsBinding
import com.valvorix.betting.event.AuthFromEvent
import com.valvorix.betting.ui.decoration.LinearDividerItemDecoration
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.getColorFromRes
import org.greenrobot.eventbus.EventBus

abstract class BaseChatsFragment : BaseMvpScopedFragment(R.layout.fragment_chats), BaseChatsView {

    protected val viewBinding: FragmentChatsBinding by viewBinding(FragmentChatsBinding::bind)

    /**
     * Kept as a single field so the same instance is attached in initSwipeRefresh and detached in
     * onDestroyView; on every swipe the analytics event is sent before retryLoad runs.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        analytics.event(Event.REFRESH.applyWithParam("ptr"), screenAnalytics)
        retryLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefresh()
    }

    private fun initSwipeRefresh() {
        viewBinding.apply {
            // The spinner colour comes from R.color.colorActive, read through the fragment.
            llRefresh.setColorSchemeColors(this@BaseChatsFragment.getColorFromRes(R.color.colorActive))
            llRefresh.setOnRefreshListener(refreshListener)
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the binding can still be read. Detaching the adapter
        // and listener means the RecyclerView and SwipeRefreshLayout no longer hold them after the
        // view is destroyed.
        viewBinding.apply {
            rvData.adapter = null
            llRefresh.setOnRefreshListener(null)
        }
        super.onDestroyView()
    }

    abstract fun retryLoad()

    override fun setRefreshDisabled(value: Boolean) {
        viewBinding.llRefresh.apply {
            isEnabled = !value
            // The spinner is always stopped, whether refresh is being enabled or disabled.
            isRefreshing = false
        }
    }

    override fun showAuth() {
        analytics.event(Event.START_AUTH.applyWithParam(AnalyticsAuthInitiator.CHAT.analyticsValue), screenAnalytics)
        // Posted sticky and before the activity is started, so EventBus still holds the event for
        // subscribers that register later.
        EventBus.getDefault().postSticky(AuthFromEvent(screenAnalytics))
        startActivity(requireActivity().createIntent(AuthActivity::class.java))
    }

    protected fun getDefaultItemDecorator(): RecyclerView.ItemDecoration? {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_chats)
        // Returns null when the divider drawable cannot be loaded, so callers must handle the case
        // of no decoration.
        return if (drawable == null) {
            null
        } else {
            LinearDividerItemDecoration(drawable, false, true)
        }
    }
}
