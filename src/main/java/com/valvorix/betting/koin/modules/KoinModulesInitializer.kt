package com.valvorix.betting.koin.modules

import com.valvorix.betting.koin.KoinModulesEngine
import org.koin.core.module.Module

object KoinModulesInitializer {
    /**
     * Not a stored value: each call returns KoinModulesEngine.getModules() afresh.
     */
    fun getModules(): List<Module> = KoinModulesEngine.getModules()
}
