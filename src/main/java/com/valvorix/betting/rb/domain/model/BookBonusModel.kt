/*
 * Models a bookmaker's bonus offers as displayable list items in three variants: a percentage
 * bonus, a money bonus with currency fields, and a special bonus with no value. Each variant
 * redeclares the shared fields and passes them up to the sealed base. The base supplies the item
 * id and a mutable expanded flag.
 */
package com.valvorix.betting.rb.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

/**
 * Sealed, so a when over the variants can be exhaustive. Because expanded is declared only here,
 * it is outside each subclass's data-class equals, hashCode and copy: copy() gives back expanded
 * as false, and two bonuses that differ only in expansion compare equal.
 */
sealed class BookBonusModel(
    open val id: String,
    open val bookWebName: String,
    open val name: String,
    open val descriptionShort: String,
    open val description: String,
    open val url: String,
    private val priority: Int,
    open val promoCode: String,
    open val color: String,
    var expanded: Boolean = false
) : DisplayableItem() {

    /**
     * Item identity is the bonus id, whichever variant holds it.
     */
    override fun getItemId(): String =
        id

    /**
     * Percentage variant. priority is redeclared as a public property because the base keeps its
     * own copy private.
     */
    data class PercentBonus(
        val percent: Double,
        override val id: String,
        override val bookWebName: String,
        override val name: String,
        override val descriptionShort: String,
        override val description: String,
        override val url: String,
        val priority: Int,
        override val promoCode: String,
        override val color: String
    ) : BookBonusModel(
        id = id,
        bookWebName = bookWebName,
        name = name,
        descriptionShort = descriptionShort,
        description = description,
        url = url,
        priority = priority,
        promoCode = promoCode,
        color = color
    )

    /**
     * Money variant, the only one with currency fields. amount is an Int, so it cannot hold
     * fractional values.
     */
    data class MoneyBonus(
        val amount: Int,
        val currency: String,
        val currencyBeforeAmount: Boolean,
        override val id: String,
        override val bookWebName: String,
        override val name: String,
        override val descriptionShort: String,
        override val description: String,
        override val url: String,
        val priority: Int,
        override val promoCode: String,
        override val color: String
    ) : BookBonusModel(
        id = id,
        bookWebName = bookWebName,
        name = name,
        descriptionShort = descriptionShort,
        description = description,
        url = url,
        priority = priority,
        promoCode = promoCode,
        color = color
    ) {
        /**
         * Has no members, but gives MoneyBonus.Companion as a receiver for extension functions.
         */
        companion object
    }

    /**
     * Variant with no numeric value, only the shared fields plus priority.
     */
    data class SpecialBonus(
        override val id: String,
        override val bookWebName: String,
        override val name: String,
        override val descriptionShort: String,
        override val description: String,
        override val url: String,
        val priority: Int,
        override val promoCode: String,
        override val color: String
    ) : BookBonusModel(
        id = id,
        bookWebName = bookWebName,
        name = name,
        descriptionShort = descriptionShort,
        description = description,
        url = url,
        priority = priority,
        promoCode = promoCode,
        color = color
    )
}
