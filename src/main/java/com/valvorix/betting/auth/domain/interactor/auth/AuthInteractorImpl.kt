/*
 * Signs users in through Google, VK, email or sign-up, then prepares the local session. Each flow
 * passes the repository's user model through handleResult, which stores session, profile and first
 * account in preferences. New accounts may also get automatic favourite subscriptions. The flow
 * then syncs push settings before emitting the same model. handleResult must run before the
 * follow-up steps, since those read the stored user and token.
 */
package com.valvorix.betting.auth.domain.interactor.auth

import com.google.gson.Gson
import com.valvorix.betting.config.ConfigKey
import com.valvorix.betting.config.PreferencesKey
import com.valvorix.betting.config.RemoteConfigRepository
import com.valvorix.betting.enums.UserFavoriteType
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.model.UserAuthModel
import com.valvorix.betting.model.UserSessionModel
import com.valvorix.betting.repository.AuthEmailRepository
import com.valvorix.betting.repository.AuthSocialRepository
import com.valvorix.betting.repository.FavoritesRepository
import com.valvorix.betting.repository.SettingsRepository
import com.valvorix.betting.repository.SignUpRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.UtilsFunctions
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AuthInteractorImpl(
    private val authSocialRepository: AuthSocialRepository,
    private val authEmailRepository: AuthEmailRepository,
    private val signUpRepository: SignUpRepository,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val favoritesRepository: FavoritesRepository,
    private val utils: PreferenceUtils,
    private val gson: Gson
) : AuthInteractor {

    /**
     * Reading and clearing the flag happen together, so a second subscription emits false.
     */
    override fun isFirstRun() = Single.fromCallable {
        val isFirstRun = utils.getBooleanSettings(PreferencesKey.FIRST_RUN)
        if (isFirstRun) utils.setBooleanSettings(PreferencesKey.FIRST_RUN, false)
        isFirstRun
    }

    override fun isShowOnBoardingAfterAuth() = Single.fromCallable {
        utils.getBooleanSettings(ConfigKey.AB_SHOW_ON_BOARDING)
    }

    /**
     * The model is emitted only after loadSettings completes, which never fails because its errors
     * are swallowed.
     */
    override fun authByGoogle(token: String) = authSocialRepository.authByGoogle(token)
        .flatMap { handleResult(it) }
        .flatMap { model -> loadSettings().andThen(Single.just(model)) }

    override fun authByVk(token: String, secret: String?) = authSocialRepository.authByVk(token, secret)
        .flatMap { handleResult(it) }
        .flatMap { model -> loadSettings().andThen(Single.just(model)) }

    override fun authByEmail(email: String, password: String) = authEmailRepository.authByEmail(email, password)
        .flatMap { handleResult(it) }
        .flatMap { model -> actionsAfterEmailAuth().andThen(Single.just(model)) }

    /**
     * This reads the user stored moments earlier by handleResult. With an id, settings and profile
     * update run in parallel on io threads, and an error from updateProfile fails authByEmail.
     */
    private fun actionsAfterEmailAuth() = if (utils.getUser()?.userId == null) {
        loadSettings()
    } else {
        Completable.mergeArray(
            loadSettings().subscribeOn(Schedulers.io()),
            updateProfile().subscribeOn(Schedulers.io())
        )
    }

    override fun signUp(email: String, password: String) = signUpRepository.signUp(email, password)
        .flatMap { handleResult(it) }
        .flatMap { model -> loadSettings().andThen(Single.just(model)) }

    /**
     * The session is saved before any network follow-up. With two accounts, only the first is
     * stored.
     */
    private fun handleResult(model: UserAuthModel): Single<UserAuthModel> {
        utils.user = UserSessionModel(model.userId, model.sessionId)
        utils.userProfile = model.profile
        if (model.accounts.isNotEmpty()) {
            utils.setAccount(model.accounts.first())
        }
        return if (model.created) {
            initAutoSubscribe(model)
        } else {
            Single.just(model)
        }
    }

    /**
     * Инициализация автоматических подписок для новых пользователей
     * */
    private fun initAutoSubscribe(model: UserAuthModel): Single<UserAuthModel> {
        // With no configured locale, new users get no subscriptions and the model passes through
        // unchanged.
        val locale = remoteConfigRepository.getInitSubscribesLocale()
        return if (locale.isEmpty()) {
            Single.just(model)
        } else {
            Single.fromCallable {
                utils.autoSubscribeGroup = locale.group
                if (LocaleUtils.isRussianLocale()) {
                    // Ids are normalised through toInt, so "07" becomes "7". A non-numeric id
                    // throws inside the callable and ends in onErrorReturn.
                    locale.idsRu.map { it.toInt().toString() }
                } else {
                    locale.idsEn.map { it.toInt().toString() }
                }
            }
                .flatMap { ids -> favoritesRepository.addFavoritesList(ids, UserFavoriteType.USER).map { model } }
                .onErrorReturn { error ->
                    AppLogger.error(error)
                    model
                }
        }
    }

    /**
     * The token is marked as sent only on success. onErrorComplete turns failures into completion
     * so sign-in continues.
     */
    private fun loadSettings() = settingsRepository.settings(
        UtilsFunctions.createPushSettingsBody(utils, gson, utils.getToken())
    )
        .doOnComplete { utils.setSendTokenToServer(true) }
        .onErrorComplete()

    /**
     * Only the network language is sent, and the returned profile is discarded.
     */
    private fun updateProfile() = userRepository.updateUserProfile(
        null, null, null, LocaleUtils.getNetworkLanguage()
    )
        .ignoreElement()
}
