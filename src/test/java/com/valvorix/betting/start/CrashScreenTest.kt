package com.valvorix.betting.start

import android.content.Intent
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.ErrorActivity
import com.valvorix.betting.activity.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The screen the crash handler shows after an uncaught error, instead of the system's dialog. */
@RunWith(AppTestRunner::class)
class CrashScreenTest {

  @Test
  fun afterACrashTheErrorScreenLeadsToFeedback() {
    // The app's start sets the crash handler's screen; the handler opens it with its own settings.
    val config = CustomActivityOnCrash.getConfig()
    assertEquals(ErrorActivity::class.java, config.errorActivityClass)
    val crash = Intent(RuntimeEnvironment.getApplication(), config.errorActivityClass)
        .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config)
        .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", IllegalStateException("boom").stackTraceToString())
    val error = Screens.start(crash)

    Screens.touch(error.findViewById<android.view.View>(R.id.btnFeedback))
    assertEquals(FeedbackActivity::class.java, Screens.follow(error).javaClass)
  }
}
