// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_sign_up: the views by id that fragment/SignUpFragment call (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_sign_up

import android.support.v4.app.Fragment
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valvorix.betting.R
import com.valvorix.betting.ui.button.ButtonCircularProgressButton
import kotlinx.android.synthetic.requireContentView

val Fragment.btnSignUp: ButtonCircularProgressButton get() = requireContentView().findViewById(R.id.btnSignUp)
val Fragment.etEmail: EditText get() = requireContentView().findViewById(R.id.etEmail)
val Fragment.etPassword: EditText get() = requireContentView().findViewById(R.id.etPassword)
val Fragment.etPasswordConfirm: EditText get() = requireContentView().findViewById(R.id.etPasswordConfirm)
val Fragment.tilEmail: TextInputLayout get() = requireContentView().findViewById(R.id.tilEmail)
val Fragment.tilPassword: TextInputLayout get() = requireContentView().findViewById(R.id.tilPassword)
val Fragment.tilPasswordConfirm: TextInputLayout get() = requireContentView().findViewById(R.id.tilPasswordConfirm)
