package com.talberel.yunruilite

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.FirstLaunch
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The start command (README): the host's part only. Robolectric creates YLApplication from the
 * manifest (with androidx.startup's InitializationProvider) and launches YLSplashActivity as the
 * launcher does; the main looper then runs until the screen settles, and the visible texts of the
 * screen are printed.
 */
@RunWith(AppTestRunner::class)
@FirstLaunch
class StartScreen {

    @Test
    fun start() {
        val controller = launch()
        println("---- screen of ${controller.get().javaClass.name} ----")
        visibleTexts(controller.get().window.decorView).forEach { println(it) }
        println("---- end of screen ----")
    }

    companion object {
        /** Launches the splash screen and lets the main looper (and the IO work it waits on) settle. */
        fun launch(): ActivityController<YLSplashActivity> {
            val controller = Robolectric.buildActivity(YLSplashActivity::class.java).setup()
            settle()
            return controller
        }

        fun settle() {
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Texts of the shown TextViews (buttons included), top to bottom in view order. */
        fun visibleTexts(view: View): List<String> {
            if (!view.isShown) return emptyList()
            if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
            if (view !is ViewGroup) return emptyList()
            return (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        }

        /** The shown views of the given type under view. */
        fun <T : View> shown(view: View, type: Class<T>): List<T> {
            if (!view.isShown) return emptyList()
            val self = if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()
            if (view !is ViewGroup) return self
            return self + (0 until view.childCount).flatMap { shown(view.getChildAt(it), type) }
        }
    }
}
