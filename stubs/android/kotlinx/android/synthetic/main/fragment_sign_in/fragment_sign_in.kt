// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_sign_in: the views by id that fragment/SignInFragment, fragment/SignInFragmentFillCredentialsListener call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_sign_in

import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.valvorix.betting.R
import com.valvorix.betting.ui.button.ButtonCircularProgressButton
import kotlinx.android.synthetic.requireContentView

val Fragment.btnSignIn: ButtonCircularProgressButton get() = requireContentView().findViewById(R.id.btnSignIn)
val Fragment.etLogin: EditText get() = requireContentView().findViewById(R.id.etLogin)
val Fragment.etPassword: EditText get() = requireContentView().findViewById(R.id.etPassword)
val Fragment.tilLogin: TextInputLayout get() = requireContentView().findViewById(R.id.tilLogin)
val Fragment.tilPassword: TextInputLayout get() = requireContentView().findViewById(R.id.tilPassword)
val Fragment.txtForgotPassword: TextView get() = requireContentView().findViewById(R.id.txtForgotPassword)
