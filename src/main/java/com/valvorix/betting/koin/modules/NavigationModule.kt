/*
 * Registers Koin singletons that give each app section its own Cicerone navigation stack. One
 * LocalCiceroneHolder is shared by all sections; for each of seven sections a Cicerone is taken
 * from it by a string key. That Cicerone's Router and NavigatorHolder are then registered under
 * qualifiers built from the same section prefix. Screens send commands through a section's Router,
 * while the hosting view attaches a navigator to that section's NavigatorHolder, so both lookups
 * must use qualifiers with the same prefix.
 */
package com.valvorix.betting.koin.modules

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.valvorix.betting.navigation.LocalCiceroneHolder
import org.koin.core.qualifier.named
import org.koin.dsl.module

object NavigationModule {

    /**
     * Koin builds each single lazily on its first lookup and then returns that same instance for
     * later lookups within this module's container.
     */
    fun navigationModule() = module {

        // Registered without a qualifier, so the bare get() in every Cicerone definition resolves
        // to this one holder.
        single { LocalCiceroneHolder() }

        ////////////////////// Books Ratings //////////////////////

        single(
            named("books_ratings_navigationCicerone")
        ) { createCicerone(get(), "books_ratings_navigation") }
        // Looks up the Cicerone by its exact qualifier string, so this Router and the holder below
        // belong to the same Cicerone. Commands sent to this Router reach only a navigator set on
        // that holder, and a mistyped qualifier fails only when the definition is first resolved.
        single(
            named("books_ratings_navigationRouter")
        ) { createRouter(get(named("books_ratings_navigationCicerone"))) }
        single(
            named("books_ratings_navigationHolder")
        ) { createNavigatorHolder(get(named("books_ratings_navigationCicerone"))) }

        ////////////////////// Match Forecasts //////////////////////

        single(
            named("match_forecasts_navigationCicerone")
        ) { createCicerone(get(), "match_forecasts_navigation") }
        single(
            named("match_forecasts_navigationRouter")
        ) { createRouter(get(named("match_forecasts_navigationCicerone"))) }
        single(
            named("match_forecasts_navigationHolder")
        ) { createNavigatorHolder(get(named("match_forecasts_navigationCicerone"))) }

        ////////////////////// More //////////////////////

        single(
            named("more_navigationCicerone")
        ) { createCicerone(get(), "more_navigation") }
        single(
            named("more_navigationRouter")
        ) { createRouter(get(named("more_navigationCicerone"))) }
        single(
            named("more_navigationHolder")
        ) { createNavigatorHolder(get(named("more_navigationCicerone"))) }

        ////////////////////// Verification //////////////////////

        single(
            named("verification_navigationCicerone")
        ) { createCicerone(get(), "verification_navigation") }
        single(
            named("verification_navigationRouter")
        ) { createRouter(get(named("verification_navigationCicerone"))) }
        single(
            named("verification_navigationHolder")
        ) { createNavigatorHolder(get(named("verification_navigationCicerone"))) }

        ////////////////////// Auth //////////////////////

        single(
            named("auth_navigationCicerone")
        ) { createCicerone(get(), "auth_navigation") }
        single(
            named("auth_navigationRouter")
        ) { createRouter(get(named("auth_navigationCicerone"))) }
        single(
            named("auth_navigationHolder")
        ) { createNavigatorHolder(get(named("auth_navigationCicerone"))) }

        ////////////////////// Chats //////////////////////

        single(
            named("chats_navigationCicerone")
        ) { createCicerone(get(), "chats_navigation") }
        single(
            named("chats_navigationRouter")
        ) { createRouter(get(named("chats_navigationCicerone"))) }
        single(
            named("chats_navigationHolder")
        ) { createNavigatorHolder(get(named("chats_navigationCicerone"))) }

        ////////////////////// Game //////////////////////

        single(
            named("game_navigationCicerone")
        ) { createCicerone(get(), "game_navigation") }
        single(
            named("game_navigationRouter")
        ) { createRouter(get(named("game_navigationCicerone"))) }
        single(
            named("game_navigationHolder")
        ) { createNavigatorHolder(get(named("game_navigationCicerone"))) }
    }

    /**
     * The key passed here, for example "chats_navigation", is a separate string from the Koin
     * qualifier "chats_navigationCicerone". How repeated keys are handled depends on
     * LocalCiceroneHolder.cicerone.
     */
    private fun createCicerone(
        holder: LocalCiceroneHolder,
        key: String
    ): Cicerone<Router> {
        return holder.cicerone(key)
    }

    /**
     * Reads the Router from the given Cicerone rather than creating one, so routers for different
     * sections stay separate.
     */
    private fun createRouter(cicerone: Cicerone<Router>): Router {
        return cicerone.router
    }

    /**
     * Gives the holder on which a view sets and removes its navigator for this section. Commands
     * from the matching Router are routed through this holder.
     */
    private fun createNavigatorHolder(cicerone: Cicerone<Router>): NavigatorHolder {
        return cicerone.getNavigatorHolder()
    }
}
