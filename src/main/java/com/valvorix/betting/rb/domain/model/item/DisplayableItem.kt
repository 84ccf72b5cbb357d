/*
 * A base for list items whose equality and hash come only from the runtime class plus the string
 * from getItemId, which is empty unless a subclass overrides it.
 */
package com.valvorix.betting.rb.domain.model.item

abstract class DisplayableItem {

    /**
     * Whether this item has a non-empty id.
     */
    fun hasId(): Boolean = getItemId().isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (other !is DisplayableItem) {
            return false
        }
        return other.javaClass == javaClass && other.getItemId() == getItemId()
    }

    /**
     * Concatenating the id with the class's string form keeps the hash in step with equals, so
     * equal items share a hash.
     */
    override fun hashCode() = (getItemId() + javaClass).hashCode()

    open fun getItemId(): String = ""

    open fun updatable(): Boolean = true

}
