// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_bet: the views by id that fragment/BetFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_bet

import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.widget.LinearLayout
import com.valvorix.betting.R
import com.valvorix.betting.ui.ContainerLayout
import com.valvorix.betting.ui.layout.StatusLayout
import kotlinx.android.synthetic.requireContentView

val Fragment.llStatus: StatusLayout get() = requireContentView().findViewById(R.id.llStatus)
val Fragment.ltBet: ContainerLayout get() = requireContentView().findViewById(R.id.ltBet)
val Fragment.ltEmpty: LinearLayout get() = requireContentView().findViewById(R.id.ltEmpty)
val Fragment.ltRoot: CoordinatorLayout get() = requireContentView().findViewById(R.id.ltRoot)
