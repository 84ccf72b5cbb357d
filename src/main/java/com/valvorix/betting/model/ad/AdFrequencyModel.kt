/*
 * Holds a start position and frequency pair for placing ads, parsed by Gson and compared by value.
 */
package com.valvorix.betting.model.ad

import com.google.gson.annotations.SerializedName

class AdFrequencyModel {
    /**
     * Both fields stay 0 when their JSON key is missing, because Gson builds the object through
     * the no-arg constructor.
     */
    @SerializedName("start")
    var startPosition: Int = 0
        private set

    @SerializedName("frequency")
    var frequency: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdFrequencyModel) return false

        if (startPosition != other.startPosition) return false
        if (frequency != other.frequency) return false

        return true
    }

    /**
     * The hash is 31 * startPosition + frequency. For example, start 2 and frequency 5 give 67,
     * and it uses the same two fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = startPosition
        result = 31 * result + frequency
        return result
    }

    override fun toString(): String {
        return "AdFrequencyModel(startPosition=$startPosition, frequency=$frequency)"
    }
}
