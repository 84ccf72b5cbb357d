/*
 * Draws one follower row and turns its taps into callbacks. bind stores the model and fills in the
 * avatar, name, ROI text, divider and follow button. The click listeners are set once in init and
 * read the stored model, so bind must run before any tap. Tapping follow flips the flag on the
 * model object itself, restyles the button at once and reports the id with the new state.
 */
package com.valvorix.betting.followers.holder

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.valvorix.betting.App
import com.valvorix.betting.R
import com.valvorix.betting.databinding.ItemFollowerBinding
import com.valvorix.betting.followers.model.FollowerModel
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.visible

class FollowerHolder(
    private val binding: ItemFollowerBinding,
    private val openProfileListener: (FollowerModel) -> Unit,
    private val followListener: (String, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaced on each bind as the holder is recycled. A tap before the first bind would throw,
     * because the field is lateinit.
     */
    private lateinit var model: FollowerModel

    /**
     * Colours are resolved once per holder instead of on every bind.
     */
    private val subscribeTint: ColorStateList? =
        ContextCompat.getColorStateList(binding.root.context, R.color.clPrimaryMain)
    private val unsubscribeTint: ColorStateList? =
        ContextCompat.getColorStateList(binding.root.context, R.color.clCommonWhite)
    private val subscribeTextColor =
        ContextCompat.getColor(binding.root.context, R.color.clCommonWhite)
    private val unsubscribeTextColor =
        ContextCompat.getColor(binding.root.context, R.color.clCommonBlack)

    /**
     * Corner radius for the avatar: 8 dp converted to pixels.
     */
    val profileRadius = binding.root.context.dip(8).toFloat()

    init {
        binding.imgAvatar.setOnClickListener {
            openProfileListener.invoke(model)
        }
        binding.txtUserName.setOnClickListener {
            openProfileListener.invoke(model)
        }
        binding.txtRoi.setOnClickListener {
            openProfileListener.invoke(model)
        }
        // The state changes before the callback runs. The adapter's changeFollowStateBackById can
        // undo it: true becomes false here, then true again on revert.
        binding.btnFollow.setOnClickListener {
            val currentState = model.isFavorite
            model.isFavorite = !currentState
            changeButton(binding.btnFollow, !currentState)
            followListener.invoke(model.id, !currentState)
        }
    }

    fun bind(model: FollowerModel) {
        this.model = model
        // The divider is hidden on the item marked as last.
        binding.vBottomDivider.visible(!model.isLast)
        binding.imgAvatar.loadRoundedSquareLogo(
            model.avatar,
            R.drawable.ic_avatar_placeholder_new_design,
            profileRadius
        )
        binding.txtUserName.text = model.name
        binding.txtRoi.text =
            binding.ltRoot.context.getString(
                R.string.profile_roi,
                model.roi
            )
        // The signed-in user's own row has no follow button. When no profile is loaded, the null
        // id never equals userId, so the button is shown.
        if (isProfileUser(model.id)) {
            binding.btnFollow.visible(false)
        } else {
            binding.btnFollow.visible(true)
            changeButton(binding.btnFollow, model.isFavorite)
        }
    }

    private fun changeButton(
        button: MaterialButton,
        isFollowed: Boolean
    ) {
        // Followed rows get the unsubscribe style (clCommonWhite tint, black text). Other rows get
        // the subscribe style (clPrimaryMain tint, white text).
        if (isFollowed) changeToUnsubscribe(button)
        else changeToSubscribe(button)
    }

    private fun changeToUnsubscribe(button: MaterialButton) {
        button.setTextColor(unsubscribeTextColor)
        button.backgroundTintList = unsubscribeTint
        button.setText(R.string.profile_unsubscribe)
    }

    private fun changeToSubscribe(button: MaterialButton) {
        button.setTextColor(subscribeTextColor)
        button.backgroundTintList = subscribeTint
        button.setText(R.string.profile_subscribe)
    }

    private fun isProfileUser(userId: String): Boolean {
        return App.instance.profile?.id == userId
    }
}
