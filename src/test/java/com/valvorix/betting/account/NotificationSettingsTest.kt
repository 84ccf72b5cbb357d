/*
 * Checks that the settings screen's forecast switch follows the push settings screen. Each of the
 * three forecast notification switches there starts on and is turned off. Once that screen is
 * stopped, the settings switch turns off as well.
 */
package com.valvorix.betting.account

import android.widget.CompoundButton
import com.valvorix.betting.AppTestRunner
import com.valvorix.betting.R
import com.valvorix.betting.Screens
import com.valvorix.betting.activity.NotificationActivity
import com.valvorix.betting.activity.SettingsActivity
import com.valvorix.betting.utils.createIntent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push settings opened from settings: turning every forecast notification off turns the settings' forecast switch off. */
@RunWith(AppTestRunner::class)
class NotificationSettingsTest {

  @Test
  fun forecastTypesOffTurnTheForecastGroupOff() {
    val settings = Screens.start(Ui.signUp().createIntent(SettingsActivity::class.java))
    val forecastGroup = settings.findViewById<CompoundButton>(R.id.scForecast)
    assertTrue(forecastGroup.isChecked)
    Screens.tap(settings, R.id.tvPushSettings)
    // Leaving the screen (Back) stops it, which is when it keeps and sends the types.
    val screen = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
    val notifications = screen.get()
    // Every switch is asserted on before it is tapped, so the loop also checks that all three
    // start checked.
    for (word in listOf(R.string.forecast_notification_bet_result, R.string.forecast_notification_new_bets, R.string.forecast_notification_new_comment)) {
      assertTrue((Screens.findText(notifications, notifications.getString(word)) as CompoundButton).isChecked)
      Screens.tapText(notifications, notifications.getString(word))
    }
    notifications.onBackPressed()
    // A hand-built controller does not move through its lifecycle on Back alone, so pause and stop
    // are driven here.
    screen.pause().stop()
    // The settings switch changes only after the stop, hence a wait rather than an immediate
    // assertion.
    Screens.waitUntil("the forecast group follows") { !forecastGroup.isChecked }
  }
}
