/*
 * Each test sets up what the main screen's notices depend on, either a Remote Config value or a
 * signed-in account. It then takes the start path to the main screen, dismisses the language and
 * odds dialogs, and checks the notice that comes next. The @After clear stops one test's activated
 * template from reaching the next test.
 */
package com.valvorix.betting.start

import android.view.View
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.community.Hands
import com.valvorix.betting.activity.InfoActivity
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.start.Journey.waitForTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** What the main screen shows first, one at a time, from its presenter's queue of notices. */
@RunWith(AppTestRunner::class)
class MainPopupsTest {

  @After
  fun noTemplate() = RemoteConfigValues.clear()

  @Test
  fun aBlockingSystemNoticeForThisBuildReplacesMainWithTheInfoScreen() {
    // buildFrom 300 and buildTo 318 bound the builds the notice is for, and isBlocker is true, as
    // the test's name needs.
    val notice = """{"type":"update","isBlocker":true,"id":7,"title":"Update required",
        "warning":"This version no longer works","confirmText":"Update now","declineText":null,
        "buildFrom":300,"buildTo":318,"url":null}"""
    // The same notice goes under both the ru and en keys, so the result does not depend on which
    // language the lookup uses.
    RemoteConfigValues.activate(mapOf("update_config_Android" to """{"ru":{"setups":[$notice]},"en":{"setups":[$notice]}}"""))

    val main = Journey.toMain()
    // On a first start the language and odds dialogs come first, and the notice follows only after
    // both are passed.
    Journey.keepLanguageAndOdds()
    val info = Screens.follow(main)
    assertEquals(InfoActivity::class.java, info.javaClass)
    waitForTexts(info, "Update required", "This version no longer works", "Update now")
  }

  @Test
  fun aBalanceBelowTheRefundLimitOffersARefundThatTheServerMakes() {
    // Dmitry's losses left his balance below the limit the server refunds under.
    val main = Hands.signIn("dmitry@example.com", "secret4")
    Journey.keepLanguageAndOdds()

    // The action button of the refund offer asks for the refund, and the success dialog shows once
    // the server has made it.
    Screens.touch(Journey.dialogTitled(main.getString(R.string.dialog_can_refund_title)).findViewById<View>(R.id.btnAction))
    Journey.dialogTitled(main.getString(R.string.dialog_success_refund_title))
    // blockingGet waits for the repository's single answer: after the refund, user u4 can no
    // longer get one.
    assertFalse(GlobalContext.get().get<UserRepository>().checkRefundAbility("u4").blockingGet())
  }
}
