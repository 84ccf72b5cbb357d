/*
 * Holds the views of one attachment row, looked up once at construction, so that binding code can
 * set the image, status icon, file name and size without repeated lookups.
 */
package com.valvorix.betting.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R

class AttachmentHolder(view: View) : RecyclerView.ViewHolder(view) {

    val imgAttachment: ImageView = view.findViewById(R.id.imgAttachment)
    val imgStatus: ImageView = view.findViewById(R.id.imgStatus)
    val txtFileName: TextView = view.findViewById(R.id.txtFileName)
    val txtFileSize: TextView = view.findViewById(R.id.txtFileSize)
}
