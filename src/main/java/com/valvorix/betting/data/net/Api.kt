package com.valvorix.betting.data.net

import com.valvorix.betting.data.body.BetPlaceRequestBody
import com.valvorix.betting.data.body.FavoritesBody
import com.valvorix.betting.data.body.FeedbackBody
import com.valvorix.betting.data.body.SettingBody
import com.valvorix.betting.data.body.SubscribeBody
import com.valvorix.betting.data.body.UserAuthEmailBody
import com.valvorix.betting.data.body.UserAuthSocialBody
import com.valvorix.betting.data.body.UserChangePasswordBody
import com.valvorix.betting.data.body.UserCreateProfileBody
import com.valvorix.betting.data.body.UserResetPasswordBody
import com.valvorix.betting.data.entity.EventEntity
import com.valvorix.betting.data.entity.FavoritesEntity
import com.valvorix.betting.data.entity.FileEntity
import com.valvorix.betting.data.entity.ForecastEntity
import com.valvorix.betting.data.entity.MatchEntity
import com.valvorix.betting.data.entity.MatchStatisticEntity
import com.valvorix.betting.data.entity.MatchTeamsStatisticEntity
import com.valvorix.betting.data.entity.OddsEntity
import com.valvorix.betting.data.entity.PlacedBetEntity
import com.valvorix.betting.data.entity.RatingEntity
import com.valvorix.betting.data.entity.ResultEntity
import com.valvorix.betting.data.entity.SubscribesEntity
import com.valvorix.betting.data.entity.TournamentEntity
import com.valvorix.betting.data.entity.UserChangePasswordEntity
import com.valvorix.betting.data.entity.UserEntity
import com.valvorix.betting.data.entity.UserProfileEntity
import com.valvorix.betting.data.entity.UserResetPasswordEntity
import com.valvorix.betting.data.entity.UserStatisticEntity
import com.valvorix.betting.data.net.response.ApiResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service of the old REST path (the Dagger graph's DataModule builds it; the Cloud*DataSet
 * classes call it). Written from those callers: every call answers with an Observable, most in the
 * ApiResponse envelope. Relative paths resolve against the client's base URL; paths starting with
 * "/" keep only its host, as in ApiRest. Where ApiRest or the local backend (stubs/server) has the
 * same call, the path is theirs.
 */
interface Api {

    // ---- matches ----

    /**
     * The day's matches; the category and the tour, bet and country filters are fixed by the caller.
     */
    @GET("mobile/v2/matches/by_date/")
    fun getMatchList(
        @Query("date") date: String,
        @Query("category_id") categoryId: Int,
        @QueryMap options: Map<String, String>,
        @Query("tour_ids") tourIds: String,
        @Query("bets_ids") betsIds: String,
        @Query("countries_ids") contriesId: String
    ): Observable<ApiResponse<List<MatchEntity>>>

    @GET("mobile/v2/matches/by_tournament/")
    fun getMatchListByIds(
        @Query("tournament_id") categoryId: Int,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>>

    @GET("mobile/v2/matches/with_odds/")
    fun getMatchListWithOdds(
        @Query("date") date: String,
        @Query("category_id") categoryId: Int,
        @QueryMap options: Map<String, String>,
        @Query("tour_ids") tourIds: String,
        @Query("bets_ids") betsIds: String
    ): Observable<ApiResponse<List<MatchEntity>>>

    @GET("mobile/v2/matches/live/")
    fun getLiveMatchList(
        @Query("category_id") categoryId: Int,
        @QueryMap options: Map<String, String>,
        @Query("bets_ids") betsIds: String,
        @Query("odds_ids") oddsIds: String,
        @Query("tour_ids") tourIds: String
    ): Observable<ApiResponse<List<MatchEntity>>>

    /**
     * The two teams' past meetings (same path and parameters as ApiRest.getHistoryMatchList).
     */
    @GET("mobile/v2/matches/")
    fun getHistoryMatchList(
        @Query("home_team") homeTeamId: String,
        @Query("away_team") awayTeamId: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<List<MatchEntity>>>

    @GET("mobile/v2/match/")
    fun getMatch(
        @Query("id") matchId: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<MatchEntity>>

    @GET("mobile/v2/match/stat/")
    fun getMatchStatistic(@Query("id") matchId: String): Observable<ApiResponse<MatchStatisticEntity>>

    @GET("mobile/v2/match/teams_stat/")
    fun getMatchTeamsStatistic(
        @Query("id") matchId: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<MatchTeamsStatisticEntity>>

    /**
     * The match's events, goals among them.
     */
    @GET("mobile/v2/match/events")
    fun getGoalList(
        @Query("id") matchId: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<List<EventEntity>>>

    /**
     * Each id is sent as its own match_ids parameter.
     */
    @GET("mobile/v2/odds_list/")
    fun getOddsList(
        @Query("match_ids") matchIds: Array<String>,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<List<OddsEntity>>>

    // ---- tournaments ----

    @GET("mobile/v2/tournaments/")
    fun getTournamentList(@Query("category_id") categoryId: Int): Observable<ApiResponse<List<TournamentEntity>>>

    /**
     * The tournaments that have matches on the given day.
     */
    @GET("mobile/v2/tournaments/by_date/")
    fun getTournamentIdListByDay(
        @Query("category_id") categoryId: Int,
        @Query("date") date: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<List<TournamentEntity>>>

    // ---- bets and forecasts ----

    @POST("mobile/v2/bet/")
    fun placeBet(@Body betPlaceRequestBody: BetPlaceRequestBody): Observable<ApiResponse<PlacedBetEntity>>

    @GET("mobile/v2/forecasts/")
    fun getForecastList(@QueryMap options: Map<String, String>): Observable<ApiResponse<List<ForecastEntity>>>

    @GET("mobile/v2/rating/")
    fun getRatingList(@QueryMap options: Map<String, String>): Observable<ApiResponse<List<RatingEntity>>>

    // ---- favorites and followers ----

    @GET("mobile/v2/favorites/")
    fun getFavoritesList(
        @Query("id") id: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<List<FavoritesEntity>>>

    /**
     * Answers with the favorites list as it stands after the change.
     */
    @POST("mobile/v2/favorites/add/")
    fun addFavorites(@Body body: FavoritesBody): Observable<ApiResponse<List<FavoritesEntity>>>

    @POST("mobile/v2/favorites/remove/")
    fun removeFavorites(@Body body: FavoritesBody): Observable<ApiResponse<List<FavoritesEntity>>>

    @GET("mobile/v2/favorites/search/")
    fun search(
        @Query("text") text: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<List<FavoritesEntity>>>

    @GET("mobile/v2/followers/")
    fun getFollowersList(
        @Query("id") id: String,
        @QueryMap options: Map<String, String>
    ): Observable<ApiResponse<List<FavoritesEntity>>>

    // ---- users ----

    @POST("mobile/v2/auth/email/")
    fun authViaEmail(@Body userAuthBody: UserAuthEmailBody): Observable<ApiResponse<UserEntity>>

    @POST("mobile/v2/auth/vk/")
    fun authViaVk(@Body userAuthBody: UserAuthSocialBody): Observable<ApiResponse<UserEntity>>

    @POST("mobile/v2/auth/facebook/")
    fun authViaFacebook(@Body userAuthBody: UserAuthSocialBody): Observable<ApiResponse<UserEntity>>

    @POST("mobile/v2/auth/google/")
    fun authViaGoogle(@Body userAuthBody: UserAuthSocialBody): Observable<ApiResponse<UserEntity>>

    @POST("mobile/v2/registration/email/")
    fun registrationViaEmail(@Body userAuthBody: UserAuthEmailBody): Observable<ApiResponse<UserEntity>>

    /**
     * id is the session id to check.
     */
    @GET("mobile/v2/auth/session/")
    fun checkAuthSession(@Query("id") id: String): Observable<ApiResponse<UserEntity>>

    @GET("mobile/v2/user/profile/")
    fun getProfile(@Query("id") id: String): Observable<ApiResponse<UserProfileEntity>>

    @POST("mobile/v2/user/profile/create/")
    fun createUserProfile(@Body body: UserCreateProfileBody): Observable<ApiResponse<UserProfileEntity>>

    @POST("mobile/v2/user/profile/edit/")
    fun editUserProfile(@Body body: UserCreateProfileBody): Observable<ApiResponse<UserProfileEntity>>

    @POST("mobile/v2/user/password/reset/")
    fun resetPassword(@Body body: UserResetPasswordBody): Observable<ApiResponse<UserResetPasswordEntity>>

    @POST("mobile/v2/user/password/change/")
    fun changePassword(@Body body: UserChangePasswordBody): Observable<ApiResponse<UserChangePasswordEntity>>

    /**
     * Same path as ApiRest.getUserStatistic.
     */
    @GET("mobile/v2/user/stat/")
    fun getUserStatistic(@Query("id") userId: String): Observable<ApiResponse<UserStatisticEntity>>

    // ---- files and feedback ----

    /**
     * Same path as ApiRest.sendAttachment: the file part, then the bucket part.
     */
    @Multipart
    @POST("/photo_booth/ru/web/v1/images/")
    fun sendAttachment(
        @Part file: MultipartBody.Part,
        @Part bucket: MultipartBody.Part
    ): Observable<ApiResponse<FileEntity>>

    /**
     * An empty answer: Unit stands for it.
     */
    @Headers("Content-Type: application/json")
    @POST("mobile/v2/feedback/")
    fun sendFeedback(@Body body: FeedbackBody): Observable<Unit>

    // ---- push subscriptions (the notification service, as ApiRest.settings and unsubscribe) ----

    /**
     * Answers with the bare settings object, without the ApiResponse envelope.
     */
    @POST("/notifyapi/v1/com.valvorix.betting/APP_KEY_PLACEHOLDER/gsettings/")
    fun settings(@Body model: SettingBody): Observable<ResultEntity>

    /**
     * What the device token is subscribed to, without the ApiResponse envelope.
     */
    @GET("/notifyapi/v1/com.valvorix.betting/APP_KEY_PLACEHOLDER/subscriptions/")
    fun getAllSubscribes(@Query("token") token: String): Observable<SubscribesEntity>

    @POST("/notifyapi/v1/com.valvorix.betting/APP_KEY_PLACEHOLDER/subscribe/")
    fun subscribe(@Body body: SubscribeBody): Observable<Unit>

    @POST("/notifyapi/v1/com.valvorix.betting/APP_KEY_PLACEHOLDER/unsubscribe/")
    fun unsubscribe(@Body body: SubscribeBody): Observable<Unit>

    @POST("/notifyapi/v1/com.valvorix.betting/APP_KEY_PLACEHOLDER/subscribe_all/")
    fun subscribeAll(@Body body: SubscribeBody): Observable<Unit>

    /**
     * Excepts one event from a subscription to all (removeException lifts it).
     */
    @POST("/notifyapi/v1/com.valvorix.betting/APP_KEY_PLACEHOLDER/add_exception/")
    fun addException(@Body body: SubscribeBody): Observable<Unit>

    @POST("/notifyapi/v1/com.valvorix.betting/APP_KEY_PLACEHOLDER/remove_exception/")
    fun removeException(@Body body: SubscribeBody): Observable<Unit>
}
