/*
 * Lists personal spaces with a check mark on the selected one. When a face picture path is
 * present, it also shows a rounded thumbnail loaded through Glide.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.autonet.tabmy.bean.GetSpacesResp
import com.galtedex.my.R

class SpaceAdapter :
    BaseQuickAdapter<GetSpacesResp.DataBean.PersonalBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_space_home, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: GetSpacesResp.DataBean.PersonalBean?
    ) {
        // The label always comes from a string resource and never from the item, so every personal
        // row shows the same name.
        holder.setText(R.id.tv_name, context.getString(R.string.home_space_default_name))
        // A null item is treated as unselected.
        if (item != null && item.selected) {
            holder.setImageResource(R.id.iv_check, R.mipmap.home_space_checked)
        } else {
            holder.setImageResource(R.id.iv_check, R.mipmap.home_space_check)
        }

        item?.apply {
            // A null facePath starts no load and leaves the image view untouched.
            if (this.facePath != null) {
                val ivImage = holder.getView<ImageView>(R.id.iv_image)
                // The check-mark icon doubles as the placeholder and error image. The corner
                // radius is the dp_10 dimension converted to pixels by getDimensionPixelSize, so
                // it scales with screen density.
                Glide.with(ivImage)
                    .load(facePath)
                    .placeholder(R.mipmap.home_space_check)
                    .error(R.mipmap.home_space_check)

                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                holder.itemView.resources.getDimensionPixelSize(
                                    R.dimen.dp_10
                                )
                            )
                        )
                    )
                    .into(ivImage);
            }
        }


    }


}
