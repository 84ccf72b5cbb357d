// Stand-in for kotlinx.android.synthetic (Kotlin Android Extensions; the compiler plugin is not usable):
// the one helper its per-layout accessors on support-library Fragments share.
package kotlinx.android.synthetic

import android.support.v4.app.Fragment
import android.view.View

/** The fragment's view, from which its synthetic accessors look up their ids. */
internal fun Fragment.requireContentView(): View =
    view ?: throw IllegalStateException("Fragment $this has no view (before onCreateView or after onDestroyView)")
