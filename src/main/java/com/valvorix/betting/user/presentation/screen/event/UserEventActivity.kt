/*
 * Shows a full-screen, swipeable deck of bet-result cards, with one UserEventFragment for each
 * ForecastModel passed in the launching intent. onCreate reads the models and an optional event
 * id, fills the adapter, attaches it to the pager and only then jumps to the card whose id
 * matches. Swipes and closing are reported as BET_RESULT analytics, and results of activities
 * started on behalf of a card come back here and are forwarded to the visible card.
 */
package com.valvorix.betting.user.presentation.screen.event

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.adapter.EventCardAdapter
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.databinding.ActivityUserEventBinding
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.ui.pager.ShadowTransformer
import com.valvorix.betting.utils.CustomOnPageChangeListener
import com.valvorix.betting.utils.dip

class UserEventActivity : BaseActivity(R.layout.activity_user_event) {
    companion object {
        private const val KEY_EVENTS = "key_events"
        private const val KEY_EVENT_ID_FROM_PUSH = "key_event_id_from_push"
    }

    private val viewBinding: ActivityUserEventBinding by viewBinding(ActivityUserEventBinding::bind, R.id.llRootLayout)

    /**
     * Empty until onCreate reads the intent, and an empty list makes the activity finish.
     */
    private var models: List<ForecastModel> = emptyList()
    private var eventId: String? = null

    private lateinit var adapter: EventCardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        models = intent?.getParcelableArrayListExtra<ForecastModel>(KEY_EVENTS).orEmpty()
        eventId = intent?.getStringExtra(KEY_EVENT_ID_FROM_PUSH)

        if (models.isNotEmpty()) {
            adapter = EventCardAdapter(supportFragmentManager, dip(2).toFloat())

            val cardShadowTransformer = ShadowTransformer(viewBinding.pager, adapter)

            // Cards are added before the adapter is attached, so the pager sees the full page
            // count the first time it asks.
            models.forEach { adapter.addCardFragment(UserEventFragment.newInstance(it)) }
            viewBinding.pager.adapter = adapter

            // Selection comes after the adapter is set because a ViewPager without an adapter
            // ignores currentItem; indexOfFirst gives -1 when no model carries the pushed id.
            eventId?.let { id ->
                val current = models.indexOfFirst { it.id == id }
                viewBinding.pager.currentItem = current
            }

            viewBinding.pager.setPageTransformer(false, cardShadowTransformer)
            // Keeps up to three pages on each side of the current one alive instead of destroying
            // them while swiping.
            viewBinding.pager.offscreenPageLimit = 3

            viewBinding.pager.addOnPageChangeListener(
                CustomOnPageChangeListener().apply {
                    onPageSelected {
                        analytics.event(Event.BET_RESULT.applyWithParam("scroll"), screenAnalytics)
                    }
                }
            )
        } else finish()


        viewBinding.indicator.setViewPager(viewBinding.pager)

        viewBinding.ltClose.setOnClickListener {
            analytics.event(Event.BET_RESULT.applyWithParam("close"), screenAnalytics)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The card's VK login is started with the host activity, so its result arrives here and is
        // handed to the card on screen, where UserEventFragment passes it to VKSdk.
        adapter.getItem(viewBinding.pager.currentItem).onActivityResult(requestCode, resultCode, data)
    }
}
