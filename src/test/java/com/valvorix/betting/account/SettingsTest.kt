/*
 * Drives the settings screen of a newly signed-up account through the app's own views, and checks
 * each change against the stored preferences or the server. Every test calls settings(), so each
 * one runs on its own account. The odds-format and language tests read the preferences, and the
 * language test also reads the network language. The profile tests go from settings into the edit
 * screen and read the saved profile back through UserRepository. The refund test places a bet over
 * the API first, then opens settings.
 */
package com.valvorix.betting.account

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import com.valvorix.betting.App
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.activity.TermsRulesActivity
import com.valvorix.betting.community.OtherUser
import com.valvorix.betting.koin.modules.PreferenceModule
import com.valvorix.betting.matches.MatchesFlow
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.user.presentation.screen.edit_profile.EditProfileActivity
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.utils.preference.PreferenceUtils
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The settings screen of a signed-in person, opened as the profile's settings item opens it. */
@RunWith(AppTestRunner::class)
class SettingsTest {

  /**
   * Ui.signUp registers an e-mail address built from nanoTime, so each call gets an account no
   * other test has used. Settings is then started from the screen that sign-up leads to.
   */
  private fun settings() = Ui.signUp().let { Screens.start(it.createIntent(SettingsActivity::class.java)) }

  @Test
  fun oddsFormatIsChosenAndKept() {
    val settings = settings()
    // The test taps the row, not its radio button, so the row's own click handler must check the
    // button and write the preference.
    Screens.tap(settings, R.id.rlUsa)
    assertTrue(settings.findViewById<RadioButton>(R.id.rbUsa).isChecked)
    assertFalse(settings.findViewById<RadioButton>(R.id.rbEuropean).isChecked)
    assertEquals("usa", GlobalContext.get().get<PreferenceUtils>().coeffWriteType)
  }

  @Test
  fun languageIsAppliedAndKeptUntilUndone() {
    val settings = settings()
    Screens.tap(settings, R.id.rlRussian)
    // The restart dialog is found while it is still open, and the language is already switched at
    // that point. Both the preference engine and the network language read "ru" before the person
    // answers.
    val restart = MatchesFlow.dialogWith(R.id.btnRestart)
    assertEquals("ru", PreferenceModule.preferencesEngine.language)
    assertEquals("ru", LocaleUtils.getNetworkLanguage())
    // Cancelling the restart must put both values back to "en", not just close the dialog.
    Screens.touch(restart.findViewById<View>(R.id.txtCancel))
    assertEquals("en", PreferenceModule.preferencesEngine.language)
    assertEquals("en", LocaleUtils.getNetworkLanguage())
  }

  @Test
  fun editsTheProfileName() {
    val settings = settings()
    Screens.tap(settings, R.id.ltProfile)
    val edit = Screens.follow(settings)
    assertEquals(EditProfileActivity::class.java, edit.javaClass)
    // The name must differ from the current one, or Save is not offered. For example, a nanoTime
    // of 123456789 gives "Tester 56789".
    val name = "Tester ${System.nanoTime() % 100000}"
    Screens.type(edit, R.id.etUsername, name)
    // This runs the Save menu item's action directly, as a tap on it would.
    edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.miEdit, 0)
    Screens.waitUntil("the edit screen closes") { edit.isFinishing }
    val userId = App.instance.user!!.userId
    // The name is read back from the server, so the test passes only if the save reached it.
    assertEquals(name, GlobalContext.get().get<UserRepository>().getUserProfile(userId).blockingGet().name)
    // Settings, resumed after the edit screen closes, must show the new name.
    Ui.waitForText(settings, name)
  }

  @Test
  fun uploadsTheAvatarPickedFromTheGallery() {
    val settings = settings()
    Screens.tap(settings, R.id.ltProfile)
    val edit = Screens.follow(settings)
    Screens.tap(edit, R.id.fabPhoto)
    // The person allows the app to read their pictures, then picks one in the gallery the app opens.
    val ask = shadowOf(edit).lastRequestedPermission
    // The grant is recorded on the application's shadow so later permission checks pass. The grant
    // result is then delivered to the screen by hand, which is what makes it open the picker.
    shadowOf(edit.application).grantPermissions(*ask.requestedPermissions)
    edit.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    // The picker intent is only started after the grant. It must ask for any image content.
    val pick = shadowOf(edit).nextStartedActivityForResult.intent
    assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.action to pick.type)
    val picture = File(edit.cacheDir, "avatar.png")
    // The test writes a real 8x8 PNG so the upload has valid image bytes to send. PNG is lossless,
    // so the quality argument of 100 has no effect.
    picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The picked file comes back to the edit screen as a file Uri, as the gallery would return it.
    shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    // Save only reappears once the upload has finished, so the test waits for it rather than
    // tapping at once.
    Screens.waitUntil("the upload lets the profile be saved") { edit.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.miEdit).isVisible }
    edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.miEdit, 0)
    Screens.waitUntil("the edit screen closes") { edit.isFinishing }
    // The server keeps the picture under the avatar address it gives, and the app shows that address.
    val avatar = GlobalContext.get().get<UserRepository>().getUserProfile(App.instance.user!!.userId).blockingGet().avatar!!
    assertEquals(avatar, App.instance.profile?.avatar)
    // The bytes fetched from the avatar address must match the written file exactly.
    assertArrayEquals(picture.readBytes(), URL(avatar).readBytes())
  }

  @Test
  fun logsOut() {
    val settings = settings()
    Screens.tap(settings, R.id.tvExit)
    // Tapping exit must clear the signed-in user at once, with no wait. It must also hide both the
    // exit row and the profile row.
    assertNull(App.instance.user)
    assertFalse(settings.findViewById<View>(R.id.tvExit).isShown)
    assertFalse(settings.findViewById<View>(R.id.ltProfile).isShown)
  }

  @Test
  fun theRulesRowOpensTheRulesPage() {
    val settings = settings()
    Screens.tap(settings, R.id.tvRules)
    val rules = Screens.follow(settings)
    assertEquals(TermsRulesActivity::class.java, rules.javaClass)
    assertEquals(rules.getString(R.string.toolbar_rules), rules.findViewById<Toolbar>(R.id.toolbar).title)
    // The web view must have loaded the rules page's address.
    assertEquals("https://appsite.example/rules/", shadowOf(rules.findViewById<WebView>(R.id.wvTermsRules)).lastLoadedUrl)
  }

  @Test
  fun theRefundRowTopsABalanceBelowTheLimitBackUp() {
    val email = "new${System.nanoTime()}@example.com"
    val first = Ui.signUp(email)
    val me = OtherUser(email, "password1")
    // The test reads the first odd of match 1013 through the API as the same account that signed
    // up. Both use password1.
    val odd = me.gql("{stat_match(id:\"1013\",source:SPORTS){oddsList(first:1){id rate}}}")
        .getJSONObject("stat_match").getJSONArray("oddsList").getJSONObject(0)
    // The bet of 100 at that odd's own rate is placed before settings opens, so settings starts
    // with the lowered balance.
    me.gql("mutation(\$b:BetInput!){betMutations{create(bet:\$b){id}}}",
        JSONObject().put("b", JSONObject().put("oddsID", odd.getString("id")).put("amount", 100).put("rate", odd.getDouble("rate"))))
    val settings = Screens.start(first.createIntent(SettingsActivity::class.java))
    val refund = settings.findViewById<View>(R.id.txtRefund)
    // The refund row's activated state is how it offers the refund. It goes inactive once the
    // refund has been used.
    Screens.waitUntil("the refund row is offered") { refund.isActivated }
    Screens.tap(settings, R.id.txtRefund)
    Screens.waitUntil("the refund row is spent") { !refund.isActivated }
    // The server balance must come back to 1000, within 0.001.
    assertEquals(1000.0, MatchesFlow.balance(me.id), 0.001)
  }

  /** A profile without a bio: typing its own name back into the editor offers no Save. */
  @Test
  fun theOwnNameTypedBackOffersNoSave() {
    val settings = settings()
    Screens.tap(settings, R.id.ltProfile)
    val edit = Screens.follow(settings)
    // Typing back exactly the name the profile already has leaves nothing changed.
    Screens.type(edit, R.id.etUsername, App.instance.profile!!.name!!)
    assertFalse(edit.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.miEdit).isVisible)
  }

  /** An uploaded avatar keeps Save offered after the name is edited and typed back. */
  @Test
  fun anUploadedAvatarStaysSavableAfterTheNameIsTypedBack() {
    val settings = settings()
    Screens.tap(settings, R.id.ltProfile)
    val edit = Screens.follow(settings)
    Screens.tap(edit, R.id.fabPhoto)
    val ask = shadowOf(edit).lastRequestedPermission
    shadowOf(edit.application).grantPermissions(*ask.requestedPermissions)
    edit.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    val pick = shadowOf(edit).nextStartedActivityForResult.intent
    val picture = File(edit.cacheDir, "avatar.png")
    picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    // The item is held here so its visibility can be checked again after the name edits.
    val save = edit.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.miEdit)
    Screens.waitUntil("the upload lets the profile be saved") { save.isVisible }
    val name = App.instance.profile!!.name!!
    Screens.type(edit, R.id.etUsername, name + "x")
    // The name ends up as it started, so only the uploaded avatar is left as a pending change.
    Screens.type(edit, R.id.etUsername, name)
    assertTrue(save.isVisible)
  }
}
