/*
 * Keeps the avatar image, username text, ROI text, follow button and a clickable layout of one
 * list row so an adapter can fill and wire them without searching the view tree again. Each
 * findViewById runs once, when the holder is built.
 */
package com.valvorix.betting.holders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.valvorix.betting.R

class FollowerHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * findViewById returns a platform type, so assigning it to a non-null property adds a null
     * check. If the inflated layout lacks any of these ids, construction fails right away.
     */
    val imgAvatar: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.imgAvatar)
    val txtUsername: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.txtUsername)
    val txtRoi: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.txtRoi)
    val btnFollow: AppCompatButton = view.findViewById<AppCompatButton>(R.id.btnFollow)
    val clClickable: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.clClickable)
}
