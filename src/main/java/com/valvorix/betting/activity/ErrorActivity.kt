/*
 * Crash screen that offers restart, feedback or close. It reads the crash-library config from the
 * launching intent. Restart and close pass that config back to the library and do nothing if the
 * intent held no config, while feedback opens FeedbackActivity.
 */
package com.valvorix.betting.activity

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.valvorix.betting.R
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.databinding.ActivityErrorBinding
import com.valvorix.betting.utils.createIntent

class ErrorActivity : BaseActivity(R.layout.activity_error) {

    private val viewBinding by viewBinding(ActivityErrorBinding::bind, R.id.llRootLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null when the activity was not started by the crash handler, which turns restart
        // and close into no-ops.
        val config: CaocConfig? = CustomActivityOnCrash.getConfigFromIntent(intent)

        viewBinding.btnRestart.setOnClickListener {
            config?.let {
                CustomActivityOnCrash.restartApplication(this, config)
            }
        }

        viewBinding.btnFeedback.setOnClickListener {
            startActivity(createIntent(FeedbackActivity::class.java))
        }

        viewBinding.btnClose.setOnClickListener {
            config?.let {
                CustomActivityOnCrash.closeApplication(this, config)
            }
        }
    }
}
