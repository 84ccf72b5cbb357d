package com.valvorix.betting.koin.modules

import com.valvorix.betting.koin.KoinModulesEngine
import org.koin.core.module.Module

object KoinModulesInitializer {
    /**
     * A getter, not a stored value: each read returns KoinModulesEngine.modules afresh.
     */
    val modules: List<Module> get() = KoinModulesEngine.modules
}
