/*
 * Shows a full-screen login background that cross-fades through three images every five seconds
 * and shifts them with a shared image matrix. Two stacked ImageViews hold the current and next
 * picture. A Timer posts each swap to the main thread, where the top view is refilled and faded
 * out to reveal the one beneath. The accelerometer listener only stores the latest reading;
 * getEventChange, when called, turns the change since its last call into an offset, and
 * translateAnimator animates a diagonal offset. Views are built in onFinishInflate, the sensor is
 * registered while attached, and timers and sensor stop on detach.
 */
package com.ralrevel.account.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.account.R
import com.galtedex.core.utils.ScreenUtils
import java.util.Timer
import java.util.TimerTask

class BackgroundView(context: Context, attr: AttributeSet) :
    FrameLayout(context, attr) {

    /**
     * imageView1 is added last so it sits on top; its fade-out uncovers imageView2.
     */
    lateinit var imageView1: ImageView
    lateinit var imageView2: ImageView

    /**
     * Number of swaps done; taken modulo the array size, it picks which background goes on top.
     */
    var count = 0
    var testcount = 0
    val timer: Timer = Timer(true)
    val timer1: Timer = Timer(true)

    /**
     * Used both as the delay before the first swap and as the interval between swaps, in
     * milliseconds.
     */
    val delayTime = 5 * 1000L

    val backgrounds = arrayOf(
        R.mipmap.bg_login1,
        R.mipmap.bg_login2,
        R.mipmap.bg_login3
    )

    /**
     * Pixels of extra image on each side of the screen; also scales accelerometer deltas into
     * pixel offsets.
     */
    private val OFFSET = 300

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var listener: SensorEventListener? = null
    /**
     * Written by the sensor callback and read by getEventChange; null until the first reading.
     */
    private var lastEvent: SensorEvent? = null
    private var handler: Handler = Handler(Looper.getMainLooper())


    override fun onFinishInflate() {
        super.onFinishInflate()
        imageView1 = genImageView(backgrounds[0])
        imageView2 = genImageView(backgrounds[1])
        // Must run after imageView1 exists, since the matrix is sized from its drawable.
        setBackgroundMatrix()
        addView(imageView2)
        addView(imageView1)
        initTimer()
        // Only fetches the sensor and builds the listener; registration waits for
        // onAttachedToWindow, which skips it if no accelerometer is found.
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (Build.VERSION.SDK_INT >= 21) {
            DHTraceLogger.debug("maxDelay", accelerometer?.maxDelay.toString())
        }

        listener = object : SensorEventListener {
            override fun onSensorChanged(sensorEvent: SensorEvent?) {
                lastEvent = sensorEvent
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }
        }
    }


    private var lastX = 0.0f
    private var lastY = 0.0f
    private var lastZ = 0.0f
        /**
         * The offset is the change in x and y since the previous call times OFFSET, not a running
         * total. For example, x going from 0.2 to 0.5 shifts the image 0.3 × 300 = 90 px right of
         * centre. The first call compares against 0.
         */
        fun getEventChange() {
            lastEvent?.let {
                val x = it.values[0]
                val y = it.values[1]
                val z = it.values[2]
                DHTraceLogger.debug("sensorManager-x", x.toString())
                DHTraceLogger.debug("sensorManager-y", y.toString())
                DHTraceLogger.debug("sensorManager-z", z.toString())
                val scaleX = x - lastX
                val scaleY = y - lastY
                setBackgroundMatrix(scaleX * OFFSET, scaleY * OFFSET)
                lastX = x
                lastY = y
                lastZ = z
            }
        }


    var valueAnimator: ValueAnimator? = null
    /**
     * Any running animation is cancelled first, so repeated calls restart from 0 instead of
     * fighting over the matrix. The image then slides 0 to 150 px right and down over 1.5 s.
     */
    fun translateAnimator() {
        if (valueAnimator != null) {
            if (valueAnimator?.isRunning == true) {
                valueAnimator?.cancel()
            }
            valueAnimator = null
        }
        valueAnimator = ValueAnimator.ofInt(0, 150)
        valueAnimator?.duration = 1500
        valueAnimator?.addUpdateListener { animation ->
            DHTraceLogger.debug("translateAnimator", animation.animatedValue.toString())
            setBackgroundMatrix(
                convertAnyToFloat(animation.animatedValue),
                convertAnyToFloat(animation.animatedValue)
            )
        }
        valueAnimator?.start()

    }

    fun initTimer() {
        // A TimerTask runs on the timer's own thread, so the swap is posted to the main-thread
        // handler before views are touched.
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                handler.post {
                    updateImageWithFadeOut()
                }
            }
        }

        // 任务，延迟时间，间隔时间
        timer.schedule(task, delayTime, delayTime)
    }

    /**
     * With count 0 the top view shows image 1 over image 2, then fades. Count 1 shows image 2 over
     * image 3, and count 2 shows image 3 over image 1, wrapping around.
     */
    private fun updateImageWithFadeOut() {
        imageView1.setImageResource(backgrounds[count % backgrounds.size])
        imageView2.setImageResource(backgrounds[(count + 1) % backgrounds.size])

        imageView1.alpha = 1f;
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.duration = 1000
        // fillAfter keeps the top view transparent after the fade, so the next image stays visible
        // until the following swap restarts the animation from full opacity.
        fadeOut.fillAfter = true
        imageView1.startAnimation(fadeOut)
        count++
    }

    fun genAnimate(view: ImageView) {
        view.animate()
            .alpha(0f)
            .setDuration(1000)
            .withEndAction {
                view.alpha = 1f
            }
    }

    fun genImageView(resId: Int): ImageView {
        val imageView = ImageView(context)
        // -1 is MATCH_PARENT, so the view fills its parent.
        imageView.layoutParams = LayoutParams(-1, -1)
        imageView.setImageResource(resId)
        return imageView
    }

    /**
     * Both views get one matrix computed from imageView1's drawable, so both images are assumed to
     * share its size. Offsets within ±OFFSET keep the screen covered; larger ones expose an edge.
     */
    fun setBackgroundMatrix( offsetX:Float = 0f,  offsetY:Float = 0f) {
        DHTraceLogger.debug("BackgroundView","setBackgroundMatrix")
        val drawable = imageView1.drawable
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        // 计算缩放比例
        val scaleX: Float = (ScreenUtils.getScreenWidth(context) + OFFSET *2 ) / width.toFloat()
        // Width and height scale independently, so the aspect ratio can change. For example, a
        // 1080×1920 image on a 1080×2340 screen gets 1680/1080 ≈ 1.56 across and 2940/1920 ≈ 1.53
        // down.
        val scaleY: Float = (ScreenUtils.getScreenHeight(context) + OFFSET *2 ) / height.toFloat()

        // 创建矩阵并设置缩放和平移
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY)
        // Centres the oversized image: the scaled image exceeds the screen by 2 * OFFSET, giving
        // -300.
        val distanceX: Float = -(width * scaleX - ScreenUtils.getScreenWidth(context)) / 2f
        val distanceY: Float = -(height * scaleY - ScreenUtils.getScreenHeight(context)) / 2f
        matrix.postTranslate(distanceX + offsetX, distanceY + offsetY)

        // 设置ImageView属性
        imageView1.scaleType = ImageView.ScaleType.MATRIX
        imageView1.imageMatrix = matrix
        imageView2.scaleType = ImageView.ScaleType.MATRIX
        imageView2.imageMatrix = matrix
    }

    /**
     * ValueAnimator.ofInt yields Int values; the other branches cover other numeric types, and
     * anything else maps to 0.
     */
    fun convertAnyToFloat(obj: Any): Float {
        return when (obj) {
            is Int -> obj.toFloat()
            is Long -> obj.toFloat()
            is Double -> obj.toFloat()
            is Float -> obj
            else -> 0f // 其他类型默认为0
        }
    }




    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Copied to locals because mutable properties cannot be smart-cast to non-null.
        val l = listener
        val s = accelerometer
        if (l != null && s != null) {
            // Registered at the normal delay rate; readings only land in lastEvent.
            sensorManager?.registerListener(l, s, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled Timer cannot be scheduled again, and initTimer runs only from
        // onFinishInflate, so reattaching the view does not restart the slideshow.
        timer.cancel()
        timer1.cancel()
        // 取消注册监听器
        if (sensorManager != null && listener != null && accelerometer!=null) {
            sensorManager?.unregisterListener(listener)
        }
    }
}
