/*
 * Converts ad payloads into the app's AdsModel and sponsor daily prize models. Google custom
 * format ads are read asset by asset, using the names in the companion object. Yandex native ads
 * and daily bonus strings are parsed as JSON through the injected Gson. Each parse failure is
 * logged and turned into an AdsErrorModel or an empty list instead of being thrown. transformAds
 * drops the error models, so its callers only see ads that parsed.
 */
package com.valvorix.betting.ads.data.mapper

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvorix.betting.ads.data.model.AdsErrorEntity
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.daily_prizes.data.model.DailyPrizeEntity
import com.valvorix.betting.daily_prizes.data.model.DailyPrizesEntity
import com.valvorix.betting.daily_prizes.domain.model.SponsorDailyPrizeModel
import com.valvorix.betting.logging.AppLogger
import com.yandex.mobile.ads.nativeads.NativeAd
import java.lang.reflect.Type
import java.util.Collections

class AdsDataMapper(private val gson: Gson) {

    private val adsType: Type = object : TypeToken<List<AdsModel>>() {}.type

    /**
     * Arguments are positional and must follow the AdsModel constructor order. Each asset missing
     * from the ad becomes null, and the raw ad is passed last. An AdsErrorEntity input skips all
     * asset lookups and returns an AdsErrorModel.
     */
    fun transformAdsModel(entity: NativeCustomFormatAd): AdsModel =
        if (entity is AdsErrorEntity) {
            AdsErrorModel()
        } else {
            AdsModel(
                entity.getText(FIELD_PROVIDER)?.toString(),
                entity.getText(FIELD_URL)?.toString(),
                entity.getImage(FIELD_APP_IMAGE)?.uri?.toString(),
                entity.getText(FIELD_BACKGROUND_COLOR)?.toString(),
                entity.getText(FIELD_SPONSOR_LABEL)?.toString(),
                entity.getText(FIELD_SPONSOR_TEXT_COLOR)?.toString(),
                entity.getImage(FIELD_SPONSOR_IMAGE)?.uri?.toString(),
                entity.getText(FIELD_ADS_TEXT)?.toString(),
                entity.getText(FIELD_ADS_TEXT_COLOR)?.toString(),
                entity.getText(FIELD_BUTTON_TITLE)?.toString(),
                entity.getText(FIELD_BUTTON_COLOR)?.toString(),
                entity.getText(FIELD_BUTTON_BACKGROUND_COLOR)?.toString(),
                entity.getText(FIELD_THIRD_TEXT)?.toString(),
                entity.getText(FIELD_THIRD_TEXT_COLOR)?.toString(),
                entity.getText(FIELD_THIRD_COLOR)?.toString(),
                entity.getImage(FIELD_THIRD_IMAGE)?.uri?.toString(),
                entity.getText(FIELD_DISCLAIMER_TEXT)?.toString(),
                entity.getText(FIELD_JSON_DATA)?.toString(),
                entity
            )
        }

    /**
     * Reads the model's dailyBonuses text as a JSON array. A null text gives a null list and so an
     * empty result, and malformed JSON is logged and also yields an empty list. Each prize gets
     * the model's disclaimer, or an empty string when it is absent.
     */
    fun transformDailyBonuses(dailyBonusesAds: AdsModel): List<SponsorDailyPrizeModel> {
        return try {
            val bonusesEntity: List<DailyPrizeEntity>? =
                gson.fromJson(dailyBonusesAds.dailyBonuses, object : TypeToken<List<DailyPrizeEntity>>() {}.type)
            bonusesEntity?.map {
                transformDailyBonus(it, dailyBonusesAds.disclaimerText ?: "")
            } ?: mutableListOf()
        } catch (e: Exception) {
            AppLogger.error(e)
            Collections.emptyList()
        }
    }

    private fun transformDailyBonus(entity: DailyPrizeEntity, disclaimerText: String) =
        SponsorDailyPrizeModel(
            day = entity.day,
            amount = entity.amount,
            sponsorLogo = entity.sponsorLogo,
            sponsorText = entity.sponsorText,
            url = entity.url,
            bookieName = entity.bookieName,
            disclaimerText = disclaimerText
        )

    /**
     * Expects a JSON object that holds the bonuses array and one shared disclaimer. A missing
     * bonuses array gives an empty list. Input that parses to nothing fails the non-null
     * declaration below and, like malformed JSON, is logged and returns an empty list.
     */
    fun transformDailyBonuses(dailyBonusesAds: String): List<SponsorDailyPrizeModel> {
        return try {
            val bonusesResult: DailyPrizesEntity =
                gson.fromJson(dailyBonusesAds, object : TypeToken<DailyPrizesEntity>() {}.type)
            bonusesResult.bonuses.orEmpty().map {
                transformDailyBonus(it, bonusesResult.disclaimer ?: "")
            }
        } catch (e: Exception) {
            AppLogger.error(e)
            emptyList()
        }
    }

    /**
     * For example, three ads where one has unparseable info yield a list of two models, and the
     * remaining ads keep their order.
     */
    fun transformAds(entities: List<NativeAd>): List<AdsModel> = entities.asSequence()
        .map { transformAd(it) }
        .filter { it !is AdsErrorModel }
        .toList()

    /**
     * Parses the ad's info string as an AdsModel JSON object, and a null info is parsed as an
     * empty string.
     */
    fun transformAd(nativeAd: NativeAd): AdsModel = try {
        gson.fromJson(nativeAd.info ?: "", object : TypeToken<AdsModel>() {}.type)
    } catch (e: Exception) {
        AppLogger.error(e)
        AdsErrorModel()
    }

    companion object {

        /**
         * These are the asset names looked up in the custom format ad. A name with no matching
         * asset gives null for that field.
         */
        private const val FIELD_PROVIDER = "Provider"
        private const val FIELD_URL = "URL"
        private const val FIELD_APP_IMAGE = "Image"
        private const val FIELD_BACKGROUND_COLOR = "Color"
        private const val FIELD_SPONSOR_LABEL = "Text"
        private const val FIELD_SPONSOR_TEXT_COLOR = "Text_Color"
        private const val FIELD_SPONSOR_IMAGE = "Secondary_Image"
        private const val FIELD_ADS_TEXT = "Secondary_Text"
        private const val FIELD_ADS_TEXT_COLOR = "Secondary_Text_Color"
        private const val FIELD_BUTTON_TITLE = "Button_Title"
        private const val FIELD_BUTTON_COLOR = "Button_Title_Color"
        private const val FIELD_BUTTON_BACKGROUND_COLOR = "Button_Background_Color"
        private const val FIELD_THIRD_TEXT = "Third_Text"
        private const val FIELD_THIRD_TEXT_COLOR = "Third_Text_Color"
        private const val FIELD_THIRD_COLOR = "Third_Color"
        private const val FIELD_THIRD_IMAGE = "Third_Image"
        private const val FIELD_DISCLAIMER_TEXT = "disclaimer_text"
        private const val FIELD_JSON_DATA = "JSON"
    }
}
