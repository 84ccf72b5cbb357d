/*
 * Turns an incoming app link into a launch of one of the app's screens. `onCreate` builds an
 * `AppLinkParser` only when the intent carries a URI, giving it one callback per destination. Each
 * callback starts an activity through `createIntent` with its own extras. The parser is then
 * handed the URI's path segments, fragment and host, and the link is logged to analytics first.
 * With no URI, the forecast tab of `MainActivity` opens instead.
 */
package com.valvorix.betting.deeplink

import android.os.Bundle
import com.valvorix.betting.R
import com.valvorix.betting.activity.ForecastActivity
import com.valvorix.betting.analytics.Event
import com.valvorix.betting.base.BaseActivity
import com.valvorix.betting.blog.presentation.activity.BlogPostActivity
import com.valvorix.betting.enums.MainActivityTabsEnum
import com.valvorix.betting.game_platform.presentation.model.GameHeaderModel
import com.valvorix.betting.game_platform.presentation.screen.main.GamePlatformActivity
import com.valvorix.betting.main.MainActivity
import com.valvorix.betting.match.presentation.screen.main.MatchActivity
import com.valvorix.betting.rb.presentation.screen.main.BooksRatingsActivity
import com.valvorix.betting.utils.createIntent
import com.valvorix.betting.verification.presentation.screen.flow.VerificationFlowActivity

/**
 * Entry screen for links; its own layout is passed to `BaseActivity`, and all routing happens in
 * `onCreate`.
 */
class DeepLinkActivity : BaseActivity(R.layout.activity_deeplink) {

    /**
     * Either hands the URI to a parser that owns the routing decision, or falls back to a fixed
     * screen when there is nothing to parse.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class is set up before the intent is read or `analytics` is used below.
        super.onCreate(savedInstanceState)
        // The safe calls make `appLinkParser` null whenever the intent or its URI is null, and
        // that null is what selects the fallback launch at the end of the method.
        val appLinkParser = intent?.data?.let {
            // The callbacks only build and start intents; which one runs is left to the parser.
            // Many of them target `MainActivity` and differ only in their extras. For example, the
            // subscriptions callback sets `arg_subscriptions_tab` to true, while the rating
            // callback puts its tab argument under `arg_rating_tab`. Blog, match, forecast and
            // verification links go to dedicated activities, and bookmaker and contest-game links
            // also set `arg_from_deep_link` to true.
            AppLinkParser(
                openMainActivity = { tab ->
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf("arg_tab" to tab)
                        )
                    )
                },
                openBookmakersListener = { screen, bookWebName ->
                    startActivity(
                        createIntent(
                            this, BooksRatingsActivity::class.java,
                            arrayOf("arg_screen" to screen, "arg_book_id" to bookWebName, "arg_from_deep_link" to true)
                        )
                    )
                },
                openSubscriptionsListener = {
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf("arg_subscriptions_tab" to true)
                        )
                    )
                },
                openRatingListener = { tab ->
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf("arg_rating_tab" to tab)
                        )
                    )
                },
                openBlogListener = { postId ->
                    startActivity(
                        createIntent(
                            this, BlogPostActivity::class.java,
                            arrayOf("id" to postId)
                        )
                    )
                },
                openBlogsListListener = { postListType ->
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf("arg_post_list_type" to postListType)
                        )
                    )
                },
                openFootballMCListener = { date ->
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf(
                                "arg_tab" to MainActivityTabsEnum.MATCH_CENTER,
                                "arg_match_list_date" to date
                            )
                        )
                    )
                },
                openNonFootballMCListener = { date, isLiveSelected, sportCode ->
                    if (isLiveSelected) {
                        // For the live case the `date` argument is dropped, and only
                        // `arg_live_matches` and the sport code are sent. So a call with a date,
                        // `true` and a sport code opens the live list for that sport, whatever the
                        // date.
                        startActivity(
                            createIntent(
                                this, MainActivity::class.java,
                                arrayOf(
                                    "arg_tab" to MainActivityTabsEnum.MATCH_CENTER,
                                    "arg_live_matches" to true,
                                    "arg_sport_code" to sportCode
                                )
                            )
                        )
                    } else {
                        // When live is not selected, the date is passed as `arg_match_list_date`
                        // beside the sport code, like the football callback plus `arg_sport_code`.
                        startActivity(
                            createIntent(
                                this, MainActivity::class.java,
                                arrayOf(
                                    "arg_tab" to MainActivityTabsEnum.MATCH_CENTER,
                                    "arg_match_list_date" to date,
                                    "arg_sport_code" to sportCode
                                )
                            )
                        )
                    }
                },
                openMatchListener = { matchId, chatTab, isNonFootball, sportCode ->
                    startActivity(
                        createIntent(
                            this, MatchActivity::class.java,
                            arrayOf("id" to matchId, "arg_is_chat_tab" to chatTab, "arg_non_football_forecast" to isNonFootball, "sport_code" to sportCode)
                        )
                    )
                },
                openOddForecastsListener = { oddId ->
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf("arg_match_forecasts_odd_id" to oddId)
                        )
                    )
                },
                openForecastListener = { cardId ->
                    startActivity(
                        createIntent(
                            this, ForecastActivity::class.java,
                            arrayOf("id" to cardId)
                        )
                    )
                },
                openVerificationListener = { token ->
                    startActivity(
                        createIntent(
                            this, VerificationFlowActivity::class.java,
                            arrayOf("arg_token" to token)
                        )
                    )
                },
                openCustomChat = { chatId ->
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf("arg_custom_chat_id" to chatId)
                        )
                    )
                },
                openMainChat = {
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf("arg_open_main_chat" to true)
                        )
                    )
                },
                openProfileListener = { profileId, sportCode ->
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf("arg_profile_id" to profileId, "arg_sport_code" to sportCode)
                        )
                    )
                },
                openNonFootballForecastsFeedListener = { sportCode ->
                    startActivity(
                        createIntent(
                            this, MainActivity::class.java,
                            arrayOf("arg_tab" to MainActivityTabsEnum.FORECAST, "arg_sport_code" to sportCode)
                        )
                    )
                },
                openContestGameListener = { gameId ->
                    startActivity(
                        createIntent(
                            this, GamePlatformActivity::class.java,
                            arrayOf(
                                "arg_model" to GameHeaderModel(gameId),
                                "arg_from_deep_link" to true
                            )
                        )
                    )
                }
            )
        }

        // `also` returns the parser itself, so the right side of `?:` runs only when no parser was
        // built. It does not run when parsing happens but no callback fires.
        appLinkParser?.also {
            // The full URI string is logged as the event parameter before parsing, with an empty
            // extra-parameter map, so each received link is recorded whatever route it takes.
            analytics.event(Event.DEEP_LINK.applyWithParam(intent.data.toString()), emptyMap())
            // Inside `with(intent)`, `data` resolves to the intent's URI while `it` still refers
            // to the parser from `also`.
            with(intent) {
                // The parser gets the URI split into path segments, fragment and host rather than
                // the raw `Uri`. The `Uri` API may return null for the fragment and host when the
                // link has none.
                it.parseAppLink(data!!.pathSegments, data!!.fragment, data!!.host)
            }
        } ?: startActivity(createIntent(this, MainActivity::class.java, arrayOf("arg_tab" to MainActivityTabsEnum.FORECAST)))
    }

}
