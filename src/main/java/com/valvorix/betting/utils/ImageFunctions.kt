package com.valvorix.betting.utils

import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.ui.CircleTransform

/**
 * A person's avatar cut to a circle; an empty or missing url, or a failed load, shows the default
 * avatar.
 */
@JvmName("loadAvatarInto")
fun ImageView.loadAvatar(picasso: Picasso, avatar: String?) {
    picasso.load(avatar?.ifEmpty { null })
            .transform(CircleTransform())
            .placeholder(R.drawable.ic_default_avatar)
            .error(R.drawable.ic_default_avatar)
            .into(this)
}

fun loadAvatar(imageView: ImageView, picasso: Picasso, avatar: String?) = imageView.loadAvatar(picasso, avatar)

/**
 * A team's logo cut to a circle; an empty or missing url, or a failed load, shows the team
 * placeholder.
 */
fun loadTeamLogo(imageView: ImageView, picasso: Picasso, logo: String?) {
    picasso.load(logo?.ifEmpty { null })
            .transform(CircleTransform())
            .placeholder(R.drawable.ic_team_match_chat_place_holder)
            .error(R.drawable.ic_team_match_chat_place_holder)
            .into(imageView)
}
