/*
 * Runs a four-page swipeable onboarding guide, then hands off to the main screen. ViewPager2 shows
 * pages from the nested adapter, and each page is an image chosen by its position. The skip button
 * and a tap on the last page do the same three steps: store the current version code under
 * "SPLASH_GUIDE_KEY", open the "/frame/main" route through ARouter, then finish so the guide is
 * not left on the back stack.
 */
package com.galtedex.my.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.videoplaybacktimeruler.dialog.OnItemClickListener
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.AppUtils
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAppGuideBinding

class APPGuideActivity : BaseActivity<ActivityAppGuideBinding>(
    ActivityAppGuideBinding::inflate
) {
    override fun getAppBarConfig(): AppBarConfig = AppBarConfig(R.color.white)

    override fun initViewSMB() {
        // The lambda becomes the adapter's OnItemClickListener. It is called only from the last
        // page's tap, after navigation has been requested, and it just finishes this activity.
        actViewBinding?.loopviewpager?.adapter = ViewData.RecyclerViewAdapter { finish() }
        actViewBinding?.loopviewpager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

        })
        // Does the same steps as the last-page tap in onBindViewHolder, so a change to the stored
        // key or to the route must be made in both places.
        actViewBinding?.loopBtn?.setOnClickListener {
            // Remember the app version for which the guide has been shown
            PreferencesMMKVHelper.set("SPLASH_GUIDE_KEY", AppUtils.getAppInfo().versionCode)
            ARouter.getInstance().build("/frame/main")
                .navigation()
            finish()
        }
    }

    override fun initDataSMB() {

    }

    class ViewData(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class RecyclerViewAdapter(val onItemClickListener: OnItemClickListener) :
            RecyclerView.Adapter<ViewData>() {

            override fun getItemCount(): Int {
                // This must equal the number of branches in the first when below. Position 3 is
                // also hard-wired as the last page, so adding a page means raising the count,
                // adding an image branch and moving the click branch.
                return 4
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewData {
                // attachToRoot is false because RecyclerView attaches the returned view itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.guide_image, parent, false)
                return ViewData(view)
            }

            override fun onBindViewHolder(holder: ViewData, position: Int) {
                when (position) {
                    0 -> {
                        holder.itemView.findViewById<ImageView>(R.id.guide_image)
                            .setImageResource(R.drawable.smb_img_guide_background1_n)
                    }
                    1 -> {
                        holder.itemView.findViewById<ImageView>(R.id.guide_image)
                            .setImageResource(R.drawable.smb_img_guide_background2_n)
                    }
                    2 -> {
                        holder.itemView.findViewById<ImageView>(R.id.guide_image)
                            .setImageResource(R.drawable.smb_img_guide_background3_n)
                    }
                    3 -> {
                        holder.itemView.findViewById<ImageView>(R.id.guide_image)
                            .setImageResource(R.drawable.smb_img_guide_background4_n)
                    }
                }
                // Only position 3, the last page, gets a click listener; a recycled holder reused
                // for an earlier page has its listener cleared.
                when (position) {
                    3 -> {
                        holder.itemView.findViewById<ImageView>(R.id.guide_image)?.setOnClickListener {
                            PreferencesMMKVHelper.set("SPLASH_GUIDE_KEY", AppUtils.getAppInfo().versionCode)
                            ARouter.getInstance().build("/frame/main")
                                .navigation()
                            // Calls back into the activity, which finishes the guide after the
                            // route has been opened.
                            onItemClickListener.onItemClick(position)
                        }
                    }
                    else -> {
                        holder.itemView.findViewById<ImageView>(R.id.guide_image)?.setOnClickListener(null)
                    }
                }
            }
        }
    }
}
