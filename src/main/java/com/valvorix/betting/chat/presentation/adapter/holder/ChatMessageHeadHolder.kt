/*
 * Binds a message from another user into a row that also shows the sender's avatar and role
 * marker. The listeners are attached once in init and read the lateinit model, which bind replaces
 * on every reuse, so bind must run before any tap. bind fills the text fields and hands the
 * optional quoted parent to ChatMessageParentHolder. It then calls bindUserLogo, which loads the
 * avatar and picks the role styling through setRoles or setRolesImagesVisible.
 */
package com.valvorix.betting.chat.presentation.adapter.holder

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.chat.domain.model.ChatMessageModel
import com.valvorix.betting.databinding.ItemChatMessageUserHeadBinding
import com.valvorix.betting.utils.dip
import com.valvorix.betting.utils.getColorFromAttr
import com.valvorix.betting.utils.applyColor
import com.valvorix.betting.utils.loadRoundedSquareLogo
import com.valvorix.betting.utils.visible
import com.valvorix.betting.utils.TimeUtils

internal class ChatMessageHeadHolder(
    private val binding: ItemChatMessageUserHeadBinding,
    private val onMessageLongTapListener: (ChatMessageModel) -> Unit,
    private val onProfileClickListener: (userId: String, userLogo: String?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Computed once per holder from dip(8) and passed to the avatar loader as the corner radius on
     * every bind.
     */
    private val avatarRadius = binding.root.dip(8).toFloat()
    /**
     * Theme colors are resolved once at construction and reused on every bind: community
     * moderators get clSuccess and moderators get clError.
     */
    private val communityModeratorColor =
        binding.root.context.getColorFromAttr(R.attr.clSuccess)
    private val moderatorColor = binding.root.context.getColorFromAttr(R.attr.clError)
    /**
     * Holds the message last bound, so taps on a reused row report the message it shows now, not
     * the first one it held.
     */
    private lateinit var model: ChatMessageModel

    init {
        // Returning true consumes the long press.
        binding.ltContainer.setOnLongClickListener {
            onMessageLongTapListener.invoke(model)
            true
        }
        binding.imgAvatar.setOnClickListener {
            onProfileClickListener.invoke(model.user.id, model.user.avatar)
        }
    }

    fun bind(model: ChatMessageModel) {
        this.model = model
        with(binding) {
            // A recycled row may still show an earlier parent block, so the else branch hides it,
            // and ChatMessageParentHolder makes it visible again when needed.
            if (model.parentMessage != null) {
                ChatMessageParentHolder(ltParentContainer).bind(model.parentMessage)
            } else ltParentContainer.root.visible(false)
            txtComment.text = model.text
            txtUserName.text = model.user.name
            txtTime.text = TimeUtils.showTime(model.time)
            bindUserLogo(
                model = model,
                avatar = imgAvatar,
                stroke = imgAvatarStroke,
                roleIcon = imgUserRole,
                radius = avatarRadius,
                moderatorColor = moderatorColor,
                communityModeratorColor = communityModeratorColor
            )
        }
    }

    private fun bindUserLogo(
        model: ChatMessageModel,
        avatar: ImageView,
        stroke: ImageView,
        roleIcon: ImageView,
        radius: Float,
        moderatorColor: Int,
        communityModeratorColor: Int
    ) {
        avatar.loadRoundedSquareLogo(
            logoPath = model.user.avatar,
            placeholderResId = R.drawable.ic_user_chat_placeholder,
            cornerRadius = radius
        )
        // Branch order decides the role. If a user has both communityModerator and moderator set,
        // the community moderator icon and clSuccess stroke win. Null roles, or neither flag, hide
        // both role views, which also clears styling left from a recycled row.
        when {
            model.user.roles == null -> setRolesImagesVisible(false, stroke, roleIcon)
            model.user.roles.communityModerator ->
                setRoles(
                    R.drawable.ic_chat_community_moderator,
                    communityModeratorColor,
                    stroke,
                    roleIcon
                )
            model.user.roles.moderator ->
                setRoles(R.drawable.ic_chat_moderator, moderatorColor, stroke, roleIcon)
            else -> setRolesImagesVisible(false, stroke, roleIcon)
        }
    }

    private fun setRoles(
        @DrawableRes roleIcon: Int,
        strokeColor: Int,
        imgAvatarStroke: ImageView,
        imgUserRole: ImageView
    ) {
        // Color and icon are set before the views are made visible.
        imgAvatarStroke.applyColor(strokeColor)
        imgUserRole.setImageResource(roleIcon)
        setRolesImagesVisible(true, imgAvatarStroke, imgUserRole)
    }

    private fun setRolesImagesVisible(
        isVisible: Boolean,
        imgAvatarStroke: ImageView,
        imgUserRole: ImageView
    ) {
        imgAvatarStroke.visible(isVisible)
        imgUserRole.visible(isVisible)
    }

    private companion object
}
