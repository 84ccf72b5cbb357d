// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_auth: the views by id that fragment/AuthFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_auth

import android.support.v4.app.Fragment
import android.widget.TextSwitcher
import com.valvorix.betting.R
import kotlinx.android.synthetic.requireContentView

val Fragment.txtDescription: TextSwitcher get() = requireContentView().findViewById(R.id.txtDescription)
val Fragment.txtSignUp: TextSwitcher get() = requireContentView().findViewById(R.id.txtSignUp)
