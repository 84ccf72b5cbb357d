/*
 * RecyclerView adapter that shows picked attachments with name, size, thumbnail and a status icon
 * chosen from each model's upload state. Retry and remove clicks go to the callback as positions,
 * and every add or remove reports the new count. The adapter owns its list and changes it only
 * through addItem and removeItem; updateItem rebinds a model after its state changes.
 */
package com.valvorix.betting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvorix.betting.R
import com.valvorix.betting.adapter.callback.AttachmentCallback
import com.valvorix.betting.enums.AttachmentStateEnum
import com.valvorix.betting.holders.AttachmentHolder
import com.valvorix.betting.model.AttachmentModel
import com.valvorix.betting.utils.loadLogo
import com.valvorix.betting.utils.textColorResource

class AttachmentsAdapter(
    private val data: MutableList<AttachmentModel> = mutableListOf(),
    private val callback: AttachmentCallback
) : RecyclerView.Adapter<AttachmentHolder>() {
    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        val item = data[position]

        // Set before the state switch, which overrides this text in the failure case.
        holder.txtFileSize.text = getFileSizeAsString(item.size)
        holder.txtFileName.text = item.file.name

        // The uri is force-unwrapped, so every model added here must carry a uri or binding
        // throws.
        holder.imgAttachment.loadLogo(
            item.uri!!,
            280,
            R.drawable.ic_placeholder_attachment_photo
        )

        when (item.state) {
            AttachmentStateEnum.FAIL -> {
                holder.imgStatus.setImageResource(R.drawable.ic_attach_retry)
                holder.imgStatus.setOnClickListener {
                    // Retry and remove both read adapterPosition at click time.
                    callback.onRepeat(holder.adapterPosition)
                }
                holder.txtFileSize.text = holder.itemView.context.getString(R.string.error_attachment_photo_load)
                holder.txtFileSize.textColorResource(R.color.clErrorMain)
            }
            AttachmentStateEnum.SUCCESS -> {
                holder.imgStatus.setImageResource(R.drawable.ic_close_gray)
                holder.imgStatus.setOnClickListener {
                    callback.onRemove(holder.adapterPosition)
                }
                holder.txtFileSize.text = getFileSizeAsString(item.size)
                holder.txtFileSize.textColorResource(R.color.clSecondaryDark)
            }
            else -> {
                holder.imgStatus.setImageDrawable(null)
                holder.imgStatus.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_attachment,
            parent,
            false
        )
        return AttachmentHolder(view)
    }

    /**
     * Sizes are in KB and use integer division, so 1536 shows as "1 Mb" and 1023 as "1023 Kb".
     */
    private fun getFileSizeAsString(size: Long) = if (size >= 1024) "${size / 1024} Mb" else "$size Kb"

    fun addItem(model: AttachmentModel) {
        data.add(model)
        // After the add, itemCount - 1 is the new item's index.
        notifyItemInserted(itemCount - 1)
        callback.onAttachmentCount(itemCount)
    }

    fun removeItem(position: Int) {
        // The position must be in range, or removeAt throws.
        data.removeAt(position)
        notifyItemRemoved(position)
        callback.onAttachmentCount(itemCount)
    }

    fun updateItem(model: AttachmentModel) {
        // The row is found by AttachmentModel equality, so the same model instance that was added
        // should be passed back.
        val position = data.indexOf(model)
        notifyItemChanged(position)
    }

    fun getItem(index: Int) = data[index]
}
