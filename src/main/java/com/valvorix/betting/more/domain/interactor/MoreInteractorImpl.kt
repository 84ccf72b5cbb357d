/*
 * Builds the More screen as a stream of MoreDataModel states: a loading skeleton first, then a
 * signed-in layout (profile, prizes, services, recent forecasts with native ads), a signed-out
 * layout, or an error state. The stored user id picks the branch. In the signed-in branch,
 * profile, forecasts and ads are zipped, and then the cache-first daily prizes are added. Each
 * emitted model is written back into moreDataModel, which the builders copy from. The loaded
 * prizes are kept in prizesData, so getPrizeListWithCurrentPrizeDay returns an empty list until
 * firstDataLoad has delivered prizes.
 */
package com.valvorix.betting.more.domain.interactor

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.daily_prizes.domain.interactor.DailyPrizesInteractor
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.forecasts.domain.helper.ForecastsDataHelper
import com.valvorix.betting.model.ProfileExtendedModel
import com.valvorix.betting.more.domain.model.DailyPrizesModel
import com.valvorix.betting.more.domain.model.LastForecastProgressItem
import com.valvorix.betting.more.domain.model.LastForecastsHeaderModel
import com.valvorix.betting.more.domain.model.MoreDataModel
import com.valvorix.betting.more.domain.model.ServiceItemModel
import com.valvorix.betting.more.domain.model.ServiceType
import com.valvorix.betting.more.domain.model.ServicesHeaderModel
import com.valvorix.betting.more.domain.model.ServicesLoaderItem
import com.valvorix.betting.more.domain.model.ServicesModel
import com.valvorix.betting.more.domain.model.UserAuthItem
import com.valvorix.betting.more.domain.model.UserLoaderItem
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.EmptyItem
import com.valvorix.betting.rb.domain.model.item.ErrorItem
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.user.domain.model.NewSportsBetsDisclaimerItem
import com.valvorix.betting.utils.CircularList
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.circular
import io.reactivex.Flowable
import io.reactivex.Single

class MoreInteractorImpl(
    private val userRepository: UserRepository,
    private val adsRepository: AdsRepository,
    private val forecastsDataHelper: ForecastsDataHelper,
    private val dailyPrizesInteractor: DailyPrizesInteractor
) : MoreInteractor {

    /**
     * Base for every state the helpers build; updateCurrentScreenData replaces only its data,
     * loading and error.
     */
    private var moreDataModel = MoreDataModel()
    /**
     * Holds the last services list built by updateAndGetServicesModel; its other fields carry into
     * each rebuilt copy.
     */
    private var servicesModel = ServicesModel()
    private var prizesData: List<SponsorDailyPrizeModel> = emptyList()
    /**
     * Set together with prizesData from the second element of the prizes pair; -1 until prizes
     * have loaded.
     */
    private var currentPrizeDay: Int = -1

    /**
     * Ads cached across loads; once it is non-empty, loadAdsIfNeed reuses it instead of requesting
     * again.
     */
    private var nativeAdsList: CircularList<AdsModel> = CircularList.emptyList()

    /**
     * An empty user id selects the signed-out branch. startWith puts the skeleton ahead of any
     * result, and onErrorReturn turns a failure anywhere upstream into one error state that ends
     * the stream.
     */
    override fun firstDataLoad(): Flowable<MoreDataModel> = userRepository.userId
        .toFlowable()
        .flatMap { userId ->
            if (userId.isNotEmpty()) {
                // loadAdsIfNeed emits at most one list, so zip yields at most one pair even if the
                // profile source emits more. The ads value is dropped here because loadAdsIfNeed
                // already stored it in nativeAdsList, which createForecastsData reads.
                Flowable.zip(
                    userRepository.getProfileWithForecasts(userId, FORECAST_TO_FETCH),
                    loadAdsIfNeed()
                ) { (profile, forecasts), _ ->
                    profile to forecasts
                }.flatMap { (profileExtendedModel, forecastsList) ->
                    getDailyPrizes().map { prizes ->
                        prizesData = prizes.first.toList()
                        currentPrizeDay = prizes.second
                        mapLoadedData(profileExtendedModel, forecastsList, prizes.first, prizes.second)
                    }
                }
            } else {
                getDailyPrizes().map { prizes ->
                    prizesData = prizes.first.toList()
                    currentPrizeDay = prizes.second
                    createNotAuthData(prizes.first, prizes.second)
                }
            }
        }
        .startWith(createLoadingData())
        .onErrorReturn { createErrorData(it) }
        .doOnNext(::updateCurrentScreenData)

    /**
     * With ads disabled, an empty list is returned without being cached, so isShowAds is checked
     * again on the next load.
     */
    private fun loadAdsIfNeed(): Flowable<CircularList<AdsModel>> {
        return if (nativeAdsList.isNotEmpty()) {
            Flowable.just(nativeAdsList)
        } else {
            if (userRepository.isShowAds) {
                adsRepository.loadManyAdsCacheFirst(FORECAST_TO_FETCH, AdsPlacement.COMMENTS_FORECAST_LIST_NATIVE)
                    .map { ads -> ads.circular().also { nativeAdsList = it } }
                    .toFlowable()
            } else {
                Flowable.just(CircularList.emptyList())
            }
        }
    }

    /**
     * Runs lazily on subscription, so it reads prizesData as it stands at that moment. The day
     * comes from dailyPrizesInteractor for the clicked day, not from currentPrizeDay.
     */
    override fun getPrizeListWithCurrentPrizeDay(clickedDay: Int): Single<Pair<List<SponsorDailyPrizeModel>, Int>> = Single.fromCallable {
        prizesData to dailyPrizesInteractor.getPrizeCurrentDay(clickedDay)
    }

    private fun getDailyPrizes(): Flowable<Pair<List<SponsorDailyPrizeModel>, Int>> = dailyPrizesInteractor.getPrizesListCashFirst().toFlowable()

    private fun createForecastsData(
        list: List<DisplayableItem>,
        isAuth: Boolean
    ): List<DisplayableItem> = when (isAuth && (list.isNotEmpty() || nativeAdsList.isNotEmpty())) {
        true ->
            if (list.isEmpty()) listOf(nativeAdsList.getNext(), EmptyItem())
            else {
                val data = if (isAuth && LocaleUtils.isRussianLocale()) {
                    mutableListOf<DisplayableItem>().apply {
                        add(NewSportsBetsDisclaimerItem())
                        addAll(list)
                    }
                } else list
                forecastsDataHelper.addNativeAdsIfNeed(data, nativeAdsList, true)
            }
        else -> listOf(EmptyItem())
    }

    /**
     * toList gives the stored state its own list instance; userId and the other fields keep their
     * stored values.
     */
    private fun updateCurrentScreenData(data: MoreDataModel) {
        moreDataModel = moreDataModel.copy(
            data = data.data.toList(),
            loading = data.loading,
            error = data.error
        )
    }

    /**
     * Skeleton state emitted by startWith; it clears any previous error.
     */
    private fun createLoadingData(): MoreDataModel = moreDataModel.copy(
        data = getLoaderItems(),
        loading = true,
        error = null
    )

    /**
     * Replaces all content with a single ErrorItem and keeps the Throwable in error.
     */
    private fun createErrorData(error: Throwable) = moreDataModel.copy(
        data = listOf(ErrorItem()),
        loading = false,
        error = error
    )

    private fun createNotAuthData(prizesList: List<SponsorDailyPrizeModel>, currentPrizeDay: Int) = moreDataModel.copy(
        data = getNotAuthItems(prizesList, currentPrizeDay),
        userId = "",
        loading = false,
        error = null
    )

    /**
     * userId falls back to an empty string when the profile is null.
     */
    private fun mapLoadedData(
        profileExtendedModel: ProfileExtendedModel?,
        forecastsList: List<DisplayableItem>,
        prizesList: List<SponsorDailyPrizeModel>,
        currentPrizeDay: Int
    ) = moreDataModel.copy(
        data = getItemsAfterLoad(profileExtendedModel, forecastsList, prizesList, currentPrizeDay),
        userId = profileExtendedModel?.id.orEmpty(),
        loading = false,
        error = null
    )

    private fun getItemsAfterLoad(
        profileExtendedModel: ProfileExtendedModel?,
        forecastsList: List<DisplayableItem>,
        prizesList: List<SponsorDailyPrizeModel>,
        prizeCurrentDay: Int
    ) = mutableListOf<DisplayableItem>().apply {
        // The profile itself becomes the first item. A null profile counts as signed out, and
        // UserAuthItem takes its place.
        val isAuth = profileExtendedModel?.let { add(it) } != null
        if (!isAuth) add(UserAuthItem())
        // The prize block appears only for a non-empty list. Its presence sets smallTopSpace on
        // the services header that follows.
        val hasPrizesList = if (prizesList.isNotEmpty()) {
            add(DailyPrizesModel(prizes = prizesList, currentDay = prizeCurrentDay))
            true
        } else false

        add(ServicesHeaderModel(smallTopSpace = hasPrizesList))
        add(updateAndGetServicesModel(isAuth))
        // showAll follows sign-in state, and the same isAuth decides which forecast items are
        // appended below.
        add(LastForecastsHeaderModel(showAll = isAuth))
        addAll(createForecastsData(forecastsList, isAuth))
    }

    /**
     * Stores the new list in servicesModel, then returns a copy with its own list instance, so the
     * emitted item and the stored field never share a list.
     */
    private fun updateAndGetServicesModel(isAuth: Boolean = false) = servicesModel.copy(
        services = if (isAuth) getAllServices() else getNotAuthServices()
    ).let { updatedModel ->
        servicesModel = updatedModel
        updatedModel.copy(services = servicesModel.services.toList())
    }

    /**
     * Same order as the signed-out path of getItemsAfterLoad. Because isAuth is false, the
     * forecast section is always a single EmptyItem.
     */
    private fun getNotAuthItems(prizesList: List<SponsorDailyPrizeModel>, currentPrizeDay: Int) = mutableListOf<DisplayableItem>().apply {
        add(UserAuthItem())
        val hasPrizesList = if (prizesList.isNotEmpty()) {
            add(DailyPrizesModel(prizes = prizesList, currentDay = currentPrizeDay))
            true
        } else false

        add(ServicesHeaderModel(smallTopSpace = hasPrizesList))
        add(updateAndGetServicesModel())
        add(LastForecastsHeaderModel(showAll = false))
        addAll(createForecastsData(emptyList(), false))
    }

    /**
     * Fixed skeleton with a user loader, nine service placeholders flagged with containsLoader,
     * and three forecast progress rows. It has no prize block.
     */
    private fun getLoaderItems() = mutableListOf<DisplayableItem>().apply {
        add(UserLoaderItem())
        add(ServicesHeaderModel())
        add(
            ServicesModel(
                services = listOf(
                    ServicesLoaderItem(),
                    ServicesLoaderItem(),
                    ServicesLoaderItem(),
                    ServicesLoaderItem(),
                    ServicesLoaderItem(),
                    ServicesLoaderItem(),
                    ServicesLoaderItem(),
                    ServicesLoaderItem(),
                    ServicesLoaderItem()
                ),
                containsLoader = true
            )
        )
        add(LastForecastsHeaderModel(showAll = false))
        add(LastForecastProgressItem())
        add(LastForecastProgressItem())
        add(LastForecastProgressItem())
    }

    /**
     * Two entries, or three when isShowAds adds BOOK_RATINGS between BLOGS and SETTINGS.
     */
    private fun getNotAuthServices() = mutableListOf<ServiceItemModel>().apply {
        add(ServiceItemModel(ServiceType.BLOGS))
        if (userRepository.isShowAds) add(ServiceItemModel(ServiceType.BOOK_RATINGS))
        add(ServiceItemModel(ServiceType.SETTINGS))
    }

    /**
     * Signed-in set: four entries, or five when isShowAds adds BOOK_RATINGS. The list order is
     * carried unchanged into the emitted ServicesModel.
     */
    private fun getAllServices() = mutableListOf<ServiceItemModel>().apply {
        add(ServiceItemModel(ServiceType.BLOGS))
        add(ServiceItemModel(ServiceType.STATISTICS))
        if (userRepository.isShowAds) add(ServiceItemModel(ServiceType.BOOK_RATINGS))
        add(ServiceItemModel(ServiceType.FAVORITES))
        add(ServiceItemModel(ServiceType.SETTINGS))
    }

    private companion object {
        // Number of last forecasts and native ads requested
        const val FORECAST_TO_FETCH = 5
    }
}
