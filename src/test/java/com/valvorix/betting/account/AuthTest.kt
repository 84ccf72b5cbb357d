package com.valvorix.betting.account

import android.view.View
import android.webkit.WebView
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.community.Hands
import com.valvorix.betting.auth.presentation.screen.main.AuthActivity
import com.valvorix.betting.repository.CheckSessionRepository
import com.valvorix.betting.search.presentation.screen.on_boarding.OnBoardingSearchActivity
import com.valvorix.betting.start.Journey
import com.valvorix.betting.user.presentation.screen.event.UserEventActivity
import com.vk.sdk.VKServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-in by e-mail or VK, sign-up and password reset from the first start's auth screen, against the local server. */
@RunWith(AppTestRunner::class)
class AuthTest {

  @Test
  fun wrongPasswordShowsTheServersErrorAndTheRightOneSignsInWithTheIssuedSession() {
    val auth = Screens.launch()
    assertEquals(AuthActivity::class.java, auth.javaClass)
    Screens.tap(auth, R.id.btnAuthEmail)
    // Sign-in asks for no password confirmation (only sign-up shows that field).
    assertNull(Screens.find(auth.window.decorView, R.id.etPasswordConfirm))
    Screens.type(auth, R.id.etLogin, "john@example.com")
    Screens.type(auth, R.id.etPassword, "wrong-password")
    Screens.tap(auth, R.id.btn_sign)
    Ui.waitForText(auth, auth.getString(R.string.auth_invalid_email_or_password))
    assertNull(App.instance.user)

    Screens.type(auth, R.id.etPassword, "secret3")
    Screens.tap(auth, R.id.btn_sign)
    assertEquals(OnBoardingSearchActivity::class.java, Screens.follow(auth).javaClass)
    // The session the server issued is the one the app keeps, and the server knows it as John's.
    val session = App.instance.user!!
    assertEquals("u3", session.userId)
    val accounts = GlobalContext.get().get<CheckSessionRepository>().checkSession(session.sessionId).blockingGet()
    assertEquals(listOf("john@example.com"), accounts.map { it.id })
  }

  @Test
  fun signsUpByEmail() {
    val auth = Screens.launch()
    Screens.tap(auth, R.id.btnSignUp)
    // Its back link leads back to the sign-in offer, which offers the sign-up again.
    Screens.tapText(auth, auth.getString(R.string.auth_back))
    Screens.waitUntil("the sign-in offer (no back link on a first start) shows again") { auth.getString(R.string.auth_back) !in Screens.visibleTexts(auth) }
    Screens.tap(auth, R.id.btnSignUp)
    Screens.tap(auth, R.id.btnAuthEmail)
    Ui.waitForText(auth, auth.getString(R.string.toolbar_terms_conditions))
    val email = "new${System.nanoTime()}@example.com"
    Screens.type(auth, R.id.etLogin, email)
    Screens.type(auth, R.id.etPassword, "password1")
    Screens.type(auth, R.id.etPasswordConfirm, "password1")
    Screens.tap(auth, R.id.btn_sign)
    assertEquals(OnBoardingSearchActivity::class.java, Screens.follow(auth).javaClass)
    val accounts = GlobalContext.get().get<CheckSessionRepository>().checkSession(App.instance.user!!.sessionId).blockingGet()
    assertEquals(listOf(email), accounts.map { it.id })
  }

  @Test
  fun resetsThePasswordFromSignInForAKnownAddressOnly() {
    val auth = Screens.launch()
    Screens.tap(auth, R.id.btnAuthEmail)
    Screens.tap(auth, R.id.txtFirstAdditionalAction)
    // An address no account holds is refused, and the form stays.
    Screens.type(auth, R.id.etEmail, "nobody@example.com")
    Screens.tap(auth, R.id.btnSend)
    Ui.waitForText(auth, auth.getString(R.string.error_email_not_found))
    Screens.type(auth, R.id.etEmail, "olga@example.com")
    Screens.tap(auth, R.id.btnSend)
    // Once the server has taken the request, the success note closes the form and sign-in shows again.
    Screens.waitUntil("sign-in shows again") { auth.findViewById<View>(R.id.etEmail) == null && auth.findViewById<View>(R.id.btn_sign).isShown }
  }

  @Test
  fun signsInWithVk() {
    val auth = Screens.launch()
    Screens.tap(auth, R.id.btnAuthVk)
    // The VK SDK's login screen opens VK's sign-in page (there is no VK app here), and the page
    // sends the browser back to VK's blank page with the person's token, which the SDK reads.
    val login = shadowOf(auth).nextStartedActivityForResult.intent
    assertEquals(VKServiceActivity::class.java.name, login.component!!.className)
    val vk = Robolectric.buildActivity(VKServiceActivity::class.java, login).setup().get()
    val page = ShadowDialog.getLatestDialog().findViewById<WebView>(com.vk.sdk.R.id.copyUrl)
    assertTrue(shadowOf(page).lastLoadedUrl.startsWith("https://oauth.vk.com/authorize?client_id=1&"))
    val token = "vk-${System.nanoTime()}"
    shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://oauth.vk.com/blank.html#access_token=$token&expires_in=86400&user_id=42")
    Screens.idle()
    shadowOf(auth).receiveResult(login, shadowOf(vk).resultCode, shadowOf(vk).resultIntent)
    assertEquals(OnBoardingSearchActivity::class.java, Screens.follow(auth).javaClass)
    // The server made a VK account for the token and knows the app's session as its own.
    val accounts = GlobalContext.get().get<CheckSessionRepository>().checkSession(App.instance.user!!.sessionId).blockingGet()
    assertEquals(listOf("vk" to token), accounts.map { it.type to it.id })
  }

  @Test
  fun signingInOpensTheRecapOfTheBetsTheServerSettledSinceTheLastVisit() {
    // Ivan's bet on Everton against Arsenal lost, and the server has not told him yet.
    val main = Hands.signIn("ivan@example.com", "secret6")
    Journey.keepLanguageAndOdds()
    val recap = Screens.follow(main)
    assertEquals(UserEventActivity::class.java, recap.javaClass)
    Journey.waitForTexts(recap, "Everton", "Arsenal", "0", "2")
    Ui.waitForText(recap, "lost the bet")
  }

  @Test
  fun resetsThePasswordForAnAddressTypedWithSpacesAroundIt() {
    val auth = Screens.launch()
    Screens.tap(auth, R.id.btnAuthEmail)
    Screens.tap(auth, R.id.txtFirstAdditionalAction)
    // The form takes the address without its spaces, and so does the request it sends.
    Screens.type(auth, R.id.etEmail, " olga@example.com ")
    Screens.tap(auth, R.id.btnSend)
    Screens.waitUntil("sign-in shows again") { auth.findViewById<View>(R.id.etEmail) == null && auth.findViewById<View>(R.id.btn_sign).isShown }
  }
}
