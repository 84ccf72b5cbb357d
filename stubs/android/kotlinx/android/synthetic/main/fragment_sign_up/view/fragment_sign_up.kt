// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// layout fragment_sign_up: the views by id that fragment/SignUpFragment call through a View (only those), typed as those calls need.
package kotlinx.android.synthetic.main.fragment_sign_up.view

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valvorix.betting.R
import com.valvorix.betting.ui.button.ButtonCircularProgressButton

val View.btnSignUp: ButtonCircularProgressButton get() = findViewById(R.id.btnSignUp)
val View.etEmail: EditText get() = findViewById(R.id.etEmail)
val View.etPassword: EditText get() = findViewById(R.id.etPassword)
val View.etPasswordConfirm: EditText get() = findViewById(R.id.etPasswordConfirm)
val View.tilEmail: TextInputLayout get() = findViewById(R.id.tilEmail)
val View.tilPassword: TextInputLayout get() = findViewById(R.id.tilPassword)
val View.tilPasswordConfirm: TextInputLayout get() = findViewById(R.id.tilPasswordConfirm)
