/*
 * Gives a plain fragment its own Koin scope, created on first access to scope, linked to the host
 * activity's scope between onAttach and onDetach, and closed in onDestroy.
 */
package com.valvorix.betting.base

import android.content.Context
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.getScopeOrNull
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

abstract class BaseScopedFragment(layout: Int) : BaseFragment(layout),
    AndroidScopeComponent {

    override val scope: Scope
        get() = getScopeOrNull() ?: getKoin().createScope(getScopeId(), getScopeName(), this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // link to the host activity's scope, if it has one
        requireActivity().getScopeOrNull()?.let { scope.linkTo(it) }
    }

    override fun onDetach() {
        // getScopeOrNull is used here so that detaching never creates a new scope just to unlink
        // it.
        requireActivity().getScopeOrNull()?.let { activityScope -> getScopeOrNull()?.unlink(activityScope) }

        super.onDetach()
    }

    override fun onDestroy() {
        scope.close()

        super.onDestroy()
    }
}
