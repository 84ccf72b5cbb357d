/*
 * Caches the views of a match row: both team logos and names, both scores, the time and a
 * container layout. They are looked up once in the constructor so the adapter can fill them
 * directly.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R

class MatchHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imgTeamHome: ImageView = view.findViewById(R.id.imgTeamHome)
    val imgTeamAway: ImageView = view.findViewById(R.id.imgTeamAway)
    val txtTeamHome: TextView = view.findViewById(R.id.txtTeamHome)
    val txtTeamAway: TextView = view.findViewById(R.id.txtTeamAway)
    val txtScoreTeamHome: TextView = view.findViewById(R.id.txtScoreTeamHome)
    val txtScoreTeamAway: TextView = view.findViewById(R.id.txtScoreTeamAway)
    val txtTime: TextView = view.findViewById(R.id.txtTime)
    val llContainer: LinearLayout = view.findViewById(R.id.llContainer)
}
