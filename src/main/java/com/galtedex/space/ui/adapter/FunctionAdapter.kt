/*
 * Supplies the function entries for a list of shortcuts, each entry holding its own label
 * resource, icon resource and click action. The constructor flag bAll picks the entry set once, in
 * init: a full set of ten entries, or a short set of five that ends in a "more" entry opening
 * MoreFunctionActivity. Binding fills each row's text and icon, and bAll also picks one of two row
 * styles. mSceneBean is state shared with the click actions: the address-book entry in the full
 * set and the "more" entry in the short set read it when clicked, so a value set later through
 * setSceneBean changes what those clicks do.
 */
package com.galtedex.space.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.fendarel.SMBProviderManager
import com.ralrevel.common.SMBFunctionBean
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.getDp
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.rn.AddressBookReactActivity
import com.galtedex.space.R
import com.galtedex.space.ui.function.more.MoreFunctionActivity

/**
 * 功能入口列表的Adapter
 */
class FunctionAdapter(activity: FragmentActivity, sceneBean: SceneBean?, val bAll: Boolean) :
    BaseQuickAdapter<SMBFunctionBean, QuickViewHolder>() {

    /**
     * The click actions read this property when they run, not when they are built, so a later
     * update through setSceneBean reaches entries that already exist.
     */
    var mSceneBean: SceneBean? = sceneBean

    /**
     * The entry set is fixed here and bAll is a val, so switching between the full and short sets
     * needs a new adapter. Each id is the string resource's integer turned into decimal text, so
     * ids match across the two sets for the same function.
     */
    init {
        if (bAll) {
            // Full set of ten entries, in display order. Its address-book entry differs from the
            // one in the short set: it checks mSceneBean first and opens AddressBookReactActivity
            // rather than calling the RN provider.
            items =
                arrayListOf(
                    SMBFunctionBean(
                        id = R.string.home_duty_manage.toString(),
                        nameResId = R.string.home_duty_manage,
                        iconResId = R.drawable.smb_icon_more_rule_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchDutyManage()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_attendance_group_manage.toString(),
                        nameResId = R.string.home_attendance_group_manage,
                        iconResId = R.drawable.smb_icon_attendence_group_manage_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchAttendanceGroupManage()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_attendance_data.toString(),
                        nameResId = R.string.home_attendance_data,
                        iconResId = R.drawable.smb_icon_more_data_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchAttendanceData()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_attendance_statistics.toString(),
                        nameResId = R.string.home_attendance_statistics,
                        iconResId = R.drawable.smb_icon_more_timecard_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchAttendanceStatistics()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_access_permission.toString(),
                        nameResId = R.string.home_access_permission,
                        iconResId = R.drawable.smb_icon_more_pass_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchEntranceGuardApp()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_access_control.toString(),
                        nameResId = R.string.home_access_control,
                        iconResId = R.drawable.smb_icon_more_accesscontrol_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchDeviceManageHome()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_open_door_log.toString(),
                        nameResId = R.string.home_open_door_log,
                        iconResId = R.drawable.smb_icon_more_openrecord_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchOpenDoorRecord()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_address_book.toString(),
                        nameResId = R.string.home_address_book,
                        iconResId = R.drawable.smb_icon_more_addressbook_32_n,
                        onClick = {
                            if (mSceneBean == null) {
                                // With no scene set, clicking the address-book entry only writes
                                // this debug log and opens nothing.
                                DHTraceLogger.debug(msg = "SceneBean is null....")
                            } else {
                                // Uses the adapter's own context, looked up when the click runs,
                                // not the activity passed to the constructor.
                                AddressBookReactActivity.launch(context)
                            }
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_smart_electricity.toString(),
                        nameResId = R.string.home_smart_electricity,
                        iconResId = R.drawable.smb_icon_more_monitor_32_n,
                        onClick = {
                            SMBProviderManager.getRNProvider().launchElectricMonitor(context)
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_visitor_wait.toString(),
                        nameResId = R.string.home_visitor_wait,
                        iconResId = R.drawable.smb_icon_more_visitor_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchVisitor()
                        }
                    )
                )
        } else {
            // Short set of five entries; the last one, "more", leads to the full function screen.
            items =
                arrayListOf(
                    SMBFunctionBean(
                        id = R.string.home_address_book.toString(),
                        nameResId = R.string.home_address_book,
                        iconResId = R.drawable.smb_icon_more_addressbook_32_n,
                        onClick = {
                            SMBProviderManager.getRNProvider().launchAddressBook(context)
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_access_control.toString(),
                        nameResId = R.string.home_access_control,
                        iconResId = R.drawable.smb_icon_more_accesscontrol_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchDeviceManageHome()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_access_permission.toString(),
                        nameResId = R.string.home_access_permission,
                        iconResId = R.drawable.smb_icon_more_pass_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchEntranceGuardApp()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_attendance_statistics.toString(),
                        nameResId = R.string.home_attendance_statistics,
                        iconResId = R.drawable.smb_icon_more_timecard_32_n,
                        onClick = {
                            SMBProviderManager.getH5Provider().launchAttendanceStatistics()
                        }
                    ),
                    SMBFunctionBean(
                        id = R.string.home_tob_more.toString(),
                        nameResId = R.string.home_tob_more,
                        iconResId = R.mipmap.ic_home_tob_more,
                        onClick = {
                            Intent(activity, MoreFunctionActivity::class.java).apply {
                                // Passes the scene as it is at click time, which may still be
                                // null, under the key "scene_key".
                                putExtra("scene_key", mSceneBean)
                                // Starts from the constructor's activity, which this lambda
                                // captures and keeps for as long as the item list exists.
                                activity.startActivity(this)
                            }
                        }
                    )
                )
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_tob_function, parent)
    }

    /**
     * Fills one row. Click handling is not set up here; the entry's onClick is only stored on the
     * bean.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SMBFunctionBean?) {
        val tvContent = holder.getView<TextView>(R.id.tv_function)
        // A null item falls back to R.string.empty_text, so the text view is always set.
        tvContent.text = context.getString(item?.nameResId ?: R.string.empty_text)

        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        // A null item leaves the icon as it was, so a reused holder can keep the previous row's
        // image.
        item?.let { ivIcon.setImageResource(it.iconResId) }

        // All holders of one adapter take the same branch because bAll never changes. This is why
        // the full-set branch can set padding and background without the other branch resetting
        // them. In the full set the card background is on the whole row; in the short set it is on
        // the icon only.
        if (bAll) {
            holder.itemView.setBackgroundResource(R.drawable.space_item_bg_8r)
            // Converts 14 dp to pixels for the row's top and bottom padding; the left and right
            // padding are set to 0.
            val padding = ScreenUtils.dipToPx(context, 14f)
            holder.itemView.setPadding(0, padding, 0, padding)

            // Converts 4 dp to pixels with a different helper and truncates it to Int for the
            // icon's inner padding.
            val padding4 = getDp(4f).toInt()
            ivIcon.setPadding(padding4, padding4, padding4, padding4)
            // Cleared so the icon gets no background of its own inside the row card.
            ivIcon.background = null

            // TextView.textSize takes scaled pixels, so this is 14sp.
            tvContent.textSize = 14f
        } else {
            ivIcon.background = ContextCompat.getDrawable(context, R.drawable.space_item_bg_8r)
        }
    }

    /**
     * Does not notify the adapter. No rebind is needed, because bound rows never show the scene;
     * only the next click of the address-book or "more" entry sees the new value.
     */
    fun setSceneBean(bean: SceneBean?) {
        this.mSceneBean = bean
    }
}
