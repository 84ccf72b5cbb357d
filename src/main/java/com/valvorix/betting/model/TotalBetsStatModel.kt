/*
 * Holds a user's overall betting statistics: average rate and amount, largest win and loss, and
 * the coeffWriteType string, compared and hashed by value.
 */
package com.valvorix.betting.model

/**
 * TotalBetsStatModel Object
 * User Total Bet Stat Object
 */
class TotalBetsStatModel(
    val avgRate: Float,
    val avgAmount: Float,
    val maxWin: Float,
    val maxLose: Float,
    val coeffWriteType: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TotalBetsStatModel) return false

        // All five fields take part, the four floats through compareTo; hashCode below combines
        // the same five fields in the same order.
        if (avgRate.compareTo(other.avgRate) != 0) return false
        if (avgAmount.compareTo(other.avgAmount) != 0) return false
        if (maxWin.compareTo(other.maxWin) != 0) return false
        if (maxLose.compareTo(other.maxLose) != 0) return false
        if (coeffWriteType != other.coeffWriteType) return false

        return true
    }

    /**
     * Starts from avgRate and folds in each later field with the 31 multiplier, so the order of
     * the fields changes the result.
     */
    override fun hashCode(): Int {
        var result = avgRate.hashCode()
        result = 31 * result + avgAmount.hashCode()
        result = 31 * result + maxWin.hashCode()
        result = 31 * result + maxLose.hashCode()
        result = 31 * result + coeffWriteType.hashCode()
        return result
    }

    override fun toString(): String {
        return "TotalBetsStatModel(avgRate=$avgRate, avgAmount=$avgAmount, maxWin=$maxWin, maxLose=$maxLose, coeffWriteType=$coeffWriteType)"
    }
}
