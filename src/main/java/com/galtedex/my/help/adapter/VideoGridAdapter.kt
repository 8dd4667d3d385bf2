/*
 * Shows help videos as a two-column grid of titled cover images and opens the tapped video outside
 * the app. setData swaps the list and redraws every row. Each bind loads the cover with Glide and
 * sets a click that tries an installed player first, then falls back to a browser, with a toast
 * when nothing can open it. Card sizes come from the companion and are fixed once per process from
 * the screen width.
 */
package com.galtedex.my.help.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.util.dimen2px
import com.talberel.autonet.tabmy.bean.GetVideoResp.DataBean
import com.lxj.xpopup.util.FuckRomUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.UIUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.my.R

class VideoGridAdapter(private val context: Context) :
    RecyclerView.Adapter<ViedeoViewHoleder>() {

    companion object {
        val imageParentMargin = dimen2px(R.dimen.dp_16)
        val imageMargin = dimen2px(R.dimen.dp_10)
        /**
         * Screen width less two imageMargin and one imageParentMargin, halved for two columns; for
         * example, 1080 px with margins 30 and 48 gives (1080 - 60 - 48) / 2 = 486.
         */
        val smallCardItemWidth =
            (UIUtils.getScreenWidth(Utils.getApp()) - imageMargin * 2 - imageParentMargin) / 2
        /**
         * Both heights scale with the card width at a fixed ratio; a width of 331 gives 331 /
         * 165.5 * 41 = 82 here and 200 for imageHeight below.
         */
        val height = (smallCardItemWidth / 165.5f * 41).toInt()
        val imageHeight = (smallCardItemWidth / 165.5f * 100).toInt()
    }

    private val TAG = "VideoGridAdapter"

    var mVideoLists: List<DataBean> = ArrayList<DataBean>()

    fun setData(videos: List<DataBean>) {
        this.mVideoLists = videos
        notifyDataSetChanged()
    }

    fun getItem(position: Int): DataBean {
        return mVideoLists[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViedeoViewHoleder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_help_video_gr_item,
                parent,
                false)
        return ViedeoViewHoleder(itemView)
    }

    override fun onBindViewHolder(holder: ViedeoViewHoleder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        Glide.with(context)
            .load(item.coverImage)
            .error(R.mipmap.smb_icon_common_picturefailed2_32_n)
            .placeholder(R.mipmap.smb_icon_common_picturefailed2_32_n)
            .into(holder.imageView)
        holder.itemView.clickWithTrigger {
            // The item is captured when the row is bound, so a click opens the video of the row as
            // it was at that bind.
            val video = item.video
            val i = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse(video)
            i.setDataAndType(uri, "video/mp4")
            // On ROMs this check matches, the player lookup is skipped and the URL goes straight
            // to the browser path.
            if (FuckRomUtils.isXiaomi()){
                gotoBrowser(context, video)
            }else if (i.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(i)
            } else {
                DHTraceLogger.debug(TAG,"没有可用的视频播放器 goto browser")
                gotoBrowser(context, video)
            }
        }
    }

    /**
     * 打开浏览器
     */
    fun gotoBrowser(context: Context, str: String){
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(str)
        // BROWSABLE narrows the match to activities that accept links; if none does, the catch
        // below shows a toast instead of letting the exception escape.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        try {
            context.startActivity(intent)
        }catch ( e : ActivityNotFoundException){
            DHTraceLogger.debug(TAG,"没有可用的视频播放器 notfound browser")
            if (str.startsWith("https")){
                ToastUtils.showShortText(context, "没有可用的视频播放器")
            }else{
                ToastUtils.showShortText(context, "没有可用的视频播放器")
            }

        }
    }

    override fun getItemCount(): Int {
        return mVideoLists.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
