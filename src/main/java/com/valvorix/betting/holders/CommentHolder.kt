/*
 * Renders one comment row and routes taps on its avatar, name, complaint and reply views to
 * callbacks from the adapter. The constructor wires these listeners once. Each listener reads the
 * current model, which bind replaces when the holder is reused, so one holder serves many
 * comments. A quoted parent comment can be expanded or collapsed, and that state is stored on the
 * model.
 */
package com.valvorix.betting.holders

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.databinding.ItemCommentBinding
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadCircleLogo
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.TimeUtils

class CommentHolder(
    private val binding: ItemCommentBinding,
    private val profileClickListener: (ProfileModel) -> Unit,
    private val complaintClickLister: (String, Int) -> Unit,
    private val replyClickListener: (CommentModel) -> Unit,
    isSeparated: Boolean
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind. The constructor's click listeners read it, so a tap before the first bind would
     * touch an uninitialised lateinit property.
     */
    private lateinit var model: CommentModel
    private val horizontalMargin = itemView.dip(16)

    init {
        // Separated rows get a card background and 16dp side margins. The new layout params
        // replace whatever params the inflated root had.
        if (isSeparated) {
            binding.root.setBackgroundResource(R.drawable.bg_card_forecast)
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = horizontalMargin
                rightMargin = horizontalMargin
            }.also { binding.root.layoutParams = it }

        }
        binding.imgForecaster.setOnClickListener { model.user?.let { profileClickListener(it) } }
        binding.txtName.setOnClickListener { model.user?.let { profileClickListener(it) } }
        // Sends the comment id with the adapter position at click time, not at bind time.
        binding.txtComplain.setOnClickListener { complaintClickLister(model.id, adapterPosition) }
        binding.txtReply.setOnClickListener { replyClickListener(model) }
    }

    fun bind(model: CommentModel) {
        this.model = model
        binding.apply {
            txtComplain.visible(!model.selfComment)
            txtComment.setText(model.text)
            txtName.text = model.user?.name
            txtRate.text = itemView.resources.getString(R.string.user_roi_with_percent_sign, model.user?.roi)
            imgForecaster.loadCircleLogo(model.user?.avatar, R.drawable.ic_placeholder_player)
            txtTime.text = TimeUtils.showTimeBefore(binding.root.context.resources, model.time.toLong())
            val parent = model.parent
            if (parent == null) {
                txtParentCommentTitle.visible(false)
                txtParentComment.visible(false)
            } else {
                txtParentCommentTitle.visible(true)
                // The parent body's visibility comes from model.isExpanded, so a recycled holder
                // restores the expand state stored on the model.
                txtParentComment.visible(model.isExpanded)
                txtParentComment.text = parent.text
                txtParentCommentTitle.text = CommonDelegates.createParentCommentTitle(parent,binding.root.context)

                // Flips the flag on the model so a later bind keeps the state, and toggles the
                // body's visibility from its current value.
                txtParentCommentTitle.setOnClickListener {
                    model.isExpanded = !model.isExpanded
                    txtParentComment.visibility =
                            if (txtParentComment.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
        }
    }

    companion object
}
