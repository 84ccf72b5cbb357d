// Stand-in for Anko's support-v4 helpers (org.jetbrains.anko.support.v4); not the library.
// Only the member the app calls: ctx on a support-library Fragment.
package org.jetbrains.anko.support.v4

import android.content.Context
import android.support.v4.app.Fragment

/** The activity this fragment is attached to, as a Context. */
val Fragment.ctx: Context
    get() = requireActivity()
