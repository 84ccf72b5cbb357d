/*
 * An empty-state item whose equality and hash depend only on withAction, replacing the base rule
 * of class plus id.
 */
package com.valvorix.betting.rb.domain.model.item

class EmptyItem(val withAction: Boolean = false) : DisplayableNotUpdatableItem() {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is EmptyItem -> false
            else -> withAction == other.withAction
        }
    }

    override fun hashCode(): Int {
        // A hash of 1 or 0 matches equals exactly, because equal items always share withAction.
        return if (withAction) 1 else 0
    }

    override fun toString(): String {
        return "EmptyItem(withAction=$withAction)"
    }
}
