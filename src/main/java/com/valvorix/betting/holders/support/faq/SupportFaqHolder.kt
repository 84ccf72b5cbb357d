/*
 * Shows one FAQ entry as a question row with an answer that expands and collapses. The arrow
 * rotation is set once from the layout's starting state. Each tap reports the bound model to the
 * listener and then toggles the section. bind stores the model that the click handler passes on,
 * so it must run before any tap.
 */
package com.valvorix.betting.holders.support.faq

import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.databinding.ItemSupportFaqBinding
import com.valvorix.betting.model.support.faq.SupportFaqContentModel
import com.valvorix.betting.model.support.faq.SupportFaqModel
import com.valvorix.betting.utils.rotateView

/**
 * Элемент с частовстречающимся вопросом
 *
 * @property binding макет раздела [ItemSupportFaqBinding]
 * @property faqQuestionListener обработчик нажатий на элемент
 */
data class SupportFaqHolder(
    private val binding: ItemSupportFaqBinding,
    private val faqQuestionListener: (SupportFaqModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var model: SupportFaqModel

    init {
        // Matches the arrow to the starting expand state: 0 degrees when expanded, 180 when
        // collapsed.
        if (binding.ltExpandable.isExpanded) {
            binding.imgArrow.rotation = 0f
        } else {
            binding.imgArrow.rotation = 180f
        }
        binding.root.setOnClickListener {
            // The listener is called before the toggle, so it runs while the section still has its
            // old state.
            faqQuestionListener(model)
            if (binding.ltExpandable.isExpanded) {
                binding.imgArrow.rotateView(0f, 180f)
                binding.ltExpandable.collapse()
            } else {
                // Ending at 360 looks the same as 0, so each toggle turns the arrow a further half
                // turn.
                binding.imgArrow.rotateView(180f, 360f)
                binding.ltExpandable.expand()
            }
        }
    }

    /**
     * Установить на [SupportFaqHolder] данные
     *
     * @param supportFaqContentModel [SupportFaqContentModel]
     */
    fun bind(supportFaqContentModel: SupportFaqContentModel) {
        // A SupportFaqContentModel is stored as a SupportFaqModel, so it must be a subtype; the
        // listener gets this same object.
        model = supportFaqContentModel
        binding.txtAnswer.text = supportFaqContentModel.answer
        binding.txtQuestion.text = supportFaqContentModel.question
    }
}
