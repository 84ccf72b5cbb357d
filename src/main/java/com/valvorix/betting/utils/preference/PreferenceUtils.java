/*
 * Declares how the app reads and writes its stored values, without saying how or where they are
 * kept. Most values come as a getter and setter pair for one type: booleans, ints, longs, strings,
 * string sets, whole model objects and one list of daily-prize models. Values with no named pair
 * go through the Key-based accessors, which are split by value type. Callers depend only on this
 * contract, so any class that implements it can stand behind them.
 */
package com.valvorix.betting.utils.preference;

import com.valvorix.betting.config.Key;
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel;
import com.valvorix.betting.model.AccountModel;
import com.valvorix.betting.model.ProfileExtendedModel;
import com.valvorix.betting.model.RateModel;
import com.valvorix.betting.model.UserSessionModel;
import com.valvorix.betting.model.ad.AdFrequencyModel;

import java.util.List;
import java.util.Set;

/**
 * Typed access to the app's stored settings and cached session data. Boolean flags pair an
 * is-getter with a setter.
 */
public interface PreferenceUtils {
    boolean isAdBuild();
    void setAdBuild(boolean adBuild);

    String getFilterIndex();

    void setFilterIndex(String filterIndex);

    String getFilterBets();

    void setFilterBets(String filterBets);

    /**
     * The six notification flags are separate pairs, so each is read and set on its own; nothing
     * declared here links the general flag to the five specific ones.
     */
    boolean isNotificationState();
    void setNotificationState(boolean state);


    boolean isNotificationMatchEventsState();
    void setNotificationMatchEventsState(boolean state);


    boolean isNotificationForecastState();
    void setNotificationForecastState(boolean state);


    boolean isNotificationNewSubscriberState();
    void setNotificationNewSubscriberState(boolean state);


    boolean isNotificationWeekRatingState();
    void setNotificationWeekRatingState(boolean state);


    boolean isNotificationChatReplyState();
    void setNotificationChatReplyState(boolean state);



    void setSendTokenToServer(boolean send);

    String getGSettings();

    void setGSettings(String settings);

    int getEnteringAppCount();

    String getToken();

    void setToken(String token);

    boolean isSubscribedForecastListFiltered();

    boolean isUserForecastListFiltered();
    void setUserForecastListFiltered(boolean userForecastListFiltered);

    String getUserId();

    boolean isCommentsOrderType();
    void setCommentsOrderType(boolean commentsOrderType);

    /**
     * The account, the session and the profile are each stored as one whole model object; to
     * change a single field of one, a caller passes a whole model to its setter.
     */
    AccountModel getAccount();
    void setAccount(AccountModel account);

    String getUserEmail();

    String getCoeffWriteType();

    void setCoeffWriteType(String type);

    int getFeedListType();

    void setFeedListType(int type);

    /**
     * Set-valued entries are taken and given only as whole sets, with no method to add or remove
     * one id. A caller that changes one member reads the set, edits it and passes the whole result
     * to the setter.
     */
    Set<String> getNewSubscribeMatchesList();

    void setNewSubscribeMatchesList(Set<String> set);

    Set<String> getNewSubscribeTeamList();

    void setNewSubscribeTeamList(Set<String> set);

    Set<String> getNewSubscribeExceptionsList();

    void setNewSubscribeExceptionsList(Set<String> set);

    int getAutoSubscribeGroup();

    void setAutoSubscribeGroup(int group);

    void setMarketplaceEnabled(boolean enabled);

    /**
     * Each kind of complained-about item has its own set and its own pair, so an id held in one of
     * these sets says nothing about the others.
     */
    Set<String> getComplainedFootballForecasts();

    void setComplainedFootballForecasts(Set<String> footballForecasts);

    Set<String> getComplainedNonFootballForecasts();

    void setComplainedNonFootballForecasts(Set<String> nonFootballForecasts);

    Set<String> getComplainedComments();

    void setComplainedComments(Set<String> comments);

    Set<String> getComplainedBookReviews();

    void setComplainedBookReviews(Set<String> bookReviews);

    Set<String> getComplainedChatMessages();

    void setComplainedChatMessages(Set<String> chatMessages);

    Set<String> getWatchedStories();

    void setWatchedStories(Set<String> watchedStories);

    Set<String> getSystemWarnings();

    void setSystemWarnings(Set<String> systemWarnings);

    Set<String> getReleaseNotesSeenIds();

    void setReleaseNotesSeenIds(Set<String> seenIds);

    String getDeviceId();

    void setDeviceId(String deviceId);

    int getChatAdCounter();
    void setChatAdCounter(int chatAdCounter);

    /**
     * Unlike the string sets, this entry is a List, so the order and any duplicates are part of
     * what the setter is given.
     */
    List<SponsorDailyPrizeModel> getDailyPrizeListModel();

    void setDailyPrizeListModel(List<SponsorDailyPrizeModel> list);

    /**
     * The interval is a long count of seconds, so a caller that works in milliseconds converts
     * before calling the setter.
     */
    long getMatchesUpdateIntervalSeconds();

    void setMatchesUpdateIntervalSeconds(long seconds);

    String getRemoteDetectedLanguageCode();

    void setRemoteDetectedLanguageCode(String code);

    RateModel getRateModel();
    void setRateModel(RateModel rateModel);

    /**
     * Settings without a named pair are reached through a Key, with one getter and setter for each
     * of four value types: boolean, int, long and String. The caller picks the pair that matches
     * the value's type.
     */
    boolean getBooleanSettings(Key key);

    void setBooleanSettings(Key key, boolean value);

    int getIntSettings(Key key);

    void setIntSettings(Key key, int value);

    long getLongSettings(Key key);

    void setLongSettings(Key key, long value);

    String getStringSettings(Key key);

    void setStringSettings(Key key, String value);

    UserSessionModel getUser();

    void setUser(UserSessionModel user);

    ProfileExtendedModel getUserProfile();
    void setUserProfile(ProfileExtendedModel profile);

    void setShowAddToCalendarTopMatches(boolean show);

    long getNextTimeAddCalendarMatchesDate();

    void setNextTimeAddCalendarMatchesDate(long date);

    boolean isShowAds();

    /**
     * Each ad placement takes its own AdFrequencyModel through its own pair, so the forecast list,
     * the profile's forecast list and the feed can be given different frequencies.
     */
    AdFrequencyModel getForecastsNativeAdsFreqModel();
    void setForecastsNativeAdsFreqModel(AdFrequencyModel frequencyModel);


    void setForecastsNativeAdsFreqProfileModel(AdFrequencyModel frequencyModel);
    AdFrequencyModel getForecastsNativeAdsFreqProfileModel();


    AdFrequencyModel getForecastsRBFreqModel();
    void setForecastsRBFreqModel(AdFrequencyModel frequencyModel);

    AdFrequencyModel getPostNativeAdsFeedFreqModel();

    void setPostNativeAdsFeedFreqModel(AdFrequencyModel model);

    void setTeaserAdsFreqModel(AdFrequencyModel model);

    Set<String> getGamesIds();

    void setGamesIds(Set<String> iDs);
}
