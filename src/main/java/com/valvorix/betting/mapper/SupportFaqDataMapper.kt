/*
 * Turns FAQ item entities into numbered content models, keeping the input order and the question
 * and answer text unchanged.
 */
package com.valvorix.betting.mapper

import com.valvorix.betting.data.entity.SupportFaqItemEntity
import com.valvorix.betting.model.support.faq.SupportFaqContentModel

class SupportFaqDataMapper {
    fun transform(list: List<SupportFaqItemEntity>): List<SupportFaqContentModel> {
        val questionsModelList = mutableListOf<SupportFaqContentModel>()
        // The question number is the zero-based list index, so the first entry gets 0, not 1.
        list.forEachIndexed { index, it ->
            questionsModelList.add(
                SupportFaqContentModel(
                    questionNumber = index,
                    question = it.question,
                    answer = it.answer
                )
            )
        }
        return questionsModelList
    }

}
