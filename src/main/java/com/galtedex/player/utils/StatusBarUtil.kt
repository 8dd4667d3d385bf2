/*
 * Static helpers that change how the activity window shows its status bar. full hides or shows the
 * bar through the insets controller of the content view. setTransparentBar makes the bar
 * transparent and lays content out under it, picks dark or light status bar icons from the system
 * night mode and the page's darkPage flag, and sets whether the first content child leaves room
 * for system bars.
 */
package com.galtedex.player.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class StatusBarUtil {
    companion object {

        /**
         * 全屏时隐藏状态栏，否则显示状态栏
         */
        fun full(activity: Activity,
                 enable: Boolean) {
            // Any exception from the insets calls is swallowed, so a failed hide or show leaves
            // the bar as it was.
            runCatching {
                if (enable) run {
                    // If no insets controller is returned, the safe call skips the change.
                    ViewCompat.getWindowInsetsController(activity.findViewById(android.R.id.content))?.hide(
                        WindowInsetsCompat.Type.statusBars()
                    )
                } else {
                    ViewCompat.getWindowInsetsController(activity.findViewById(android.R.id.content))?.show(
                        WindowInsetsCompat.Type.statusBars()
                    )
                }
            }
        }

        /**
         * 设置系统栏透明状态
         */
        fun setTransparentBar(activity: Activity, fitSystem: Boolean = true,
                              darkPage: Boolean) {
            try{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window: Window = activity.getWindow()
                    val decorView: View = window.getDecorView()
                    // Translucent status is cleared so that the transparent statusBarColor set
                    // below takes effect, which needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = Color.TRANSPARENT
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // In night mode or on a dark page, the light-status-bar flag is left off,
                        // so the icons stay light against dark content.
                        if(isNightMode(activity) || darkPage){
                            decorView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            )
                        }else{
                            // On a light page in day mode, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            // switches to dark icons, which the platform supports only from API
                            // 23.
                            decorView.setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            )
                        }
                    } else {
                        decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        )
                    }
                } else {
                    // Before API 21 no status bar colour can be set, so the bar is only made
                    // translucent.
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                }
                //android:fitsSystemWindows, true防止系统栏和界面重叠
                val mContentView: ViewGroup = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
                // The first child may be missing if no layout has been set yet, and then
                // fitsSystemWindows is not applied.
                val mChildView: View? = mContentView.getChildAt(0)
                mChildView?.fitsSystemWindows = fitSystem
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        private fun isNightMode(context: Context): Boolean {
            return getSystemNightMode(context) == Configuration.UI_MODE_NIGHT_YES
        }

        private fun getSystemNightMode(context: Context): Int {
            // Masking uiMode keeps only the night bits, so isNightMode is true only for
            // UI_MODE_NIGHT_YES and false for both "no" and "undefined".
            return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        }
    }
}
