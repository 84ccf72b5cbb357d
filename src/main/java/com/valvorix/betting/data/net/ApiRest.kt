/*
 * Declares the Retrofit endpoints for notification settings, user and match statistics, match
 * lists, odds, tournament tables, match events, image uploads and feedback. Methods that return
 * Completable, Single or Observable build a request that runs when subscribed. The two suspend
 * variants return the raw Retrofit Response, so the caller checks status and body itself, as
 * NetworkRestMatchSourceImpl does. Most read endpoints wrap their payload in ApiResponse, and each
 * options map adds its entries as extra query parameters.
 */
package com.valvorix.betting.data.net

import com.valvorix.betting.data.body.FeedbackBody
import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.data.body.UnsubscribeBody
import com.valvorix.betting.data.entity.FileEntity
import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.entity.OddsEntity
import com.valvorix.betting.data.entity.UserStatisticEntity
import com.valvorix.betting.data.net.response.ApiResponse
import com.valvorix.betting.match.data.model.MatchEventEntity
import com.valvorix.betting.match.data.model.MatchStatisticEntity
import com.valvorix.betting.match.data.model.MatchStatisticTotalGoalsEntity
import com.valvorix.betting.match.data.model.MatchTeamsStatisticEntity
import com.valvorix.betting.match.data.model.TournamentTableEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service for the main API. Relative paths resolve against the client's base URL.
 * Paths starting with "/" keep only the base URL's host.
 */
interface ApiRest {

    /**
     * Leading slash: resolves from the base URL's host root.
     */
    @POST("/notifyapi/v1/com.valvorix.betting/APP_KEY_PLACEHOLDER/disable_flags/")
    fun unsubscribe(@Body body: UnsubscribeBody): Completable

    /**
     * Completable carries no payload, so the caller learns only whether the request succeeded or
     * failed.
     */
    @POST("/notifyapi/v1/com.valvorix.betting/APP_KEY_PLACEHOLDER/gsettings/")
    fun settings(@Body body: SettingBody): Completable


    /**
     * This relative path is appended after the base URL's own path, and the user id is sent as the
     * id query parameter.
     */
    @GET("mobile/v2/user/stat/")
    fun getUserStatistic(@Query("id") id: String): Single<ApiResponse<UserStatisticEntity>>

    /**
     * Leading slash, with the language as a path segment. A null hourRange leaves hour_range out
     * of the query.
     */
    @GET("/betting_insider/{language}/mobile/v2/matches/with_odds_for_teaser/")
    fun getMatchesForTeaser(
        @Path("language") language: String,
        @Query("count") count: Int,
        @Query("count_live") countLive: Int,
        @Query("hour_range") hourRange: Int?,
        @QueryMap options: Map<String, String>
    ): Single<ApiResponse<List<MatchEntity>>>

    /**
     * This is the same request as getMatchesForTeaser, but a non-2xx status comes back as a
     * Response instead of being thrown, so isSuccessful must be checked.
     */
    @GET("/betting_insider/{language}/mobile/v2/matches/with_odds_for_teaser/")
    suspend fun getMatchesForTeaserCoroutinesVersion(
        @Path("language") language: String,
        @Query("count") count: Int,
        @Query("count_live") countLive: Int,
        @Query("hour_range") hourRange: Int?,
        @QueryMap options: Map<String, String>
    ): Response<ApiResponse<List<MatchEntity>>>

    /**
     * matchIds is sent as a single match_ids value, so any joining of several ids is left to the
     * caller.
     */
    @GET("mobile/v2/odds_list/")
    fun getOddsList(
        @Query("match_ids") matchIds: String,
        @QueryMap options: Map<String, String>
    ): Single<ApiResponse<List<OddsEntity>>>

    /**
     * Retrofit's RxJava adapter emits one response for this call and then completes.
     */
    @GET("mobile/v2/match/stat/")
    fun getMatchStatistic(@Query("id") id: String): Observable<ApiResponse<MatchStatisticEntity>>

    /**
     * The options parameter is typed as HashMap, so callers must pass that concrete type.
     */
    @GET("mobile/v2/match/teams_stat/")
    fun getMatchTeamsStatistic(
        @Query("id") id: String,
        @QueryMap options: HashMap<String, String>
    ): Observable<ApiResponse<MatchTeamsStatisticEntity>>

    /**
     * This path has a leading slash and a language segment, so it resolves from the host root and
     * not from the base path.
     */
    @GET("/betting_insider/{language}/mobile/v2/tournament/tables/")
    fun getTournamentTableStatistic(
        @Path("language") language: String,
        @Query("id") id: String,
        @QueryMap options: Map<String, String>
    ): Single<ApiResponse<TournamentTableEntity>>


    /**
     * This returns the event list of one match, with the match id sent as the id query parameter.
     */
    @GET("mobile/v2/match/events")
    fun getMatchEvents(
        @Query("id") id: String,
        @QueryMap options: Map<String, String>
    ): Single<ApiResponse<List<MatchEventEntity>>>


    /**
     * This is root-relative and language-scoped, like the tournament tables call.
     */
    @GET("/betting_insider/{language}/mobile/v2/match/teams_goals_stat/")
    fun getGoalsStat(
        @Path("language") language: String,
        @Query("id") id: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<MatchStatisticTotalGoalsEntity>>

    /**
     * This uses the same endpoint as getMatchCoroutine but is delivered through an Observable.
     */
    @GET("mobile/v2/match/")
    fun getMatch(
        @Query("id") id: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<MatchEntity>>

    /**
     * A failed HTTP status here returns a Response and does not throw, while network errors are
     * still thrown.
     */
    @GET("mobile/v2/match/")
    suspend fun getMatchCoroutine(
        @Query("id") id: String,
        @QueryMap options: Map<String, String>
    ): Response<ApiResponse<MatchEntity>>

    /**
     * Both team values are sent as query parameters, home_team and away_team.
     */
    @GET("mobile/v2/matches/")
    fun getHistoryMatchList(
        @Query("home_team") homeTeam: String,
        @Query("away_team") awayTeam: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>>

    /**
     * Sends both parts in one multipart request to a path under the host root. The parts go into
     * the body in parameter order.
     */
    @Multipart
    @POST("/photo_booth/ru/web/v1/images/")
    fun sendAttachment(
        @Part first: MultipartBody.Part,
        @Part second: MultipartBody.Part
    ): Observable<ApiResponse<FileEntity>>

    /**
     * The fixed header is added to every feedback request, and the body is serialized by the
     * converter set on the Retrofit client.
     */
    @Headers("Content-Type: application/json")
    @POST("mobile/v2/feedback/")
    fun sendFeedback(@Body body: FeedbackBody): Completable

}
