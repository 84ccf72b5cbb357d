/*
 * Renders a user's profile header and its bets and stats tabs, as a base screen that subclasses
 * finish by supplying setToolbarTitle and calling the protected init and render methods. onCreate
 * reads the user id, name and avatar from arguments; for the signed-in user's own profile it also
 * takes the cached profile as model. renderProfile then fills the header, role styling, follower
 * links and description. offsetListener swaps the toolbar title between the screen label and the
 * user's name with ROI as the app bar scrolls, keeping its state in isClose and title.
 * bottomFilter is lateinit, so initBottomFilter must run before openBottomSheetFilterDialog or the
 * filter callbacks are used.
 */
package com.valvorix.betting.user.presentation.screen.base

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import android.view.View

import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseMvpScopedFragment
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.databinding.FragmentUserBinding
import com.valvorix.betting.databinding.NewProfileBinding
import com.valvorix.betting.databinding.NewProfileProgressBinding
import com.valvorix.betting.followers.FollowModeEnum
import com.valvorix.betting.followers.FollowersListActivity
import com.valvorix.betting.forecasts.presentation.screen.user.UserForecastListFragment
import com.valvorix.betting.listeners.ReloadDataListener
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.UserRolesModel
import com.valvorix.betting.ui.BottomFilter
import com.valvorix.betting.ui.progress.adapter.LoaderView
import com.valvorix.betting.user.presentation.screen.adapter.delegate.ProfilePagerAdapter
import com.valvorix.betting.user.presentation.screen.bettor.BettorFragment
import com.valvorix.betting.utils.AnalyticsFunctions
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.createDropDownPopupWindow
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.preference.PreferenceUtils

import org.koin.android.ext.android.inject

import java.util.Locale
import kotlin.math.abs

abstract class PersonalFragment(layoutId: Int) :

    BaseMvpScopedFragment(layoutId),
    ReloadDataListener {

    /**
     * True once the toolbar shows the screen label; starts false, so an app bar first reported at
     * 12% or more scrolled changes nothing until it returns below 12%.
     */
    private var isClose: Boolean = false

    protected val viewBinding by viewBinding(FragmentUserBinding::bind)
    private val newProfileBinding: NewProfileBinding
        get() = viewBinding.incNewProfile
    private val newProfileProgress: NewProfileProgressBinding
        get() = viewBinding.incNewProfileProgress

    private val utils: PreferenceUtils by inject()

    protected lateinit var bottomFilter: BottomFilter
    private var tabLayoutMediator: TabLayoutMediator? = null

    private var title: CharSequence = ""

    // Shows the screen title while the app bar is mostly expanded and the user name with ROI once it collapses
    val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val context = appBarLayout.context
        // Share of the scroll range used, e.g. offset -60 over a range of 400 gives 15. A range of
        // 0 makes 0/0 NaN, which fails both comparisons below and leaves the title unchanged.
        val percentage = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange * 100
        val binding = newProfileBinding
        // The isClose check makes each branch fire once per crossing of the 12% threshold instead
        // of on every offset event.
        if (percentage < 12f && !isClose) {
            val profileTitle = context.getString(R.string.bottom_profile)
            title = profileTitle
            isClose = true
            setToolbarTitle(profileTitle)
        } else if (percentage >= 12f && isClose) {
            // Switches only after bindInfo has filled the name and win rate; otherwise isClose
            // stays true, so a later offset event retries.
            if (binding.txtUsernameNew.text.isNotEmpty() && binding.txtWinRate.text.isNotEmpty()) {
                // Truncates the name to 140 px with an ellipsis, measured with a default TextPaint
                // rather than the toolbar's paint.
                val ellipsizedName = TextUtils.ellipsize(
                    binding.txtUsernameNew.text,
                    TextPaint(),
                    140f,
                    TextUtils.TruncateAt.END
                )
                // Name and ROI are joined by two spaces, so the ROI starts at
                // ellipsizedName.length + 2; for "Alex" and "5.00%" the text is "Alex  5.00%" and
                // the spans cover indices 6 to 11.
                val collapsedTitle = SpannableString("$ellipsizedName  ${binding.txtRoi.text}")
                collapsedTitle.setSpan(
                    TypefaceSpan("sans-serif"),
                    ellipsizedName.length + 2,
                    ellipsizedName.length + 2 + binding.txtRoi.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The second argument true makes 14 a dp size, not pixels.
                collapsedTitle.setSpan(
                    AbsoluteSizeSpan(14, true),
                    ellipsizedName.length + 2,
                    ellipsizedName.length + 2 + binding.txtRoi.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                title = collapsedTitle
                isClose = false
                setToolbarTitle(collapsedTitle)
            }
        }
    }

    /**
     * Lazy because getString needs an attached context; the list size also sets the pager's page
     * count, and its order gives the tab labels by position.
     */
    private val titlesList by lazy {
        listOf(
            getString(R.string.profile_bets),
            getString(R.string.profile_stats)
        )
    }

    protected var userId: String? = null
    protected var name: String? = null
    protected var avatar: String? = null
    protected var model: ProfileExtendedModel? = null

    /**
     * Swaps the header for its skeleton copy and starts or stops each direct LoaderView child;
     * other children are only shown or hidden with the container.
     */
    open fun setProgressVisible(visible: Boolean) {
        newProfileBinding.root.visible(!visible)
        newProfileProgress.root.visible(visible)

        for (i in 0 until newProfileProgress.root.childCount) {
            (newProfileProgress.root.getChildAt(i) as? LoaderView)?.setProgressVisible(visible)
        }
    }

    private fun showSettings() {
        startActivity(requireActivity().createIntent(SettingsActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments all three fields stay null.
        arguments?.let { args ->
            userId = args.getString("user_id")
            name = args.getString("user_name")
            avatar = args.getString("user_avatar")
            // Only when the argument id equals the cached profile id does model start prefilled,
            // so the own name can show before loading finishes.
            App.instance.profile?.id?.let { id ->
                if (userId != null && userId == id) {
                    model = App.instance.profile
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = getString(R.string.bottom_profile)
        // Prefers the prefilled model's name over the name passed in arguments.
        newProfileBinding.txtUsernameNew.text = if (model != null) model?.name else name
        setInfoListeners()
    }

    /**
     * Clears the pager adapter, offset listener and tab mediator while the view still exists,
     * before super tears it down.
     */
    override fun onDestroyView() {
        viewBinding.run {
            pager.adapter = null
            appbar.removeOnOffsetChangedListener(offsetListener)
        }
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }

    protected fun renderProfile(model: ProfileExtendedModel) {
        // If no user is cached, null differs from the model id, so the subscribe button is shown.
        val isOtherUser = App.instance.user?.userId != model.id
        // Either role counts; null roles give false.
        val isModerator = model.roles?.communityModerator == true || model.roles?.moderator == true
        newProfileBinding.btnSubscribe.visible(isOtherUser)
        bindModeratorIfNeed(isModerator, model)
        bindAvatar(model, isModerator)
        bindInfo(model)
        setEmptyDataListenersIfNeed(model)
        bindSubscribedCount(model.subscribedCount)
        bindFollowers(model.subscribersCount)
        bindDescription(model)
    }

    open fun bindFollowers(count: Int) {
        newProfileBinding.txtValueFollowers.text = count.toString()
    }

    fun bindSubscribedCount(count: Int) {
        newProfileBinding.txtValueSubscriptions.text = count.toString()
    }

    /**
     * Requires initBottomFilter to have run, otherwise the lateinit access throws.
     */
    fun openBottomSheetFilterDialog() {
        bottomFilter.show(utils.isUserForecastListFiltered)
    }

    /**
     * Item clicks return true when handled and false for other items.
     */
    protected fun initSelfProfileMenu() {
        viewBinding.toolbar.apply {
            inflateMenu(R.menu.menu_self_profile)
            setMenuFilterItemIcon()
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.miFilter -> {
                        openBottomSheetFilterDialog()
                        true
                    }
                    R.id.miSettings -> {
                        showSettings()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Precondition: the toolbar menu must already contain miFilter, since findItem is dereferenced
     * without a null check.
     */
    protected fun setMenuFilterItemIcon() {
        viewBinding.toolbar.menu.findItem(R.id.miFilter).setIcon(
            if (utils.isUserForecastListFiltered) {
                R.drawable.ic_filter_forecast_active
            } else {
                R.drawable.ic_filter_forecast_not_active
            }
        )
    }

    protected open fun initPager() {
        viewBinding.pager.apply {
            // requireArguments throws if the fragment has no arguments; a missing sport code is
            // passed on as null, and a missing user id as an empty string.
            val sportCode = requireArguments().getString("arg_sport_code")
            adapter = ProfilePagerAdapter(titlesList.size, sportCode, userId ?: "", this@PersonalFragment)
            // Stops ViewPager2 from saving and restoring its own state, since a new adapter is
            // built for each view.
            isSaveEnabled = false
        }
        // Labels each tab from titlesList by position; the mediator is kept so onDestroyView can
        // detach it.
        tabLayoutMediator = viewBinding.run {
            TabLayoutMediator(tabs, pager) { tab, position ->
                tab.text = titlesList[position]
            }
        }.also { it.attach() }
    }

    /**
     * The moderator role takes precedence: moderators get the red tint and moderator icon,
     * everyone else here the green community-moderator style.
     */
    private fun renderModeratorStroke(roles: UserRolesModel) {
        val isModerator = roles.moderator
        val (iconRes, colorRes) = if (isModerator) {
            R.drawable.ic_chat_moderator to R.color.clErrorMain
        } else {
            R.drawable.ic_chat_community_moderator to R.color.clSuccessMain
        }
        newProfileBinding.vStroke.background.setTint(
            ContextCompat.getColor(
                requireContext(),
                colorRes
            )
        )
        newProfileBinding.imgUserRole.setImageResource(iconRes)
    }

    private fun showExplanationPopUp(roles: UserRolesModel) {
        val textId = if (roles.moderator) {
            R.string.moderator_description
        } else {
            R.string.community_moderator_description
        }
        newProfileBinding.imgAvatar.createDropDownPopupWindow(getString(textId))
    }

    abstract fun setToolbarTitle(title: CharSequence)

    /**
     * Updates the filter icon, reloads the first attached UserForecastListFragment among the child
     * fragments with the new flag, returns to the first tab and logs the choice.
     */
    private fun changeFilter(filterImageRes: Int, reverseValue: Boolean, analyticsValue: String) {
        viewBinding.toolbar.menu?.findItem(R.id.miFilter)?.setIcon(filterImageRes)
        childFragmentManager.fragments
            .firstOrNull { it is UserForecastListFragment && !it.isDetached }
            ?.let { (it as? UserForecastListFragment)?.reloadWithFilter(reverseValue) }

        // Page 0 is the bets tab, where the reloaded list is shown.
        if (viewBinding.pager.currentItem != 0) {
            viewBinding.pager.setCurrentItem(0, true)
        }
        analytics.event(Event.FILTER.applyWithBiParams("description", analyticsValue), screenAnalytics)
    }

    private fun setInfoListeners() {
        newProfileBinding.vWinRateClickArea.setOnClickListener {
            showPopup(getString(R.string.wr_description), newProfileBinding.imgWinRateInfo)
            analytics.event(Event.INFO_WR_ROI.applyWithParam("wr"), screenAnalytics)
        }

        newProfileBinding.vRoiClickArea.setOnClickListener {
            showPopup(getString(R.string.roi_description), newProfileBinding.imgRoiInfo)
            analytics.event(Event.INFO_WR_ROI.applyWithParam("roi"), screenAnalytics)
        }
    }

    private fun showPopup(info: String, view: View) {
        view.createDropDownPopupWindow(info)
    }

    /**
     * Checking also marks the popup as seen, so it returns true at most once per stored key.
     * Moderator is checked first, so a user with both roles only uses the moderator key.
     */
    private fun needToShowInitPopup(roles: UserRolesModel): Boolean {
        if (roles.moderator) {
            val isDescriptionSeen = utils.getBooleanSettings(PreferencesKey.MODERATOR_DESCRIPTION_POPUP_SEEN)
            if (!isDescriptionSeen) {
                utils.setBooleanSettings(PreferencesKey.MODERATOR_DESCRIPTION_POPUP_SEEN, true)
                return true
            }
        } else if (roles.communityModerator) {
            val isDescriptionSeen = utils.getBooleanSettings(PreferencesKey.COMMUNITY_MODERATOR_DESCRIPTION_POPUP_SEEN)
            if (!isDescriptionSeen) {
                utils.setBooleanSettings(PreferencesKey.COMMUNITY_MODERATOR_DESCRIPTION_POPUP_SEEN, true)
                return true
            }
        }
        return false
    }

    /**
     * The first callback sets the active icon, passes true and logs "1"; the second restores the
     * inactive icon, passes false and logs "0".
     */
    protected fun initBottomFilter() {
        bottomFilter = BottomFilter(
            requireContext(),
            R.string.dialog_filter_show_forecast,
            R.string.dialog_filter_with_description,
            R.string.dialog_filter_all,
            {
                changeFilter(R.drawable.ic_filter_forecast_active, true, "1")
            },
            {
                changeFilter(R.drawable.ic_filter_forecast_not_active, false, "0")
            }
        )
    }

    private fun bindDescription(userModel: ProfileExtendedModel) {
        // A null or empty about text hides the view with GONE, so it takes no space.
        val isDescriptionVisible = userModel.about.isNullOrEmpty().not()
        newProfileBinding.txtDescription.visibility = if (isDescriptionVisible) View.VISIBLE else View.GONE
        if (isDescriptionVisible) {
            newProfileBinding.txtDescription.text = userModel.about
        }
    }

    private fun setEmptyDataListenersIfNeed(userModel: ProfileExtendedModel) {
        val currentFragment = this

        // On a BettorFragment a zero count leaves the subscriptions views without a click
        // listener; every other subclass always gets one.
        if (currentFragment !is BettorFragment || userModel.subscribedCount != 0) {
            arrayOf(
                newProfileBinding.txtValueSubscriptions,
                newProfileBinding.txtTitleSubscriptions
            ).forEach {
                it.setOnClickListener {
                    startActivity(
                        requireActivity().createIntent(
                            FollowersListActivity::class.java,
                            "user_id" to userModel.id,
                            "mode" to FollowModeEnum.FOLLOWED
                        )
                    )
                }
            }
        }

        // Same rule for followers, opening the list in FOLLOWERS mode.
        if (currentFragment !is BettorFragment || userModel.subscribersCount != 0) {
            arrayOf(
                newProfileBinding.txtValueFollowers,
                newProfileBinding.txtTitleFollowers
            ).forEach {
                it.setOnClickListener {
                    startActivity(
                        requireActivity().createIntent(
                            FollowersListActivity::class.java,
                            "user_id" to userModel.id,
                            "mode" to FollowModeEnum.FOLLOWERS
                        )
                    )
                }
            }
        }
    }

    private fun bindInfo(userModel: ProfileExtendedModel) {
        newProfileBinding.run {
            txtUsernameNew.text = userModel.name
            // Locale.US keeps a dot as the decimal separator; "%.02f" prints two decimals, e.g.
            // 3.5 becomes "3.50".
            txtValueNew.text = String.format(Locale.US, "%.02f", userModel.balance)
            imgBiCurrency.visible(true)
            // "%%" prints a literal percent sign, e.g. 57.1 becomes "57.10%".
            txtWinRate.text = String.format(Locale.US, "%.02f%%", userModel.winRate)
            txtRoi.text = String.format(Locale.US, "%.02f%%", userModel.roi)
            txtTitlePlaceRating.text = getString(R.string.profile_rating)
            // A missing rating shows "-".
            txtValuePlaceRating.text =
                userModel.rate?.toString() ?: "-"
        }
    }

    private fun bindAvatar(userModel: ProfileExtendedModel, isModerator: Boolean) {
        // The corner radius is 16 dp converted to pixels for this view's display.
        newProfileBinding.imgAvatar.loadRoundedSquareLogo(
            userModel.avatar,
            R.drawable.ic_avatar_placeholder_new_design,
            newProfileBinding.imgAvatar.dip(16f).toFloat()
        )
        // Only moderators get a tappable avatar that explains their role and logs an analytics
        // value derived from the roles.
        if (isModerator && userModel.roles != null) {
            newProfileBinding.imgAvatar.setOnClickListener {
                showExplanationPopUp(userModel.roles)
                AnalyticsFunctions.getUserRoleAnalyticsValue(userModel.roles).let { analyticsValue ->
                    analytics.event(Event.PROFILE_INFO.applyWithParam(analyticsValue), screenAnalytics)
                }
            }
        }
    }

    /**
     * Applies the role stroke and icon, then shows the role explanation automatically the first
     * time this role's popup has not yet been seen.
     */
    private fun bindModeratorIfNeed(isModerator: Boolean, userModel: ProfileExtendedModel) {
        if (isModerator && userModel.roles != null) {
            renderModeratorStroke(userModel.roles)
            if (needToShowInitPopup(userModel.roles)) {
                showExplanationPopUp(userModel.roles)
            }
        }
    }

    companion object
}
