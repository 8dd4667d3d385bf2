/*
 * Drives a picture grid for feedback, where each FeedbackPicData is either the add tile or a
 * chosen picture. The add tile calls addPic when tapped. A picture shows its delete badge, which
 * reports the row position through delete so the owner can drop that entry.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.my.R
import com.galtedex.my.bean.FeedbackPicData

class FeedbackPicAdapter(
    private val addPic: () -> Unit,
    private val delete: (position: Int) -> Unit
) :
    BaseQuickAdapter<FeedbackPicData, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        return QuickViewHolder(R.layout.item_feedback_pic, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FeedbackPicData?
    ) {


        item?.apply {
            val pic = holder.getView<ImageView>(R.id.pic)
            val imageDelete = holder.getView<ImageView>(R.id.image_delete)

            if (isSelectType) {
                // Cancels any Glide load left on a recycled view, so the add icon is not replaced
                // by an older picture arriving late.
                Glide.with(holder.itemView).clear(pic)
                pic.setImageResource(R.mipmap.feedback_add_pic)
                imageDelete.visibility = View.GONE
                holder.itemView.clickWithTrigger {
                    addPic()
                }
                imageDelete.clickWithTrigger {

                }

                pic.scaleType = ImageView.ScaleType.FIT_XY
            } else {
                pic.scaleType = ImageView.ScaleType.CENTER
                // With a null path, no image is loaded and the delete badge's visibility is left
                // as is.
                if (path != null) {
                    Glide.with(holder.itemView).load(path)
                        .into(holder.getView(R.id.pic))
                    imageDelete.visibility = View.VISIBLE
                }

                holder.itemView.clickWithTrigger {

                }
                imageDelete.clickWithTrigger {
                    // The position passed is the one captured when this row was bound.
                    delete(position)
                }
            }
        }
    }


}
