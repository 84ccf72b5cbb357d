/*
 * Holds a money amount and its currency, both as strings, as a displayable list item whose
 * equality, hash and text form cover both fields.
 */
package com.valvorix.betting.users_rating.domain.model

import com.valvorix.betting.rb.domain.model.item.DisplayableItem

class MoneyRatingModel(
    val sum: String = "",
    val currency: String = ""
) : DisplayableItem() {

    /**
     * The id is the sum alone, so a sum of "100" in two currencies gives the same id, though
     * equals tells the two apart.
     */
    override fun getItemId() = sum

    /**
     * Only sum is checked, so a model with a currency but no sum still counts as empty.
     */
    fun isEmpty() = sum.isEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoneyRatingModel) return false

        if (sum != other.sum) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sum.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "MoneyRatingModel(sum=$sum, currency=$currency)"
    }

    companion object {
        fun createEmpty(): MoneyRatingModel {
            return MoneyRatingModel()
        }
    }
}
