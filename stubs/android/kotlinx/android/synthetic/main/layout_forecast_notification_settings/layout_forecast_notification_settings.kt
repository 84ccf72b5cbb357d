// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout layout_forecast_notification_settings: the views by id that fragment/ForecastNotificationFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.layout_forecast_notification_settings

import android.support.v4.app.Fragment
import android.support.v7.widget.SwitchCompat
import com.valvorix.betting.R
import kotlinx.android.synthetic.requireContentView

val Fragment.scAtBetResult: SwitchCompat get() = requireContentView().findViewById(R.id.scAtBetResult)
val Fragment.scNewBets: SwitchCompat get() = requireContentView().findViewById(R.id.scNewBets)
