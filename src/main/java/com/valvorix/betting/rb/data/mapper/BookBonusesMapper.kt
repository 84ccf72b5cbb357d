/*
 * Converts bonus lists from three GraphQL result shapes into BookBonusModel values: inner
 * bookmaker bonuses, paged query edges, and the all-bonuses fragment. Each entry is classified
 * with the same precedence: money first, then percent, then special. The first shape whose wrapper
 * and shared BookBonusFragment are both present wins, and entries with none of them are dropped.
 * The three private factories copy the shared fragment fields the same way, turning a missing
 * description, link, promo code, bookmaker colour or web name into an empty string. The mapper
 * holds no state, so its methods can be called in any order.
 */
package com.valvorix.betting.rb.data.mapper

import com.valvorix.betting.GetBookBonusesQuery
import com.valvorix.betting.fragment.AllBonusesFragment
import com.valvorix.betting.fragment.BookBonusFragment
import com.valvorix.betting.fragment.BookWithBonusesFragment
import com.valvorix.betting.rb.domain.model.BookBonusModel
import java.util.Locale

class BookBonusesMapper {

    /**
     * Returns a new mutable list in input order, and a null input gives an empty list rather than
     * null. A money wrapper without its bonus fragment does not stop the search, so that entry is
     * then tested as a percent bonus and then as a special one.
     */
    fun transformInnerBonuses(list: List<BookWithBonusesFragment.Bonuse>?) =
        mutableListOf<BookBonusModel>().apply {
            list?.forEach {
                val moneyBonus = it.fragments.bookMoneyBonus
                val moneyBonusFragment = moneyBonus?.fragments?.bookBonusFragment
                when {
                    moneyBonus != null && moneyBonusFragment != null -> {
                        // A currency code that is null or is not a String at runtime becomes an
                        // empty string, which mapCurrency then turns into the ruble sign.
                        add(
                            createMoneyBonus(
                                moneyBonus.amount,
                                moneyBonus.currencyCode as? String ?: "",
                                moneyBonusFragment
                            )
                        )
                    }
                    else -> {
                        val percentBonus = it.fragments.bookPercentBonus
                        val percentBonusFragment = percentBonus?.fragments?.bookBonusFragment
                        when {
                            percentBonus != null && percentBonusFragment != null -> {
                                add(
                                    createPercentBonus(
                                        percentBonus.percent,
                                        percentBonusFragment
                                    )
                                )
                            }
                            else -> {
                                // This branch runs only when neither money nor percent matched,
                                // and an entry with no usable special fragment either is skipped
                                // without error.
                                val specialBonusFragment =
                                    it.fragments.bookSpecialBonus?.fragments?.bookBonusFragment
                                if (specialBonusFragment != null) {
                                    add(createSpecialBonus(specialBonusFragment))
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Uses the same precedence as transformInnerBonuses, but over query edges, where the edge, its
     * node or the node's fragments may each be null. A null at any of these levels skips that
     * edge. Both the money and percent lookups are done up front, so the when can test them in one
     * flat chain.
     */
    fun transformBonuses(list: List<GetBookBonusesQuery.Edge>?) =
        mutableListOf<BookBonusModel>().apply {
            list?.forEach {
                val item = it?.node ?: return@forEach
                val fragment = item.fragments ?: return@forEach

                val moneyBonus = fragment.bookMoneyBonus
                val moneyBonusFragment = moneyBonus?.fragments?.bookBonusFragment
                val percentBonus = fragment.bookPercentBonus
                val percentBonusFragment = percentBonus?.fragments?.bookBonusFragment

                when {
                    moneyBonus != null && moneyBonusFragment != null -> add(
                        createMoneyBonus(
                            moneyBonus.amount,
                            moneyBonus.currencyCode as? String ?: "",
                            moneyBonusFragment
                        )
                    )
                    percentBonus != null && percentBonusFragment != null -> {
                        add(
                            createPercentBonus(
                                percentBonus.percent,
                                percentBonusFragment
                            )
                        )
                    }
                    else -> {
                        val specialBonusFragment =
                            fragment.bookSpecialBonus?.fragments?.bookBonusFragment
                        if (specialBonusFragment != null) {
                            add(createSpecialBonus(specialBonusFragment))
                        }
                    }
                }
            }
        }

    /**
     * Builds a money bonus whose currency symbol and symbol position both come from the raw code.
     * For example, amount 100 with code "usd" gives currency "$" and currencyBeforeAmount true,
     * while "EUR" gives "€" and false.
     */
    private fun createMoneyBonus(
        amount: Int,
        currencyCode: String,
        fragment: BookBonusFragment
    ): BookBonusModel {
        val id = fragment.id
        val currency = mapCurrency(currencyCode)
        val isCurrencyBeforeAmount = isCurrencyBeforeAmount(currencyCode)
        val name = fragment.name
        val short = fragment.shortDescription
        val description = fragment.description ?: ""
        // Link and promo code are turned into text with toString, so any non-null scalar value
        // becomes a string, and null becomes an empty string.
        val url = fragment.link?.toString() ?: ""
        val priority = fragment.priority
        val promocode = fragment.promocode?.toString() ?: ""
        // A missing bookmaker leaves both the button colour and the web name empty.
        val buttonColor = fragment.bookmaker?.primaryColor ?: ""
        val bookmakerId = fragment.bookmaker?.webname ?: ""

        return BookBonusModel.MoneyBonus(
            amount = amount,
            currency = currency,
            currencyBeforeAmount = isCurrencyBeforeAmount,
            id = id,
            bookWebName = bookmakerId,
            name = name,
            descriptionShort = short,
            description = description,
            url = url,
            priority = priority,
            promoCode = promocode,
            color = buttonColor
        )
    }

    /**
     * Only USD, compared case-insensitively after trimming, returns true; every other code,
     * including an empty one, returns false.
     */
    private fun isCurrencyBeforeAmount(currency: String): Boolean =
        currency.uppercase(Locale.ENGLISH).trim() == "USD"

    /**
     * Matches on the uppercased, trimmed code, so " kzt " gives "₸". Any code not listed here,
     * including an empty or unknown one, falls back to the ruble sign instead of failing.
     */
    private fun mapCurrency(currency: String) =
        when (currency.uppercase(Locale.ENGLISH).trim()) {
            "USD" -> "$"
            "EUR" -> "€"
            "UAH" -> "₴"
            "KZT" -> "₸"
            else -> "₽"
        }

    /**
     * Copies the same fields as the money and percent factories, with no amount or percent added.
     */
    private fun createSpecialBonus(fragment: BookBonusFragment): BookBonusModel {
        val id = fragment.id
        val name = fragment.name
        val short = fragment.shortDescription
        val description = fragment.description ?: ""
        val url = fragment.link?.toString() ?: ""
        val priority = fragment.priority
        val promocode = fragment.promocode?.toString() ?: ""
        val buttonColor = fragment.bookmaker?.primaryColor ?: ""
        val bookmakerId = fragment.bookmaker?.webname ?: ""

        return BookBonusModel.SpecialBonus(
            id = id,
            bookWebName = bookmakerId,
            name = name,
            descriptionShort = short,
            description = description,
            url = url,
            priority = priority,
            promoCode = promocode,
            color = buttonColor
        )
    }

    /**
     * The percent value is passed through unchanged as a Double, with no rounding or range check
     * here.
     */
    private fun createPercentBonus(
        percent: Double,
        fragment: BookBonusFragment
    ): BookBonusModel {
        val id = fragment.id
        val name = fragment.name
        val short = fragment.shortDescription
        val description = fragment.description ?: ""
        val url = fragment.link?.toString() ?: ""
        val priority = fragment.priority
        val promocode = fragment.promocode?.toString() ?: ""
        val buttonColor = fragment.bookmaker?.primaryColor ?: ""
        val bookmakerId = fragment.bookmaker?.webname ?: ""

        return BookBonusModel.PercentBonus(
            percent = percent,
            id = id,
            bookWebName = bookmakerId,
            name = name,
            descriptionShort = short,
            description = description,
            url = url,
            priority = priority,
            promoCode = promocode,
            color = buttonColor
        )
    }

    /**
     * Unlike the other two transforms, this one takes a non-null list and returns a read-only List
     * from mapNotNull. Returning null from the lambda drops entries that have no money, percent or
     * special fragment.
     */
    fun transformAllInnerBonuses(bookmakerBonuses: List<AllBonusesFragment.Bonuse>) = bookmakerBonuses
        .mapNotNull {
            val fragments = it.fragments

            val moneyBonus = fragments.bookMoneyBonus
            val moneyBonusFragment = moneyBonus?.fragments?.bookBonusFragment
            when {
                moneyBonus != null && moneyBonusFragment != null -> {
                    createMoneyBonus(
                        moneyBonus.amount,
                        moneyBonus.currencyCode as? String ?: "",
                        moneyBonusFragment
                    )
                }
                else -> {
                    val percentBonus = fragments.bookPercentBonus
                    val percentBonusFragment = percentBonus?.fragments?.bookBonusFragment
                    when {
                        percentBonus != null && percentBonusFragment != null -> {
                            createPercentBonus(
                                percentBonus.percent,
                                percentBonusFragment
                            )
                        }
                        else -> {
                            val specialBonusFragment =
                                fragments.bookSpecialBonus?.fragments?.bookBonusFragment
                            if (specialBonusFragment != null) {
                                createSpecialBonus(specialBonusFragment)
                            } else null
                        }
                    }
                }
            }
        }

    private companion object
}
