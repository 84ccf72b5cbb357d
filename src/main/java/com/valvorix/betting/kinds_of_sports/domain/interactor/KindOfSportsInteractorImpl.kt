/*
 * Caches the sport list as a KindsOfSportsModel and tracks the selected sport. getKindsOfSports
 * loads from the repository only while the cache is empty and the locale is Russian; otherwise it
 * returns a copy of the cache. handleKindsOfSportsModel builds the cache from loaded kinds, with a
 * football entry prepended. The updateKindOfSportsModel overloads later move the selection within
 * that cache.
 */
package com.valvorix.betting.kinds_of_sports.domain.interactor

import com.valvorix.betting.kinds_of_sports.data.repository.KindsOfSportsRepository
import com.valvorix.betting.kinds_of_sports.domain.model.KindOfSportModel
import com.valvorix.betting.kinds_of_sports.domain.model.KindsOfSportsModel
import com.valvorix.betting.utils.LocaleUtils
import com.valvorix.betting.utils.UtilsFunctions
import io.reactivex.Single

class KindOfSportsInteractorImpl(
    private val kindsOfSportsRepository: KindsOfSportsRepository
) : KindOfSportsInteractor {

    private var kindsOfSportsFeedData: KindsOfSportsModel = KindsOfSportsModel()

    /**
     * Created once per interactor with a random id. The repository does not supply it; it is
     * prepended to each built list and is the fallback selection.
     */
    private val footballSport = KindOfSportModel(id = UtilsFunctions.getRandomId(), football = true)

    private var selectedKindOfSport: KindOfSportModel = footballSport

    override fun getKindsOfSports(kindOfSportCode: String?): Single<KindsOfSportsModel> {
        // Outside the Russian locale an empty cache is returned as is, so an empty model comes
        // back and the repository is not called.
        return if (kindsOfSportsFeedData.isNotEmpty().not() && LocaleUtils.isRussianLocale()) {
            kindsOfSportsRepository.loadKindsOfSports()
                .map { kindsOfSports -> handleKindsOfSportsModel(kindsOfSports, kindOfSportCode) }
        } else {
            Single.just(kindsOfSportsFeedData.copy())
        }
    }

    override fun handleKindsOfSportsModel(kinds: List<KindOfSportModel>, kindOfSportCode: String?): KindsOfSportsModel {
        // An empty load leaves the cache unchanged and selects football.
        return if (kinds.isEmpty()) {
            selectedKindOfSport = footballSport.copy(selected = true)
            getKindsOfSportsModel()
        } else {
            val model = kindsOfSportsFeedData
            val currentList = kinds.toMutableList()
            // An empty code counts as no code.
            val code = kindOfSportCode.takeIf { it.isNullOrEmpty().not() }
            val selectedModelAndPosition = code?.let { codeExists ->
                // An unknown code falls back to football below
                currentList.indexOfFirst { it.code == codeExists }.takeIf { it >= 0 }?.let { index ->
                    val selectedModel = currentList.removeAt(index)
                    val modelUpdated = selectedModel.copy(selected = true)
                    currentList.add(index, modelUpdated)
                    // Adds 1 because football is inserted at the front afterwards. For example, a
                    // code matched at index 2 ends up at position 3.
                    modelUpdated.copy() to index + 1
                }
            }
            selectedKindOfSport = selectedModelAndPosition?.first ?: footballSport.copy(selected = true)
            // Football is marked selected only when no code matched, since only the fallback copy
            // has football set to true.
            currentList.add(0, footballSport.copy(selected = selectedKindOfSport.football))
            // Copies the existing model, so its id survives rebuilds.
            kindsOfSportsFeedData = model.copy(kinds = currentList, selectedPosition = selectedModelAndPosition?.second ?: 0)
            getKindsOfSportsModel()
        }
    }

    /**
     * Selects by id and clears every other flag. If no id matches, selectedPosition becomes 0, but
     * selectedKindOfSport is still the passed model. The shared footballSport matches the
     * prepended entry because that entry is a copy with the same id.
     */
    override fun updateKindOfSportsModel(kindOfSport: KindOfSportModel) {
        var pos = 0
        selectedKindOfSport = kindOfSport.copy(selected = true)
        kindsOfSportsFeedData = kindsOfSportsFeedData.run {
            copy(kinds = kinds.mapIndexed { index, koss ->
                val isSelected = koss.id == kindOfSport.id
                koss.copy(selected = isSelected).also {
                    if (isSelected) {
                        pos = index
                    }
                }
            }, selectedPosition = pos)
        }
    }

    override fun updateKindOfSportsModel(kindOfSportId: String) {
        // Matches on code, not id. An unknown code selects football.
        updateKindOfSportsModel(kindsOfSportsFeedData.kinds.find { it.code == kindOfSportId } ?: footballSport)
    }

    /**
     * Returns a copy holding a new list with the same elements, so callers cannot replace the
     * cached list.
     */
    override fun getKindsOfSportsModel() = kindsOfSportsFeedData.run { copy(kinds = kinds.map { it }) }

    override fun getSelectedKindOfSport() = selectedKindOfSport

    /**
     * Returned without the selected flag.
     */
    override fun getFootballKindOfSport() = footballSport

    private companion object
}
