/*
 * Routes the path segments of an incoming app link to one of the navigation callbacks passed to
 * the constructor. parseAppLink pads the segments to four entries and hands them to
 * parseFirstCategory. That method dispatches on the first segment, then on fixed later positions,
 * and delegates to the match, football, blog, rating, bookmaker, chat and non-football helpers.
 * The only state is two fixed sets of sport and blog codes, and each call invokes at most one
 * callback. A link that matches no rule opens the main activity on the FORECAST tab.
 */
package com.valvorix.betting.deeplink

import com.valvorix.betting.blog.domain.enums.PostListTypeEnum
import com.valvorix.betting.enums.MainActivityTabsEnum
import com.valvorix.betting.enums.RatingTabsEnum
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.TimeUtils

/**
 * Every constructor argument is a callback. The parser only chooses which one to invoke and with
 * what arguments, and does no navigation itself.
 */
class AppLinkParser(
    private val openMainActivity: (MainActivityTabsEnum) -> Unit,
    private val openBookmakersListener: (contentType: String, content: String) -> Unit,
    private val openSubscriptionsListener: () -> Unit,
    private val openRatingListener: (rateTabsEnum: RatingTabsEnum) -> Unit,
    private val openBlogListener: (link: String) -> Unit,
    private val openBlogsListListener: (type: PostListTypeEnum) -> Unit,
    private val openFootballMCListener: (date: String?) -> Unit,
    private val openNonFootballMCListener: (
        date: String?,
        isLive: Boolean,
        id: String
    ) -> Unit,
    private val openMatchListener: (
        matchId: String,
        matchTab: Int,
        isNonFootball: Boolean,
        sport: String
    ) -> Unit,
    private val openOddForecastsListener: (forecastId: String) -> Unit,
    private val openForecastListener: (matchId: String) -> Unit,
    private val openVerificationListener: (verificationMail: String) -> Unit,
    private val openCustomChat: (chatNumber: String) -> Unit,
    private val openMainChat: () -> Unit,
    private val openProfileListener: (userId: String, nickname: String) -> Unit,
    private val openNonFootballForecastsFeedListener: (nonFootballSportKey: String) -> Unit,
    private val openContestGameListener: (contestId: String) -> Unit,
) {
    /**
     * Sport codes that mark a non-football link. Every lookup lowercases the segment first, but
     * callbacks receive the segment as written.
     */
    private val nonFootballCodes = setOf(
        "tennis",
        "ice-hockey",
        "basketball",
        "volleyball",
        "esport",
        "american-football",
        "aussie-rules",
        "badminton",
        "baseball",
        "water-polo",
        "handball",
        "gaelic-football",
        "cricket",
        "table-tennis",
        "rugby-league",
        "rugby-union",
        "snooker",
        "floorball",
        "futsal",
        "bandy"
    )

    /**
     * First segments that open a blog list. Apart from blog, they count only when the second
     * segment is empty.
     */
    private val blogsSegments = setOf(
        "blog",
        "hockey",
        "basketball",
        "tennis",
        "wiki",
        "ufc-mma-box",
        "euro-2020",
    )

    /**
     * The result is delivered through a callback, not returned. fullUri is only compared with
     * fixed words in parseMatch, and host is only checked in parseBlog.
     */
    fun parseAppLink(
        pathSegments: List<String>,
        fullUri: String?,
        host: String?,
    ) {
        // Pad to at least four segments so indexed access below is safe
        val _pathSegments = mutableListOf<String>().apply {
            // Segments beyond the fourth are kept but never read.
            addAll(pathSegments)
            var s = size
            while (s < 4) {
                this.add("")
                s++
            }
        }

        parseFirstCategory(_pathSegments, fullUri, host)
    }

    private fun parseFirstCategory(
        pathSegments: MutableList<String>,
        fullUri: String?,
        host: String?,
    ) {
        // Exact, case-sensitive matches on the first segment come first. The remaining checks run
        // in order, and the first true one wins.
        when (pathSegments[0]) {
            "match" -> parseMatch(pathSegments, fullUri)
            "football" -> parseFootballMCOrFootballFeed(pathSegments)
            "predictions" -> openSubscriptionsListener.invoke()
            else -> when {
                // This must run before isNonFootballMCLink, which accepts every sport/match link.
                // It takes only a plain id in the third segment: tennis/match/123 opens match 123,
                // while live, empty or hyphenated third segments fall through to the match-centre
                // branch.
                nonFootballMatch(pathSegments) -> {
                    parseMatch(pathSegments, fullUri)
                }
                // This runs before the sport checks because tennis and basketball are in both
                // sets. A bare tennis link opens the tennis blog list, while tennis/predictions
                // has a non-empty second segment and reaches the feed branch.
                isBlogPostsLink(pathSegments[0], pathSegments) -> {
                    parseBlog(pathSegments, host)
                }
                pathSegments[0] == "rating" -> {
                    parseRating(pathSegments)
                }
                pathSegments[0] == "bookmakers" -> {
                    parseBookmakers(pathSegments)
                }
                pathSegments[0] == "chat" -> {
                    parseChat(pathSegments)
                }
                pathSegments[0] == "confirm-email" -> {
                    // Because of the padding, a bare confirm-email link passes an empty string
                    // instead of failing on the index.
                    openVerificationListener.invoke(pathSegments[1])
                }
                pathSegments[0] == "profile" -> {
                    // Missing user id or nickname segments arrive as empty strings.
                    openProfileListener.invoke(
                        pathSegments[1],
                        pathSegments[2]
                    )
                }
                isNonFootballForecastsFeedLink(pathSegments[0], pathSegments) -> {
                    openNonFootballForecastsFeedListener.invoke(pathSegments[0])
                }
                // Reached for sport/match links that nonFootballMatch rejected.
                isNonFootballMCLink(pathSegments[0], pathSegments) -> {
                    parseNonFootballMC(pathSegments[0], pathSegments)
                }
                pathSegments[0] == "contest" -> {
                    openContestGameListener.invoke(pathSegments[1])
                }
                else -> {
                    // Fallback for unknown links, including an empty path, whose padded first
                    // segment is an empty string.
                    openMainActivity.invoke(MainActivityTabsEnum.FORECAST)
                }
            }
        }
    }

    private fun nonFootballMatch(pathSegments: List<String>) =
        nonFootballCodes.contains(pathSegments[0].lowercase()) &&
            pathSegments[1] == "match" &&
            pathSegments[2] != "live" &&
            pathSegments[2].isNotEmpty() &&
            !pathSegments[2].contains("-")

    private fun parseNonFootballMC(
        nonFootballCode: String,
        pathSegments: List<String>,
    ) {
        // The third segment selects the mode. live gives (null, true, code). Any other non-empty
        // value is passed as the date, so tennis/match/abc passes abc. An empty segment uses
        // TimeUtils.currentMCFormatDate().
        when {
            pathSegments[2] == "live" -> {
                openNonFootballMCListener.invoke(
                    null,
                    true,
                    nonFootballCode
                )
            }
            pathSegments[2].isNotEmpty() -> {
                openNonFootballMCListener.invoke(
                    pathSegments[2],
                    false,
                    nonFootballCode
                )
            }
            else -> {
                openNonFootballMCListener.invoke(
                    TimeUtils.currentMCFormatDate(),
                    false,
                    nonFootballCode
                )
            }
        }
    }

    /**
     * This check ignores the third segment, so it is correct only because it runs after
     * nonFootballMatch in parseFirstCategory.
     */
    private fun isNonFootballMCLink(
        nonFootballCode: String,
        pathSegments: List<String>
    ) = nonFootballCodes.contains(nonFootballCode.lowercase()) && pathSegments[1] == "match"

    /**
     * Matches sport/predictions whatever the later segments hold.
     */
    private fun isNonFootballForecastsFeedLink(
        nonFootballCode: String,
        pathSegments: List<String>,
    ) = nonFootballCodes.contains(nonFootballCode.lowercase()) && pathSegments[1] == "predictions"

    /**
     * blog is accepted with any second segment. The other blog codes count only when nothing
     * follows them, so hockey/xyz is not a blog link.
     */
    private fun isBlogPostsLink(
        firstElement: String,
        pathSegments: MutableList<String>
    ) = firstElement.lowercase() == "blog" || (
        blogsSegments.contains(firstElement.lowercase()) &&
            pathSegments[1].isEmpty()
        )

    /**
     * chat alone opens the main chat. chat/7 opens the custom chat with 7.
     */
    private fun parseChat(pathSegments: List<String>) {
        if (pathSegments[1] == "") {
            openMainChat.invoke()
        } else {
            openCustomChat.invoke(pathSegments[1])
        }
    }

    private fun parseBookmakers(pathSegments: List<String>) {
        // The second segment is passed as content for the review and book screens.
        val chatNumber = pathSegments[1]
        when {
            // reviews wins even when the second segment is empty or starts with rating_. For
            // example, bookmakers/x/reviews gives (review_screen, x).
            pathSegments[2] == "reviews" -> openBookmakersListener.invoke(
                "review_screen",
                chatNumber
            )
            // startsWith ignores case, so bookmakers/Rating_top falls to the top screen with empty
            // content, as does a bare bookmakers link.
            chatNumber.isNotEmpty() && !chatNumber.startsWith(
                "rating_",
                true
            ) -> openBookmakersListener.invoke("book_screen", chatNumber)
            else -> openBookmakersListener.invoke("top_screen", "")
        }
    }

    /**
     * A missing or unknown second segment gives ALL, and stars maps to CELEBS.
     */
    private fun parseRating(pathSegments: List<String>) {
        val ratingType = when (pathSegments[1]) {
            "month" -> RatingTabsEnum.MONTH
            "stars" -> RatingTabsEnum.CELEBS
            else -> RatingTabsEnum.ALL
        }
        openRatingListener.invoke(ratingType)
    }

    private fun parseBlog(
        pathSegments: MutableList<String>,
        host: String?,
    ) {
        // A null host is checked as an empty string, which counts as incorrect only under the
        // Russian locale.
        if (isAppLinkLocaleIncorrect(host ?: "")) {
            openMainActivity.invoke(MainActivityTabsEnum.FORECAST)
            return
        }

        // The eight subsection names go to parseBlogSubsection, and an empty second segment means
        // a category list. Anything else is a post identifier, so blog/my-post opens my-post.
        when (pathSegments[1]) {
            "research",
            "us",
            "fun",
            "odds",
            "other",
            "terms",
            "strategy",
            "insides"
            -> parseBlogSubsection(pathSegments)
            "" -> parseBlogCategory(pathSegments)
            else -> {
                openBlogListener.invoke(pathSegments[1])
            }
        }
    }

    /**
     * The result is true when locale and host disagree. The Russian locale needs exactly this
     * host, and any other locale needs a different one.
     */
    private fun isAppLinkLocaleIncorrect(host: String) =
        (LocaleUtils.isRussianLocale() && host != "appsite.example") || (!LocaleUtils.isRussianLocale() && host == "appsite.example")

    /**
     * A third segment makes the link a post: blog/odds/x opens post x. Without one, the subsection
     * list opens.
     */
    private fun parseBlogSubsection(pathSegments: MutableList<String>) {
        if (pathSegments[2] == "") {
            parseBlogSubsectionCategory(pathSegments)
        } else {
            openBlogListener.invoke(pathSegments[2])
        }
    }

    /**
     * Called only with one of the eight subsection names. Each maps to its list type, except
     * other, which depends on the first segment.
     */
    private fun parseBlogSubsectionCategory(pathSegments: MutableList<String>) {
        when (pathSegments[1]) {
            "research" -> {
                openBlogsListListener.invoke(PostListTypeEnum.RESEARCH)
            }
            "us" -> {
                openBlogsListListener.invoke(PostListTypeEnum.US)
            }
            "fun" -> {
                openBlogsListListener.invoke(PostListTypeEnum.FUN)
            }
            "odds" -> {
                openBlogsListListener.invoke(PostListTypeEnum.ODDS)
            }
            "other" -> {
                parseOtherCategory(pathSegments)
            }
            "terms" -> {
                openBlogsListListener.invoke(PostListTypeEnum.TERMS)
            }
            "strategy" -> {
                openBlogsListListener.invoke(PostListTypeEnum.STRATEGY)
            }
            "insides" -> {
                openBlogsListListener.invoke(PostListTypeEnum.INSIDES)
            }
            else -> {
                openBlogsListListener.invoke(PostListTypeEnum.ANALYTICS)
            }
        }
    }

    /**
     * This checks the first segment, so blog/other opens ANALYTICS. Any first segment that is not
     * exactly wiki or blog invokes no callback.
     */
    private fun parseOtherCategory(pathSegments: MutableList<String>) {
        when (pathSegments[0]) {
            "wiki" -> {
                openBlogsListListener.invoke(PostListTypeEnum.WIKI)
            }
            "blog" -> {
                openBlogsListListener.invoke(PostListTypeEnum.ANALYTICS)
            }
        }
    }

    /**
     * Reached for a bare blog-code link. blog itself and euro-2020 have no case here and fall to
     * ANALYTICS.
     */
    private fun parseBlogCategory(pathSegments: MutableList<String>) {
        when (pathSegments[0]) {
            "hockey" -> {
                openBlogsListListener.invoke(PostListTypeEnum.HOCKEY)
            }
            "tennis" -> {
                openBlogsListListener.invoke(PostListTypeEnum.TENNIS)
            }
            "wiki" -> {
                openBlogsListListener.invoke(PostListTypeEnum.WIKI)
            }
            "basketball" -> {
                openBlogsListListener.invoke(PostListTypeEnum.BASKETBALL)
            }
            "ufc-mma-box" -> {
                openBlogsListListener.invoke(PostListTypeEnum.MMA)
            }
            else -> {
                openBlogsListListener.invoke(PostListTypeEnum.ANALYTICS)
            }
        }
    }

    /**
     * football/match opens the match centre with TimeUtils.currentMCFormatDate(), and
     * football/match/x passes x as the date. Any other football link opens the FORECAST tab.
     */
    private fun parseFootballMCOrFootballFeed(pathSegments: List<String>) {
        when {
            pathSegments[1] == "match" && pathSegments[2].isEmpty() -> openFootballMCListener.invoke(
                TimeUtils.currentMCFormatDate()
            )
            pathSegments[1] == "match" -> openFootballMCListener.invoke(pathSegments[2])
            else -> {
                openMainActivity.invoke(MainActivityTabsEnum.FORECAST)
            }
        }
    }

    /**
     * Serves both match/... links and sport/match/id links. The sport-code check picks the layout,
     * because the id sits at index 2 for sports and index 1 for football.
     */
    private fun parseMatch(
        pathSegments: List<String>,
        fullUri: String?,
    ) {
        if (nonFootballCodes.contains(pathSegments[0].lowercase())) {
            // A fourth segment of predictions, in any case, selects MATCH_TAB_PREDICT_THE_RESULT,
            // and anything else gives MATCH_TAB_ODDS. The sport code is passed as written.
            openMatchListener.invoke(
                pathSegments[2],
                when (pathSegments[3].lowercase()) {
                    "predictions" -> MATCH_TAB_PREDICT_THE_RESULT
                    else -> MATCH_TAB_ODDS
                },
                true,
                pathSegments[0]
            )
        } else {
            when {
                // match/1/odd/9 opens the odd forecasts for 9. Without a fourth segment, odd falls
                // to the next branch and is used as a forecast id.
                pathSegments[2] == "odd" &&
                    pathSegments[3].isNotEmpty() -> {
                    openOddForecastsListener.invoke(pathSegments[3])
                }
                // Any other third segment except chat is a forecast id, so match/1/42 opens
                // forecast 42.
                pathSegments[2].isNotEmpty() && pathSegments[2] != "chat" -> {
                    openForecastListener.invoke(pathSegments[2])
                }
                else -> {
                    // match/1 and match/1/chat open match 1 with sport football. The tab comes
                    // from chat first, then from fullUri equalling exactly predictions or stat,
                    // and otherwise is MATCH_TAB_EMPTY.
                    openMatchListener.invoke(
                        pathSegments[1],
                        when {
                            pathSegments[2] == "chat" -> MATCH_TAB_CHAT
                            fullUri == "predictions" -> MATCH_TAB_PREDICT_THE_RESULT
                            fullUri == "stat" -> MATCH_TAB_SOCCER_STATISTICS
                            else -> MATCH_TAB_EMPTY
                        },
                        false,
                        "football"
                    )
                }
            }
        }
    }

    /**
     * matchTab values handed to openMatchListener. MATCH_TAB_EMPTY is used when the link names no
     * tab.
     */
    companion object {
        private const val MATCH_TAB_PREDICT_THE_RESULT = 22
        private const val MATCH_TAB_ODDS = 44
        private const val MATCH_TAB_CHAT = 33
        private const val MATCH_TAB_SOCCER_STATISTICS = 2
        private const val MATCH_TAB_EMPTY = -1
    }
}
