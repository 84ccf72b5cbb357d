/*
 * Renders one bet result as a card and lets the user share it. The ForecastModel comes in through
 * newInstance's arguments and is read in onCreate. onViewCreated then colours the card by bet
 * state, fills both team rows and wires the share buttons. The WhatsApp, Telegram and chooser
 * shares all send the plain-text ACTION_SEND intent built in getIntent. The VK button wakes the VK
 * session, logs in first when logged out, and opens VK's share dialog, or does so once a token
 * comes back through onActivityResult. Every share tap is reported as a BET_RESULT share event.
 */
package com.valvorix.betting.user.presentation.screen.event

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valvorix.betting.R
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseFragment
import com.valvorix.betting.databinding.FragmentUserEventBinding
import com.valvorix.betting.enums.BetState
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.model.NewMatchTeamModel
import com.valvorix.betting.utils.getColor
import com.valvorix.betting.utils.isAppInstalledByName
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.textColorResource
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKError
import com.vk.sdk.dialogs.VKShareDialogBuilder

class UserEventFragment : BaseFragment(R.layout.fragment_user_event) {
    companion object {
        private const val MODEL_KEY = "model"
        /**
         * The model travels in the arguments bundle rather than a constructor parameter, so it is
         * still there when the system recreates the fragment.
         */
        fun newInstance(model: ForecastModel) = UserEventFragment().apply {
            val args = Bundle()
            args.putParcelable(MODEL_KEY, model)
            arguments = args
        }
    }

    private val viewBinding: FragmentUserEventBinding by viewBinding(FragmentUserEventBinding::bind)

    /**
     * Null when the arguments hold no model, in which case onViewCreated skips the state and team
     * sections.
     */
    private var model: ForecastModel? = null

    lateinit var card: CardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = arguments?.getParcelable(MODEL_KEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        card = requireView().findViewById(R.id.cvEvent)!!
        // Lets the card's shadow grow to eight times its resting elevation; for example, 4 px at
        // rest allows up to 32 px.
        card.maxCardElevation = card.cardElevation * 8
        model?.let {
            // States other than WIN, LOSE and RETURN keep the layout's default colours and text.
            when (it.state) {
                BetState.WIN -> {
                    viewBinding.cvEvent.setCardBackgroundColor(getColor(R.color.colorEventWinState))
                    viewBinding.txtMessage.setBackgroundResource(R.drawable.bg_event_win)
                    viewBinding.txtMessage.textColorResource(R.color.colorWhite)
                    // Only the win message includes amountWin; the lose and return messages use
                    // just fullName.
                    viewBinding.txtMessage.text = getString(R.string.user_event_win, it.fullName, it.amountWin)
                }
                BetState.LOSE -> {
                    viewBinding.cvEvent.setCardBackgroundColor(getColor(R.color.colorEventLoseState))
                    viewBinding.txtMessage.setBackgroundResource(R.drawable.bg_event_lose)
                    viewBinding.txtMessage.textColorResource(R.color.colorText)
                    viewBinding.txtMessage.text = getString(R.string.user_event_lose, it.fullName)
                }
                BetState.RETURN -> {
                    viewBinding.cvEvent.setCardBackgroundColor(getColor(R.color.colorEventCancelState))
                    viewBinding.txtMessage.setBackgroundResource(R.drawable.bg_event_cancel)
                    viewBinding.txtMessage.textColorResource(R.color.colorText)
                    viewBinding.txtMessage.text = getString(R.string.user_event_cancel, it.fullName)
                }
                else -> Unit
            }

            // Each side is optional, and a missing team leaves its row as laid out.
            it.match.homeTeam?.let { home -> showHomeTeam(home) }
            it.match.awayTeam?.let { away -> showAwayTeam(away) }
        }


        viewBinding.imgVk.setOnClickListener {
            // wakeUpSession reports whether a stored VK login exists, so the dialog opens directly
            // when logged in and a login is requested when logged out; errors are dropped.
            VKSdk.wakeUpSession(view.context, object : VKCallback<VKSdk.LoginState> {
                override fun onResult(res: VKSdk.LoginState) {
                    // The callback can arrive after the fragment has paused, and then neither
                    // login nor the dialog is started.
                    if (!isResumed) return
                    when (res) {
                        VKSdk.LoginState.LoggedOut -> loginVk()
                        VKSdk.LoginState.LoggedIn -> postVk()
                        else -> Unit
                    }
                }

                override fun onError(error: VKError) {}
            })
            // Sent on tap, before the VK outcome is known.
            sendShareAnalytics()
        }

        // The direct button is wired only when that package is installed; otherwise it is hidden
        // and the generic share button remains.
        if (requireContext().isAppInstalledByName("com.whatsapp"))
            viewBinding.imgWhatsapp.setOnClickListener {
                shareWithApp(getString(R.string.sharing_whatsapp), "com.whatsapp")
                sendShareAnalytics()
            } else viewBinding.imgWhatsapp.visibility = View.GONE

        if (requireContext().isAppInstalledByName("org.telegram.messenger"))
            viewBinding.imgTelegram.setOnClickListener {
                shareWithApp(getString(R.string.sharing_telegram), "org.telegram.messenger")
                sendShareAnalytics()
            } else viewBinding.imgTelegram.visibility = View.GONE

        viewBinding.imgShare.setOnClickListener {
            val title = getString(R.string.sharing_friends)
            val chooser = Intent.createChooser(getIntent(getString(R.string.sharing_other)), title)
            startActivity(chooser)
            sendShareAnalytics()
        }
    }

    /**
     * setPackage sends the intent to the named app only, skipping the chooser.
     */
    private fun shareWithApp(title: String, app: String) {
        val intent = getIntent(title)
        intent.setPackage(app)
        startActivity(intent)
    }

    private fun getIntent(title: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The message is sharing_url formatted with the model id, the channel title and the utm
        // content, followed by a space and the description.
        intent.putExtra(Intent.EXTRA_TEXT, "${getString(R.string.sharing_url, model?.id, title, getString(R.string.utm_content_result))} ${getString(R.string.sharing_description)}")
        return intent
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // VKSdk.onActivityResult returns true when the request belongs to its login flow; a
        // received token then opens the share dialog, errors are dropped, and any other result
        // goes to super.
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, object : VKCallback<VKAccessToken> {
                override fun onResult(res: VKAccessToken) = postVk()

                override fun onError(error: VKError) {}
            })
        ) super.onActivityResult(requestCode, resultCode, data)
    }

    private fun loginVk() {
        // Requests the wall scope, and does nothing while the fragment has no activity.
        activity?.let { VKSdk.login(it, "wall") }
    }

    private fun postVk() {
        VKShareDialogBuilder()
            .setAttachmentLink(
                getString(R.string.sharing_url, model?.id, getString(R.string.sharing_vk), getString(R.string.utm_content_result)),
                getString(R.string.sharing_url)
            )
            .setText(getString(R.string.sharing_description))
            // VK 1.6.9 shows its dialog through the platform FragmentManager (or the support
            // one); the host activity's platform manager serves here.
            .show(requireActivity().fragmentManager, "vk")
    }

    private fun showHomeTeam(team: NewMatchTeamModel) {
        viewBinding.txtHomeScore.text = team.score.toString()
        viewBinding.imgHomeTeam.loadCircleLogo(team.team.logo, R.drawable.ic_team_placeholder)
        viewBinding.txtHomeTeam.text = team.team.name
    }

    private fun showAwayTeam(team: NewMatchTeamModel) {
        viewBinding.txtAwayScore.text = team.score.toString()
        viewBinding.imgAwayTeam.loadCircleLogo(team.team.logo, R.drawable.ic_team_placeholder)
        viewBinding.txtAwayTeam.text = team.team.name
    }

    /**
     * This is the same BET_RESULT event the activity sends, here with the share parameter.
     */
    private fun sendShareAnalytics() = analytics.event(Event.BET_RESULT.applyWithParam("share"), screenAnalytics)
}
