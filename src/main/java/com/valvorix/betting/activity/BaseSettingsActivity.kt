/*
 * Runs the settings screen: notification switches, language and odds-format choices, profile,
 * refund and verification blocks, log-out and app rating. Each notification switch writes its own
 * preference in utils at once and edits the in-memory TypesModel, raising the changed flag. onStop
 * sends the model to stored settings and the presenter only when that flag is set. A sticky
 * UpdateNotifyEvent replaces the model and syncs the two group switches, with the FromTypes flags
 * keeping their listeners from editing the new model. Language and odds changes apply at once, and
 * a restart dialog either kills the app or reverts them.
 */
package com.valvorix.betting.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.app.NotificationManagerCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.gson.Gson
import com.valvorix.betting.App
import com.valvorix.betting.ConnectionError
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.analytics.Screen
import com.valvorix.betting.auth.presentation.google.GoogleAuthServices
import com.valvorix.betting.base.BaseScopedActivity
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.data.body.UnsubscribeBody
import com.valvorix.betting.databinding.ActivitySettingsBinding
import com.valvorix.betting.event.ProfileBalanceChangedEvent
import com.valvorix.betting.event.UpdateNotifyEvent
import com.valvorix.betting.event.UpdateProfileEvent
import com.valvorix.betting.event.auth.AuthProfileFragmentEvent
import com.valvorix.betting.event.auth.LogOutSubscriptionsFragmentEvent
import com.valvorix.betting.model.AccountModel
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.model.TypesModel
import com.valvorix.betting.presenter.SettingsActivityPresenter
import com.valvorix.betting.presenter.UnsubscribePresenter
import com.valvorix.betting.ui.dialog.showRestartDialog
import com.valvorix.betting.ui.dialog.showShortRateDialog
import com.valvorix.betting.user.presentation.screen.edit_profile.EditProfileActivity
import com.valvorix.betting.utils.LocaleManager
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.TimeUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.killApp
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.textColorResource
import com.valvorix.betting.utils.toast
import com.valvorix.betting.utils.visible
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import com.valvorix.betting.view.SettingsActivityView
import com.vk.sdk.VKSdk
import kotlin.LazyThreadSafetyMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Open base for the settings screen, and the SettingsActivityView that the presenter reports
 * refund and settings results to.
 */
open class BaseSettingsActivity : BaseScopedActivity(R.layout.activity_settings), SettingsActivityView {

    private val gson: Gson by inject()
    /**
     * The activity is passed in as a parameter, so the presenter can call back into this view.
     */
    private val presenter: SettingsActivityPresenter by inject { parametersOf(this) }
    private val unsubscribePresenter: UnsubscribePresenter by inject()
    private val googleAuthServices: GoogleAuthServices by inject()


    override fun getScreenAnalytics(): Map<String, Any> = Screen.SETTINGS.apply()

    /**
     * Binding is attached to the llRoot view of activity_settings.
     */
    protected val viewBinding: ActivitySettingsBinding by viewBinding(ActivitySettingsBinding::bind, R.id.llRoot)

    /**
     * Avatar corner radius, 8dp converted to pixels once on first use; no locking is needed
     * because only UI code reads it.
     */
    private val profileRadius by lazy(LazyThreadSafetyMode.NONE) { dip(8).toFloat() }

    /**
     * Set by any switch handler and by the master switch; applyTypesNotification reads it at
     * onStop and then clears it.
     */
    private var changed: Boolean = false
    /**
     * Parsed from utils.gSettings in onCreate and replaced by UpdateNotifyEvent. When null, switch
     * handlers still update preferences, but applyTypesNotification saves and sends nothing.
     */
    private var model: TypesModel? = null

    // Set while a switch is toggled from an UpdateNotifyEvent, so its listener leaves the model alone
    private var updateMatchesFromTypes = false
    private var updateForecastFromTypes = false


    /**
     * Checked on every resume because the user can change the system notification permission or
     * verify the account while the screen is in the background.
     */
    override fun onResume() {
        super.onResume()
        analytics.screen(screenAnalytics)
        with(viewBinding) {

            // Reflects the system-level notification setting for the app, not the in-app switches.
            if (!baseContext.let(NotificationManagerCompat::from).areNotificationsEnabled()) {
                clNotificationsOff.visible(true)
                llNotificationsOn.visible(false)
            } else {
                clNotificationsOff.visible(false)
                llNotificationsOn.visible(true)
            }

            // The verification block appears only when an account is stored; logOut clears the
            // account, so it stays hidden after logging out.
            utils.account?.let {
                setVerificationBlock(it)
                ltVerification.visible(true)

            } ?: run {
                ltVerification.visible(false)
            }
        }
    }

    /**
     * Sticky events posted while the screen was stopped are delivered as soon as it registers
     * here.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Pending switch edits are saved before unregistering, each time the screen leaves the
        // foreground, not only when it finishes.
        applyTypesNotification(model)
        EventBus.getDefault().unregister(this)
    }


    /**
     * Back always just finishes this activity.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If gSettings holds no JSON, Gson returns null and model stays null.
        model = gson.fromJson(utils.gSettings, TypesModel::class.java)

        with(viewBinding) {

            toolbar.apply {
                title = getString(R.string.settings)

                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    onBackPressed()
                }
            }
            // Switch states are restored before any listener is attached, so these assignments
            // write nothing back.
            scNotification.isChecked = utils.isNotificationState
            scMatchEvents.isChecked = utils.isNotificationMatchEventsState
            scForecast.isChecked = utils.isNotificationForecastState
            scNewSubscribers.isChecked = utils.isNotificationNewSubscriberState
            scRatingPlace.isChecked = utils.isNotificationWeekRatingState
            scChatReply.isChecked = utils.isNotificationChatReplyState

            // With both group switches off, the master switch is forced off and the panel
            // collapsed; no listener exists yet, so nothing cascades.
            if(!scForecast.isChecked && !scMatchEvents.isChecked) {
                scNotification.isChecked = false
                collapse()
            }


            if (utils.isNotificationState) {
                llNotifications.visibility = View.VISIBLE
            } else {
                llNotifications.visibility = View.GONE
            }

            // Each listener stores its preference first and then edits the model through the
            // matching turn method.
            scMatchEvents.setOnCheckedChangeListener { _, b ->
                utils.isNotificationMatchEventsState = b
                turnMatchesNotification(b)
            }

            scForecast.setOnCheckedChangeListener { _, b ->
                utils.isNotificationForecastState = b
                turnForecastNotification(b)
            }

            scNewSubscribers.setOnCheckedChangeListener { _, b ->
                utils.isNotificationNewSubscriberState = b
                turnSubscribersNotification(b)
            }

            scRatingPlace.setOnCheckedChangeListener { _, b ->
                utils.isNotificationWeekRatingState = b
                turnRatingNotification(b)
            }

            scChatReply.setOnCheckedChangeListener { _, b ->
                utils.isNotificationChatReplyState = b
                turnChatReplyNotification(b)
            }

            // The master switch drives all five child switches. Setting each child's isChecked
            // fires that child's listener when the value changes, so the model fields and
            // preferences follow b.
            scNotification.setOnCheckedChangeListener { _, b ->

                scNotification.isEnabled = false
                // The master and both group switches are disabled until the expand or collapse
                // animation ends, where onAnimationEnd enables them again.
                scMatchEvents.isEnabled = false
                scForecast.isEnabled = false
                // These three children are cleared first, so with b true each one fires its
                // listener twice, false then true, and ends equal to b.
                scNewSubscribers.isChecked = false
                scRatingPlace.isChecked = false
                scChatReply.isChecked = false

                if (!b) {
                    collapse()
                } else {
                    expand()
                }
                // changed is set even when every child already equals b and no child listener
                // fires.
                changed = true
                scMatchEvents.isChecked = b
                scForecast.isChecked = b
                scNewSubscribers.isChecked = b
                scRatingPlace.isChecked = b
                scChatReply.isChecked = b

                utils.isNotificationState = b
                utils.isNotificationForecastState = b
                utils.isNotificationMatchEventsState = b
                utils.isNotificationNewSubscriberState = b
                utils.isNotificationWeekRatingState = b
                utils.isNotificationChatReplyState = b


            }

            initLanguageBlock()

            tvExit.setOnClickListener {
                logOut()
            }

            // With a stored profile, the avatar, name and exit button are shown, and the refund
            // text starts deactivated until onCanRefund activates it.
            App.instance.profile?.let {
                ivAvatar.loadRoundedSquareLogo(
                    App.instance.profile?.avatar,
                    R.drawable.ic_avatar_placeholder_new_design,
                    profileRadius
                )
                tvName.text = App.instance.profile?.name
                tvEditProfile.setText(R.string.settings_edit_profile)
                tvExit.setVisibility(View.VISIBLE)
                txtRefund.setActivated(false)

                presenter.checkRefundAbility(it.id)
            } ?: run {
                txtRefund.visibility = View.GONE
                tvExit.setVisibility(View.GONE)
            }


            // The profile row depends on the stored user, separately from the profile check above.
            if (App.instance.user == null) {
                ltProfile.setVisibility(View.GONE)
            }

            ltProfile.setOnClickListener { startActivity(createIntent(EditProfileActivity::class.java)) }

            tvPushSettings.setOnClickListener { startActivity(createIntent(NotificationActivity::class.java)) }

            // This first listener only logs the attempt; onCanRefund replaces it with one that
            // calls presenter.refund().
            txtRefund.setOnClickListener {
                analytics.event(Event.GET_MONEY.applyWithParam("attempt"), screenAnalytics)
            }

            tvSupport.setOnClickListener { startActivity(createIntent(FeedbackActivity::class.java)) }

            tvFAQ.setOnClickListener {
                startActivity(
                    createIntent(
                        BlogPostActivity::class.java,
                        "id" to getString(R.string.faq_blog_id)
                    )
                )
            }

            tvRules.setOnClickListener {
                startActivity(
                    createIntent(
                        TermsRulesActivity::class.java,
                        "type" to "rules"
                    )
                )
            }

            initRateTypeSettings()

            tvRateApp.setOnClickListener { showAppRateDialog() }

            txtAboutApp.text =
                getString(R.string.app_about, TimeUtils.currentYear.toString(), "6.5.0", "318")

        }
    }

    /**
     * The row for the current language is disabled, so a tap cannot re-apply it. lang is read
     * once, so every revert returns to the language active when the screen was created. Languages
     * other than ru and en leave no radio button checked.
     */
    private fun ActivitySettingsBinding.initLanguageBlock() {
        val lang = LocaleUtils.getLanguage()
        rlRussian.run {
            setOnClickListener { changeLocale("ru", lang) }
            isEnabled = !LocaleUtils.isRussianLocale()
        }
        rlEnglish.run {
            setOnClickListener { changeLocale("en", lang) }
            isEnabled = !LocaleUtils.isEnglishLocale()
        }
        when (lang) {
            "ru" -> rgLocale.check(R.id.rbRussian)
            "en" -> rgLocale.check(R.id.rbEnglish)
        }
    }


    /**
     * Clears the stored session and subscription data, resets the profile views to the logged-out
     * state, unsubscribes the push token and notifies the presenter. Sticky events let the
     * subscriptions and profile screens react even if they are not registered yet.
     */
    private fun logOut() {
        utils.apply {
            userProfile = null
            user = null
            autoSubscribeGroup = 0
            VKSdk.logout()
            googleAuthServices.logOut(this@BaseSettingsActivity)
            newSubscribeTeamList = setOf()
            newSubscribeMatchesList = setOf()
            newSubscribeExceptionsList = setOf()
            watchedStories = setOf()
            account = null
        }
        with(viewBinding) {
            ltVerification.visible(false)
            tvExit.visible(false)
            txtRefund.visible(false)
            ltProfile.visible(false)
            ivAvatar.setImageResource(R.drawable.ic_avatar_placeholder_new_design)
            tvName.setText(R.string.settings_profile)
            tvEditProfile.setText(R.string.settings_log_register)
        }
        // utils.token is not cleared above, so the unsubscribe body still carries it.
        unsubscribe()
        presenter.logout()

        EventBus.getDefault().postSticky(LogOutSubscriptionsFragmentEvent())
        EventBus.getDefault().postSticky(AuthProfileFragmentEvent())

        analytics.event(Event.SIGN.applyWithParam("out"), screenAnalytics)
    }

    /**
     * rateModel is read, modified and assigned back, so the rate flag reaches the utils setter.
     * The store page URL is formatted with this app's package name.
     */
    private fun onRateLikeClick() {
        val rateModel = utils.rateModel
        rateModel.rate = true
        utils.rateModel = rateModel
        analytics.event(Event.RATE_APP.applyWithParam("yes"), screenAnalytics)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_store, packageName))))
    }

    /**
     * The first callback handles a like. The second marks a dislike, logs it and opens the
     * feedback screen.
     */
    private fun showAppRateDialog() {
        showShortRateDialog(
            { onRateLikeClick() },
            {
                utils.rateModel.let { model ->
                    model.dislike = true
                    utils.rateModel = model
                }
                analytics.event(Event.RATE_APP.applyWithParam("no"), screenAnalytics)
                startActivity(createIntent(FeedbackActivity::class.java))
            }
        )
    }


    /**
     * Google auth services and the presenter are released before the superclass tears the activity
     * down.
     */
    override fun onDestroy() {
        googleAuthServices.destroy()
        presenter.dispose()
        super.onDestroy()
    }

    override fun onSettings() {
        utils.setSendTokenToServer(true)
    }


    /**
     * The error view's retry action logs a refresh and runs the refund request again.
     */
    override fun onRefundConnectionError() {
        with(viewBinding.ltStatus) {
            showConnectionError(ConnectionError.PART, {
                analytics.event(Event.REFRESH.applyWithParam("button"), screenAnalytics)
                presenter.refund()
            })
        }
    }

    override fun onInnerError() {
        toast(R.string.error_inner)
    }

    /**
     * coeffType is captured once, so each later rollback restores the format active when the
     * screen was created.
     */
    private fun ActivitySettingsBinding.initRateTypeSettings() {
        val coeffType = utils.coeffWriteType

        setCheckedCoeffType(coeffType)

        rlEuropean.setOnClickListener { startChangeCoeffType(coeffType, "euro") }
        rlUsa.setOnClickListener { startChangeCoeffType(coeffType, "usa") }
        rlFractional.setOnClickListener { startChangeCoeffType(coeffType, "fractional") }
    }

    /**
     * The new format is stored and shown at once, before the dialog. For example, with euro stored
     * and USA tapped, coeffWriteType becomes usa; choosing revert writes euro back and re-checks
     * the European button.
     */
    private fun startChangeCoeffType(lastCoeffType: String, coeffType: String) {
        utils.coeffWriteType = coeffType
        setCheckedCoeffType(coeffType)
        showRestartDialog {
            utils.coeffWriteType = lastCoeffType
            setCheckedCoeffType(lastCoeffType)
        }
    }

    /**
     * An unrecognised value leaves the radio group unchanged.
     */
    private fun setCheckedCoeffType(coeffType: String) {
        with(viewBinding) {
            when (coeffType) {
                "fractional" -> rgRate.check(R.id.rbFractional)
                "usa" -> rgRate.check(R.id.rbUsa)
                "euro" -> rgRate.check(R.id.rbEuropean)
            }
        }
    }

    /**
     * The locale is changed both on the server, through the profile update, and locally; the
     * revert action undoes both in the same order.
     */
    private fun changeLocale(newLocale: String, currentLocale: String) {
        sendLocale(newLocale)
        LocaleManager.setNewLocale(this, newLocale)
        showRestartDialog {
            sendLocale(currentLocale)
            LocaleManager.setNewLocale(this, currentLocale)
        }
    }

    // The restart action kills the app; the given action rolls the change back
    private fun showRestartDialog(revert: () -> Unit) {
        showRestartDialog(this::killApp, revert)
    }

    /**
     * Only the locale field is passed to the profile update.
     */
    private fun sendLocale(locale: String) {
        presenter.updateUserProfile(
            locale = locale
        )
    }

    /**
     * The row is enabled while anything remains unverified. For example, with phone verification
     * required and the phone unconfirmed, it is enabled even if the email is confirmed; with phone
     * verification not required and the email confirmed, it is disabled. The phone line and its
     * divider appear only when phone verification is required.
     */
    private fun setVerificationBlock(model: AccountModel) {
        with(viewBinding) {
            val isNeedPhoneVerification = utils.getBooleanSettings(ConfigKey.NEED_PHONE_VERIFICATION)
            val isPhoneVerified = model.phoneConfirmed
            val isEmailVerified = model.confirmed

            ltVerification.apply {
                isEnabled = (isNeedPhoneVerification && !isPhoneVerified) || !isEmailVerified
                setOnClickListener { startActivity(createIntent(VerificationFlowActivity::class.java)) }
            }

            txtPhoneVerification.visible(isNeedPhoneVerification)
            vVerificationDivider.visible(isNeedPhoneVerification)

            // Verified states use the secondary colour with the disabled icon; unverified states
            // use the primary colour with the enabled icon.
            if (isPhoneVerified) {
                txtPhoneVerification.setText(R.string.phone_verified)
                txtPhoneVerification.textColorResource(R.color.clSecondaryMain)
                txtPhoneVerification.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_phone_disabled, 0, 0, 0
                )
            } else {
                txtPhoneVerification.setText(R.string.phone_not_verified)
                txtPhoneVerification.textColorResource(R.color.clPrimaryMain)
                txtPhoneVerification.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_phone_enabled, 0, 0, 0
                )
            }

            with(txtEmailVerification) {
                if (isEmailVerified) {
                    setText(R.string.email_verified)
                    textColorResource(R.color.clSecondaryMain)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_email_disabled, 0, 0, 0)
                } else {
                    setText(R.string.email_not_verified)
                    textColorResource(R.color.clPrimaryMain)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_email_enabled, 0, 0, 0)
                }
            }
        }
    }

    /**
     * The request carries only the current push token.
     */
    private fun unsubscribe() {
        unsubscribePresenter.unsubscribe(UnsubscribeBody().apply {
            token = utils.token
        })
    }

    /**
     * Delivered on the main thread, including when the event was posted before onStart registered
     * the screen. A flag is set only when the value differs, because assigning an equal isChecked
     * fires no listener and the flag would stay set.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateNotifyTypes(event: UpdateNotifyEvent) {
        model = event.model
        with(viewBinding) {
            if (scForecast.isChecked != event.isForecasts) {
                updateForecastFromTypes = true
                scForecast.isChecked = event.isForecasts
            }
            if (scMatchEvents.isChecked != event.isMatchEvents) {
                updateMatchesFromTypes = true
                scMatchEvents.isChecked = event.isMatchEvents
            }
        }
        // The sticky event is removed so the next onStart does not apply it again.
        EventBus.getDefault().removeStickyEvent(UpdateNotifyEvent::class.java)
    }

    /**
     * This sticky event is not removed, so it is delivered again on every registration and
     * re-renders the name and avatar.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUpdateProfileEvent(event: UpdateProfileEvent) {
        viewBinding.tvName.text = event.model.name
        viewBinding.ivAvatar.loadRoundedSquareLogo(
            event.model.avatar,
            R.drawable.ic_avatar_placeholder_new_design,
            profileRadius
        )
    }

    /**
     * The panel is measured with unspecified specs to find its natural height, then grown from 0
     * to that height. It is made visible before the animation starts so the growth can be seen.
     */
    private fun expand() {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        viewBinding.llNotifications.measure(widthSpec, heightSpec)
        val animator = slideAnimator(0, viewBinding.llNotifications.measuredHeight)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                viewBinding.llNotifications.visibility = View.VISIBLE
                viewBinding.scNotification.isEnabled = true
                viewBinding.scMatchEvents.isEnabled = true
                viewBinding.scForecast.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}

        })
        viewBinding.llNotifications.visibility = View.VISIBLE
        animator.start()
    }

    /**
     * Shrinks the panel from its current laid-out height to 0 and hides it when the animation
     * ends.
     */
    private fun collapse() {
        val animator = slideAnimator(viewBinding.llNotifications.height, 0)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                viewBinding.llNotifications.visibility = View.GONE
                viewBinding.scNotification.isEnabled = true
                viewBinding.scMatchEvents.isEnabled = true
                viewBinding.scForecast.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}

        })
        animator.start()
    }

    /**
     * On each frame the animated height is written into llNotifications' layout params; assigning
     * them back makes the view lay out again.
     */
    private fun slideAnimator(start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue
            if (value is Int) {
                val layoutParams = viewBinding.llNotifications.layoutParams
                layoutParams.height = value
                viewBinding.llNotifications.layoutParams = layoutParams
            }
        }
        return animator
    }

    /**
     * Does nothing unless a switch changed. A null model clears the flag without saving. gSettings
     * is written first, so utils already holds the updated model when it is passed in to build the
     * push settings body.
     */
    private fun applyTypesNotification(model: TypesModel?) {
        if (changed) {
            model?.let {
                utils.gSettings = gson.toJson(it, TypesModel::class.java)
                presenter.settings(UtilsFunctions.createPushSettingsBody(utils, gson, utils.token))
            }
            changed = false
        }
    }

    /**
     * Turning match events on sets five fields; yellowCard and beforeMatchStart are only ever
     * cleared here, never set. When the switch was moved by UpdateNotifyEvent, the model is left
     * as the event supplied it, and the flag is reset either way.
     */
    private fun turnMatchesNotification(matchNotification: Boolean) {
        if (!updateMatchesFromTypes) {
            changed = true
            model?.apply {
                matchStart = matchNotification
                matchEnd = matchNotification
                goal = matchNotification
                halfTime = matchNotification
                redCard = matchNotification
                if (!matchNotification) {
                    yellowCard = false
                    beforeMatchStart = false
                }
            }
        }
        updateMatchesFromTypes = false
    }

    /**
     * Single-field switches always mark the model changed, with no guard flag.
     */
    private fun turnRatingNotification(ratingNotification: Boolean) {
        changed = true
        model?.betUserRating = ratingNotification
    }

    private fun turnChatReplyNotification(chatReplyNotification: Boolean) {
        changed = true
        model?.betChatReply = chatReplyNotification
    }

    private fun turnSubscribersNotification(subscribersNotification: Boolean) {
        changed = true
        model?.betNewSubscriber = subscribersNotification
    }

    /**
     * Sets the four forecast-related fields together, unless the change came from
     * UpdateNotifyEvent.
     */
    private fun turnForecastNotification(forecastNotification: Boolean) {
        if (!updateForecastFromTypes) {
            changed = true
            model?.apply {
                betResult = forecastNotification
                newBets = forecastNotification
                betNewLike = forecastNotification
                betNewComment = forecastNotification
            }
        }
        updateForecastFromTypes = false
    }

    /**
     * Turns the refund text into a button with the theme's selectable background, primary colour
     * and a click that calls presenter.refund().
     */
    override fun onCanRefund() {
        viewBinding.txtRefund.apply {
            isActivated = true

            val outValue = TypedValue()
            theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
            setBackgroundResource(outValue.resourceId)

            textColorResource(R.color.clPrimaryMain)

            setOnClickListener { presenter.refund() }
        }
    }

    /**
     * Deactivates the refund button and removes its background. When a profile is stored, it saves
     * a copy with the new balance and posts a sticky balance event. The success event is logged
     * either way.
     */
    override fun onRefund(model: ProfileExtendedModel) {
        viewBinding.txtRefund.apply {
            isActivated = false

            textColorResource(R.color.clSecondaryDark)

            setBackgroundResource(0)
        }
        App.instance.profile?.let {
            utils.userProfile = it.copy(balance = model.balance)
            EventBus.getDefault().postSticky(ProfileBalanceChangedEvent(model.balance))
        }
        analytics.event(Event.GET_MONEY.applyWithParam("success"), screenAnalytics)
    }

}
