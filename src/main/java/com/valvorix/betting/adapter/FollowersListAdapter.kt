/*
 * Shows a searchable list of users with avatar, name, ROI and a follow button. Two lists are kept:
 * data is what the RecyclerView shows, and backUpData holds the full set from setData, so
 * filterData can narrow or restore the list without a reload. Follow state is read from the
 * subscription list in PreferenceUtils, and the logged-in user is found by parsing the stored
 * profile JSON. Taps go to the callback, and updateFollowState then rebinds the affected rows so
 * they reread that state.
 */
package com.valvorix.betting.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.FollowersCallback
import com.valvorix.betting.holders.FollowerHolder
import com.valvorix.betting.model.FavoritesModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.utils.PreferenceUtils
import com.valvorix.betting.utils.loadCircleLogo

class FollowersListAdapter(private val context: Context,
                           private val picasso: Picasso,
                           private val utils: PreferenceUtils,
                           val callback: FollowersCallback
) : RecyclerView.Adapter<FollowerHolder>() {

    private val data = ArrayList<FavoritesModel>()
    private val backUpData = ArrayList<FavoritesModel>()

    /**
     * Replaces the shown data and its backup copy, then refreshes the list
     */
    fun setData(newData: List<FavoritesModel>) {
        data.clear()
        backUpData.clear()
        data.addAll(newData)
        backUpData.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Only the blank check trims the query; the case-insensitive substring search uses it as
     * typed, so "ann" matches "Joanna" but " ann" with a leading space does not, and users with a
     * null name never match.
     */
    fun filterData(query: String){
        data.clear()
        if (query.trim().isEmpty()){
            data.addAll(backUpData)
        } else {
            val lowerCaseQuery = query.toLowerCase()
            backUpData.forEach {
                if (it.user?.name?.toLowerCase()?.contains(lowerCaseQuery) == true){
                    data.add(it)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FollowerHolder, position: Int) {
        val model = data[position]
        bindFollowerHolder(holder, model)
    }

    private fun bindFollowerHolder(holder: FollowerHolder?, model: FavoritesModel) {
        holder?.let { h ->
            model.user?.let { user ->
                var follow = false

                h.imgAvatar.loadCircleLogo(user.avatar, R.drawable.ic_placeholder_player)

                h.txtUsername.text = user.name
                h.txtRoi.text = context.getString(R.string.roi_value, user.roi)

                user.id?.let {
                    // The button is hidden on the row of the logged-in user, so a user cannot
                    // follow themselves.
                    if (isProfileUser(it)) {
                        h.btnFollow.visibility = View.GONE
                    } else {
                        h.btnFollow.visibility = View.VISIBLE
                        follow = needToFollow(it)

                        // True means the id is not yet in the subscription list, so the row offers
                        // "follow"; otherwise it shows the subscribed style.
                        if (follow) {
                            h.btnFollow.setBackgroundResource(R.drawable.bg_btn_yellow)
                            h.btnFollow.text = context.getString(R.string.followers_btn_follow)
                            h.btnFollow.setTextColor(ContextCompat.getColor(context, R.color.black))
                        } else {
                            h.btnFollow.setBackgroundResource(R.drawable.btn_un_follow_bg)
                            h.btnFollow.text = context.getString(R.string.followers_btn_subscribed)
                            h.btnFollow.setTextColor(ContextCompat.getColor(context, R.color.white))
                        }
                    }
                }

                h.clClickable.setOnClickListener {
                    callback.onOpenProfile(model)
                }

                // A tap passes the id and the bound flag, and the callback decides whether to
                // subscribe or unsubscribe.
                h.btnFollow.setOnClickListener {
                    model.user?.id?.let {
                        callback.onFollow(it, follow)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowerHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_favorites_list_item, parent, false)
        return FollowerHolder(view)
    }

    override fun getItemCount() = data.size

    fun needToFollow(id: String) = !utils.subscribeUsersList.contains(id)

    fun isProfileUser(id: String): Boolean {
        // The stored profile JSON is parsed again on every call, which happens once per bound row;
        // the safe call covers a null parse result.
        val profileModel = Gson().fromJson(utils.profile, ProfileModel::class.java)
        return profileModel?.id == id
    }

    /**
     * Only rows in the currently shown, possibly filtered, list are notified; each match is
     * rebound through onBindViewHolder, which rereads the subscription list.
     */
    fun updateFollowState(id: String) {
        for (i in data.indices) {
            data[i].user?.let { user ->
                if (user.id == id) {
                    notifyItemChanged(i)
                }
            }
        }
    }
}
