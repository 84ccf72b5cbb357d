package com.valvorix.betting.repository;

import com.valvorix.betting.data.body.UserAuthEmailBody;
import com.valvorix.betting.data.body.UserAuthSocialBody;
import com.valvorix.betting.data.body.UserChangePasswordBody;
import com.valvorix.betting.data.body.UserCreateProfileBody;
import com.valvorix.betting.data.body.UserResetPasswordBody;
import com.valvorix.betting.data.net.response.StateResponse;
import com.valvorix.betting.enums.CommentsOrder;
import com.valvorix.betting.model.ForecastModel;
import com.valvorix.betting.model.ProfileExtendedModel;
import com.valvorix.betting.model.RateModel;
import com.valvorix.betting.model.UserChangePasswordModel;
import com.valvorix.betting.model.UserModel;
import com.valvorix.betting.model.UserProfileModel;
import com.valvorix.betting.model.UserResetPasswordModel;
import com.valvorix.betting.model.UserSessionModel;

import org.json.JSONArray;

import java.util.List;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Pair;

/**
 * Current user, profile and local preferences. Some members are plain values read synchronously,
 * others return a Single or Completable and must be subscribed to before anything happens.
 */
public interface UserRepository {

    /**
     * Get Init App Version
     */
    Completable initAppVersionUpdates();

    /**
     * Get current user
     */
    UserSessionModel getUser();

    /**
     * Get current user id
     */
    Single<String> getUserId();

    /**
     * Set calendar permission requested
     */
    Completable setCalendarPermissionsRequested();

    /**
     * Get calendar permission requested
     */
    boolean isCalendarPermissionsRequested();

    /**
     * Reset password
     */
    Single<?> resetPassword(String email);

    /**
     * Update user profile
     */
    Single<ProfileExtendedModel> updateUserProfile(String name, String avatar, String about, String locale);

    /**
     * Load filter indexes
     */
    Single<JSONArray> loadFilterIndexes();

    /**
     * Entries may be null; the counterpart loadFilterIndexes returns them as a JSONArray.
     */
    Completable setFilterIndexes(List<Integer> indexes);

    /**
     * Set 18 age
     */
    Completable setHas18Age(boolean has18);

    /**
     * Get current profile
     */
    ProfileExtendedModel getUserProfile();

    void setUserProfile(ProfileExtendedModel profile);

    /**
     * Check refund ability
     */
    Single<Boolean> checkRefundAbility(String userId);

    /**
     * Refund
     */
    Single<ProfileExtendedModel> refund();

    /**
     * Get current user rate
     */
    Single<RateModel> getRateModel();

    /**
     * Set rating rules seen change
     */
    void setSeenRatingRules(boolean isSeen);

    /**
     * Set review error
     */
    Completable reviewError();

    /**
     * Set review completed
     */
    Completable reviewCompleted();

    /**
     * Set has not to open AddToCalendar dialog
     */
    Completable setNotShowNextTimeAddCalendarMatches();

    /**
     * Works together with getCommentsSortType and isCommentsOrderType below.
     */
    void setCommentsOderType(boolean isNewVersion);

    CommentsOrder getCommentsSortType();

    /**
     * Check is newbies install
     */
    boolean isNewbiesInstall();

    /**
     * Check is after install
     */
    boolean isAfterInstall();

    boolean isSeenAdPopup();

    /**
     * Written by setSeenMcAdPopupInCurrentSession; the flag is tied to the current session only.
     */
    boolean isSeenMcAdPopupInCurrentSession();

    /**
     * Despite the is prefix this is a nullable String, not a Boolean.
     */
    String isNeedShowMcAdPopupEverySession();

    boolean isShowAds();

    boolean isCommentsOrderType();

    /**
     * Get user profile by id
     */
    Single<ProfileExtendedModel> getUserProfile(String userId);

    /**
     * Ids of complained-about comments; being a Set, repeated ids collapse into one entry.
     */
    Set<String> getComplainedComments();

    Set<String> getComplainedBookReviews();

    /**
     * Get odds format
     */
    Single<String> getCoeffType();

    /**
     * Set  odds format
     */
    Completable coeffTypeChanged(String coeffType);

    void setSeenAdPopup();

    void setSeenMcAdPopupInCurrentSession();

    /**
     * A Flowable, so it may emit more than once, each time a profile paired with forecasts.
     */
    Flowable<Pair<ProfileExtendedModel, List<ForecastModel>>> getProfileWithForecasts(String userId, int count);

    /**
     * Read as a Single, while setSeenRatingRules writes synchronously and returns nothing.
     */
    Single<Boolean> isSeenRatingRules();

    /**
     * The old REST user calls (sign-in, registration, session check, profile, password), as the
     * old auth and profile presenters call them.
     */
    Observable<UserModel> authViaEmail(UserAuthEmailBody body);

    Observable<Pair<UserModel, StateResponse>> registrationViaEmail(UserAuthEmailBody body);

    Observable<Pair<UserModel, StateResponse>> authViaFacebook(UserAuthSocialBody body);

    Observable<Pair<UserModel, StateResponse>> authViaGoogle(UserAuthSocialBody body);

    Observable<Pair<UserModel, StateResponse>> authViaVk(UserAuthSocialBody body);

    Observable<UserModel> checkAuthSession(String token);

    Observable<UserProfileModel> getProfile(String userId);

    Observable<UserProfileModel> createUserProfile(UserCreateProfileBody body);

    Observable<UserProfileModel> editUserProfile(UserCreateProfileBody body);

    Observable<UserChangePasswordModel> changePassword(UserChangePasswordBody body);

    Observable<UserResetPasswordModel> resetPassword(UserResetPasswordBody body);
}
