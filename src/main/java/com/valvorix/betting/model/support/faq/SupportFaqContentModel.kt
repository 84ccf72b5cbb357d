/*
 * A numbered FAQ question with its answer and a mutable expanded flag.
 */
package com.valvorix.betting.model.support.faq

data class SupportFaqContentModel(
    val questionNumber: Int,
    val question: String,
    val answer: String,
    var expanded: Boolean = false
) : SupportFaqModel
