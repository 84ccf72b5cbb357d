package com.valvorix.betting.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.repository.CheckSessionRepository
import com.valvorix.betting.stub.LocalBackend
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.preference.PreferenceUtils
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity
import io.reactivex.Scheduler
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowViewRootImpl

/** Verification from the settings screen: the e-mail's link confirms the address; the SMS code confirms the phone (a wrong one is refused). */
@RunWith(AppTestRunner::class)
class VerificationTest {

  @Test
  fun emailLinkConfirmsTheAddress() {
    val email = "verify${System.nanoTime()}@example.com"
    val settings = Screens.start(Ui.signUp(email).createIntent(SettingsActivity::class.java))
    Screens.tap(settings, R.id.ltVerification)
    val flow = Screens.follow(settings)
    assertEquals(VerificationFlowActivity::class.java, flow.javaClass)
    Screens.tap(flow, R.id.btnEmailVerification)
    Screens.tap(flow, R.id.btnSendEmail)
    Screens.waitUntil("the server sends the e-mail") { LocalBackend.server().emailToken(email) != null }
    Ui.waitForText(flow, flow.getString(R.string.email_send_successfully))

    // The person opens the link in that e-mail.
    val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://appsite.example/confirm-email/${LocalBackend.server().emailToken(email)}"))
    val app = RuntimeEnvironment.getApplication()
    val target = app.packageManager.resolveActivity(link, 0)
    assertNotNull(target)
    link.setClassName(app, target!!.activityInfo.name)
    val confirmed = Screens.follow(Screens.start(link))
    Ui.waitForText(confirmed, confirmed.getString(R.string.success_email_verified))
    val accounts = GlobalContext.get().get<CheckSessionRepository>().checkSession(App.instance.user!!.sessionId).blockingGet()
    assertEquals(true, accounts.single().confirmed)
  }

  @Test
  fun smsCodeConfirmsThePhone() {
    val number = "9" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
    val flow = sendPhone(number)
    Screens.waitUntil("the server sends the SMS") { LocalBackend.server().phoneCode("7$number") != null }

    Screens.waitUntil("the code field shows") { flow.findViewById<View>(R.id.etSmsCode)?.isShown == true }
    Screens.type(flow, R.id.etSmsCode, "0000")
    Screens.tap(flow, R.id.btnSendCode)
    Ui.waitForText(flow, flow.getString(R.string.incorrect_code))
    Screens.type(flow, R.id.etSmsCode, LocalBackend.server().phoneCode("7$number"))
    Screens.tap(flow, R.id.btnSendCode)
    Ui.waitForText(flow, flow.getString(R.string.success_phone_verified))
    val accounts = GlobalContext.get().get<CheckSessionRepository>().checkSession(App.instance.user!!.sessionId).blockingGet()
    assertEquals(true, accounts.single().phoneConfirmed)
    // Settings, opened again, shows the phone confirmed.
    Ui.waitForText(Screens.start(flow.createIntent(SettingsActivity::class.java)), flow.getString(R.string.phone_verified))
  }

  /** The resend label comes back when the code screen's 60 s countdown ends (its clock runs 60 times faster here). */
  @Test
  fun resendIsOfferedAgainWhenTheCountdownEnds() {
    // Periodic work on the I/O scheduler (the countdown's ticks) still runs on its threads, only 60 times sooner.
    RxJavaPlugins.setIoSchedulerHandler { io ->
      object : Scheduler() {
        override fun createWorker() = io.createWorker()
        override fun schedulePeriodicallyDirect(run: Runnable, initialDelay: Long, period: Long, unit: TimeUnit) =
            io.schedulePeriodicallyDirect(run, unit.toMillis(initialDelay) / 60, unit.toMillis(period) / 60, TimeUnit.MILLISECONDS)
      }
    }
    try {
      val flow = sendPhone("9" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0'))
      // Only the countdown's end both enables the label and sets it back; the screen opens with it disabled.
      val label = { flow.findViewById<TextView>(R.id.txtSendCodeAgain) }
      Screens.waitUntil({ "resend is offered again: ${label()?.text} ${label()?.isEnabled}" }) {
        label()?.let { it.isShown && it.isEnabled && it.text.toString() == flow.getString(R.string.resend_code) } == true
      }
    } finally {
      RxJavaPlugins.setIoSchedulerHandler(null)
    }
  }

  /** From a new account's settings to phone verification, sending [number] after the first country's code. */
  private fun sendPhone(number: String): Activity {
    val flow = phoneScreen()
    Screens.type(flow, R.id.etPhone, number)
    Screens.tap(flow, R.id.btnSendPhone)
    return flow
  }

  /** From a new account's settings to the phone verification screen, once it shows the first country's code. */
  private fun phoneScreen(): Activity {
    val settings = Screens.start(Ui.signUp().createIntent(SettingsActivity::class.java))
    // Phone verification is asked for when the remote config's flag (read into the settings at start) is on.
    GlobalContext.get().get<PreferenceUtils>().setBooleanSettings(ConfigKey.NEED_PHONE_VERIFICATION, true)
    Screens.tap(settings, R.id.ltVerification)
    val flow = Screens.follow(settings)
    Screens.tap(flow, R.id.btnPhoneVerification)
    // The picker writes the server's first country and its code; the app sends that code before the number.
    Ui.waitForText(flow, "Russia +7")
    return flow
  }

  /** A country picked from the drop-down, filtered by what is typed, is the one whose code is sent. */
  @Test
  fun aCodePickedFromTheFilteredListIsTheOneSent() {
    val flow = phoneScreen()
    val codes = flow.findViewById<AutoCompleteTextView>(R.id.etPhoneCode)
    // The drop-down opens only in a window that has the focus, as the screen's window has on a device.
    Shadow.extract<ShadowViewRootImpl>(codes.rootView.parent).callWindowFocusChanged(true)
    Screens.type(flow, R.id.etPhoneCode, "Ge")
    Screens.waitUntil("the drop-down offers Germany alone") { codes.isPopupShowing && codes.adapter.count == 1 }
    Screens.touch(ShadowListPopupWindow.getLatestListPopupWindow().listView!!.getChildAt(0))
    Screens.waitUntil("Germany's code is picked") { codes.text.toString() == "Germany +49" }
    val number = "1" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
    Screens.type(flow, R.id.etPhone, number)
    Screens.tap(flow, R.id.btnSendPhone)
    Screens.waitUntil("the server sends the SMS to the German number") { LocalBackend.server().phoneCode("49$number") != null }
  }
}
