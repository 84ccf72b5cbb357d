package com.valvorix.betting.mapper

import com.valvorix.betting.model.NotificationLocaleModel
import com.valvorix.betting.model.NotificationModel
import com.valvorix.betting.users_rating.data.model.MoneyRatingEntity
import com.valvorix.betting.users_rating.domain.model.MoneyRatingModel
import com.valvorix.betting.utils.LocaleUtils

class NotificationModelDataMapper {

    /**
     * A null model gives null. The sort is stable, so notifications keep their order inside the
     * blocker and non-blocker groups.
     */
    fun transform(model: NotificationLocaleModel?): List<NotificationModel>? = model?.let {
        // Only a Russian locale picks the Ru list; every other locale falls back to En.
        val list = if (LocaleUtils.isRussianLocale()) {
            model.notificationListRu
        } else {
            model.notificationListEn
        }.notificationsList

        // Blockers first
        list.sortedWith { o1, o2 ->
            o2.isBlocker.compareTo(o1.isBlocker)
        }
    }

    /**
     * The last character is split off as the currency, e.g. "150$" gives sum "150" and currency "$". A
     * null entity or a sum shorter than 2 characters gives the empty model.
     */
    fun transform(entity: MoneyRatingEntity?) = entity?.let {
        if (it.sum.length >= 2) {
            val sum = it.sum
            MoneyRatingModel(
                sum = sum.substring(0, (sum.lastIndex)),
                currency = sum.substring(sum.lastIndex)
            )
        }
        else {
            MoneyRatingModel.createEmpty()
        }
    } ?: MoneyRatingModel.createEmpty()
}
