/*
 * Records a voice clip of at most 60 seconds in a bottom-anchored dialog, then lets the user play
 * it back, seek, discard it or hand it to a listener. Holding the record button starts the shared
 * recorder after 300 ms, and releasing it stops recording. The recorder reports back through
 * audioRecordState, which sets recordState, startRecordTime and playPath. A weakly held handler
 * drives two self-rescheduling ticks: once a second for the recording clock and every 100 ms for
 * playback progress. Record, play and reset each check recordState first, so they do nothing while
 * recording is running.
 */
package com.landatix.audio

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.velvara.permissions.core.PermissionChecker
import com.velvara.permissions.core.PermissionResultCallBack
import com.talberel.dhbridge.R
import com.landatix.videorecord.VideoFileUtils

import java.io.File
import java.lang.ref.WeakReference

/**
 * 音频录制和播放组件
 */
class AudioFragment : DialogFragment(), View.OnClickListener, DHCommonRecorder.RecordStateListener {
    /**
     * Message codes shared by the handler's senders and handleMessage; the two values must stay
     * distinct so the ticks don't reach each other's handler.
     */
    companion object {
        private var MSG_DURATION_CHANGE = 1
        private var MSG_RECORD_VOICE_CHANGE = 2
        /**
         * Uses the fully qualified class name, so it can serve as a fragment tag that is unique to
         * this class.
         */
        val TAG = AudioFragment::class.java.name
        fun newInstance(): AudioFragment {
            return AudioFragment()
        }
    }

    /**
     * Mirrors the recorder's state as reported to audioRecordState; stopRecord and onDestroyView
     * force it back to idle.
     */
    private var recordState = DHCommonRecorder.RecordState.STATE_RECORD_IDLE
    /**
     * Set in onDestroyView; AudioHandler drops every message once it is true.
     */
    private var isDestroy = false
    /**
     * While true, handlePlayChange neither updates nor reschedules, which ends the 100 ms playback
     * tick; startPlayDurationChange clears it.
     */
    private var isStop = false
    /**
     * Wall-clock time at which the recorder reported that it started running, not the moment of
     * the touch.
     */
    private var startRecordTime = 0L
    /**
     * Directory passed to the recorder, set in initData.
     */
    private var recordPath: String? = null
    /**
     * Empty means no clip is held; setRecordView chooses between record and playback controls
     * based on it.
     */
    private var playPath = ""
    private var playState = PlayState.STATE_PLAY_IDLE
    /**
     * Clip length in whole seconds, capped at 60, that is passed to RecordListener on completion.
     */
    private var durationTime = 0

    enum class PlayState {
        STATE_PLAY_IDLE,
        STATE_PLAY_RUN,
        STATE_PLAY_PAUSE
    }

    /**
     * Receives the finished clip only when the complete button is tapped.
     */
    private var mRecordListener: RecordListener? = null
    /**
     * Created with the fragment, so it uses the looper of the thread that constructs it.
     */
    private val mHandler: AudioHandler = AudioHandler(this)
    /**
     * Runs only if the finger is still down 300 ms after ACTION_DOWN; an earlier release removes
     * it, so a short tap never starts the recorder.
     */
    private val longPressRunnable: Runnable = object : Runnable {
        override fun run() {
            requireView().findViewById<TextView>(R.id.tv_record_time).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_record).setBackgroundResource(R.mipmap.dhb_audio_record_press)
            DHCommonRecorder.getInstance().startRecording(recordPath)
        }
    }

    /**
     * Shows the dialog only after RECORD_AUDIO is granted; on denial nothing happens and the
     * dialog never appears.
     */
    fun show(
        manager: FragmentManager?,
        tag: String?,
        activity: Activity
    ) {
        PermissionChecker.getInstance().request(
            activity, arrayOf(
                "android.permission.RECORD_AUDIO"
            ), 0, object : PermissionResultCallBack {
                override fun onPermissionGranted() {
                    // Calls DialogFragment.show; a null manager throws here.
                    show(manager!!, tag)
                }

                override fun onPermissionDenied(
                    denyPermissions: Array<String?>,
                    neverAskDenyPermissions: Array<String?>
                ) {
                }

                override fun onRationalShowDenied(denyPermissions: Array<String?>) {}
            })
    }

    /**
     * Removes the dialog title before inflating, because a window feature must be requested before
     * the dialog's content is set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return LayoutInflater.from(activity).inflate(R.layout.fragment_audio_record, container)
    }

    /**
     * Positions the dialog at the bottom of the screen, full width and content height, with a
     * transparent background so only the layout is visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val window = dialog!!.window
        super.onActivityCreated(savedInstanceState)
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // initData has to run before setListener and after the view exists, since both look up
        // views through requireView.
        initData()
        setListener()
    }

    private fun initData() {
        // Below API 29 the clip goes to a package-named folder on shared external storage; from
        // API 29 it goes to the app-specific external files directory.
        recordPath = if (Build.VERSION.SDK_INT < 29) {
            Environment.getExternalStorageDirectory().absolutePath + File.separator + requireActivity().packageName + "/Audio/"
        } else {
            context?.getExternalFilesDir(null)?.absolutePath + File.separator + "Audio"
        }
        setRecordView()
        requireView().findViewById<SeekBar>(R.id.seekbar_progress).isEnabled = true
    }



    /**
     * With no clip, it shows record and cancel and hides the play controls; with a clip it does
     * the reverse, and complete stays visible in both cases.
     */
    private fun setRecordView() {
        requireView().findViewById<TextView>(R.id.tv_complete).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_play_time).visibility = (if (TextUtils.isEmpty(playPath)) View.INVISIBLE else View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_play).visibility = (if (TextUtils.isEmpty(playPath)) View.INVISIBLE else View.VISIBLE)
        requireView().findViewById<ImageView>(R.id.iv_record).visibility = (if (TextUtils.isEmpty(playPath)) View.VISIBLE else View.INVISIBLE)
        requireView().findViewById<ImageView>(R.id.ig_voice).visibility = (if (TextUtils.isEmpty(playPath)) View.INVISIBLE else View.VISIBLE)
        requireView().findViewById<SeekBar>(R.id.seekbar_progress).visibility = (if (TextUtils.isEmpty(playPath)) View.INVISIBLE else View.VISIBLE)
        requireView().findViewById<TextView>(R.id.tv_cancel).visibility = (if (!TextUtils.isEmpty(playPath)) View.INVISIBLE else View.VISIBLE)
    }

    private fun setPlayView(filePath: String) {
        requireView().findViewById<TextView>(R.id.tv_play_time).text = parseTime(0)
        playPath = filePath
        setRecordView()
    }

    /**
     * Wires every control once; the recorder and seek bar listeners hold references to this
     * fragment.
     */
    private fun setListener() {
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_complete).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.iv_reset).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_play).setOnClickListener(this)
        // The touch listener returns true for every event; consuming ACTION_DOWN is what makes the
        // matching ACTION_UP or ACTION_CANCEL arrive.
        requireView().findViewById<ImageView>(R.id.iv_record).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> requireView().findViewById<ImageView>(R.id.iv_record).postDelayed(longPressRunnable, 300)
                    // CANCEL is handled like UP, so a gesture taken away by the parent still stops
                    // the recording.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleUpByRecordState()
                    else -> {}
                }
                return true
            }
        })
        // Registers this fragment as the recorder's state callback, which is the only path by
        // which recordState, startRecordTime and playPath are set.
        DHCommonRecorder.getInstance().setRecordState(this)
        requireView().findViewById<SeekBar>(R.id.seekbar_progress).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Seeks only when the drag ends, then restarts the progress tick so the time and bar
            // follow the new position.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                DHCommonAudioPlayer.getInstance().seekToPosition(seekBar.progress)
                startPlayDurationChange()
            }
        })
    }

    /**
     * Stops any recording first and then cancels the pending start, which covers both a release
     * after recording began and a tap shorter than 300 ms.
     */
    private fun handleUpByRecordState() {
        stopRecord()
        requireView().findViewById<ImageView>(R.id.iv_record).removeCallbacks(longPressRunnable)
    }

    /**
     * Does nothing unless recording is running, so an ACTION_UP after the 60-second auto-stop is a
     * no-op. Under one second, for example a release at 800 ms, the clip is dropped with a toast
     * and the view is reset; otherwise the playback controls are shown.
     */
    private fun stopRecord() {
        if (recordState == DHCommonRecorder.RecordState.STATE_RECORD_RUN) {
            DHCommonRecorder.getInstance().stop()
            if (System.currentTimeMillis() - startRecordTime < 1000) {
                Toast.makeText(activity, R.string.task_tip_record_time_limit, Toast.LENGTH_SHORT).show()
                DHCommonRecorder.getInstance().stop()
                resetView()
            } else {
                refreshView()
            }
        }
        recordState = DHCommonRecorder.RecordState.STATE_RECORD_IDLE
    }

    /**
     * The elapsed milliseconds are divided as whole numbers before ceil, so 2500 ms gives 2, not
     * 3; the result is capped at 60 to match the recording limit.
     */
    private fun refreshView() {
        durationTime = Math.ceil(((System.currentTimeMillis() - startRecordTime) / 1000).toDouble()).toInt()
        requireView().findViewById<ImageView>(R.id.iv_record).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_play).setBackgroundResource(R.drawable.selector_select_play)
        requireView().findViewById<ImageView>(R.id.ig_voice).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_play_time).visibility = View.VISIBLE
        if (durationTime > 60) {
            durationTime = 60
        }
        requireView().findViewById<TextView>(R.id.tv_play_time).text = parseTime(durationTime)
        requireView().findViewById<SeekBar>(R.id.seekbar_progress).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.iv_reset).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_record_time).visibility = View.INVISIBLE
        // Rewinds the bar so the new clip's playback starts from the left.
        requireView().findViewById<SeekBar>(R.id.seekbar_progress).progress = 0
    }

    /**
     * Resumes from the paused position and restarts the progress tick that pauseAudio ended.
     */
    private fun resumeAudio() {
        playState = PlayState.STATE_PLAY_RUN
        DHCommonAudioPlayer.getInstance().resume()
        requireView().findViewById<ImageView>(R.id.iv_play).setBackgroundResource(R.drawable.selector_select_pause)
        startPlayDurationChange()
    }

    /**
     * Setting isStop ends the progress tick at its next run, leaving the time and bar at the
     * paused position.
     */
    private fun pauseAudio() {
        isStop = true
        playState = PlayState.STATE_PLAY_PAUSE
        DHCommonAudioPlayer.getInstance().pause()
        requireView().findViewById<ImageView>(R.id.iv_play).setBackgroundResource(R.drawable.selector_select_play)
    }

    /**
     * Play-state changes arrive through the listener, but the progress tick is started at once,
     * before onStart is reported.
     */
    private fun playAudio() {
        DHCommonAudioPlayer.getInstance().play(playPath, object : DHCommonAudioPlayer.AudioPlayStateListener {
            override fun onStart() {
                playState = PlayState.STATE_PLAY_RUN
                requireView().findViewById<ImageView>(R.id.iv_play).setBackgroundResource(R.drawable.selector_select_pause)
            }

            override fun onPrepare(duration: Int) {
                requireView().findViewById<TextView>(R.id.tv_play_time).text = parseTime(0)
                // The bar's range is the player's duration in the same units as currentPosition,
                // which handlePlayChange divides by 1000 to get seconds.
                requireView().findViewById<SeekBar>(R.id.seekbar_progress).max = duration
            }

            // Ends the tick and rewinds the bar, so the next tap on play begins a new play call
            // from idle.
            override fun onFinish() {
                playState = PlayState.STATE_PLAY_IDLE
                requireView().findViewById<ImageView>(R.id.iv_play).setBackgroundResource(R.drawable.selector_select_play)
                isStop = true
                requireView().findViewById<SeekBar>(R.id.seekbar_progress).progress = 0
            }

            override fun onError() {
                playState = PlayState.STATE_PLAY_IDLE
                isStop = true
            }
        })
        startPlayDurationChange()
    }

    /**
     * Starts a tick chain that handlePlayChange keeps alive every 100 ms until isStop is set.
     */
    private fun startPlayDurationChange() {
        isStop = false
        mHandler.sendEmptyMessage(MSG_DURATION_CHANGE)
    }

    /**
     * Returns the panel to its empty state; clearing playPath means complete reports nothing and
     * play controls stay hidden.
     */
    private fun resetView() {
        requireView().findViewById<ImageView>(R.id.iv_record).setBackgroundResource(R.mipmap.dhb_audio_record_nor)
        requireView().findViewById<TextView>(R.id.tv_play_time).text = ""
        requireView().findViewById<TextView>(R.id.tv_record_time).text = ""
        requireView().findViewById<ImageView>(R.id.ig_voice).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_record_time).visibility = View.INVISIBLE
        requireView().findViewById<SeekBar>(R.id.seekbar_progress).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.iv_reset).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_play).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_record).visibility = View.VISIBLE
        playPath = ""
    }

    /**
     * Runs once a second while recording: it shows whole elapsed seconds and stops the recording
     * at 60 000 ms; any other state ends the chain.
     */
    private fun handleRecordChange() {
        if (recordState != DHCommonRecorder.RecordState.STATE_RECORD_RUN) {
            return
        }
        requireView().findViewById<TextView>(R.id.tv_record_time).text = parseTime(Math.ceil(((System.currentTimeMillis() - startRecordTime) / 1000).toDouble()).toInt())
        if (System.currentTimeMillis() - startRecordTime >= 1000 * 60) {
            stopRecord()
        } else {
            if (recordState == DHCommonRecorder.RecordState.STATE_RECORD_RUN) {
                mHandler.sendEmptyMessageDelayed(MSG_RECORD_VOICE_CHANGE, 1000)
            }
        }
    }

    /**
     * Reads the player position in milliseconds for the bar and in seconds for the label, then
     * schedules itself again in 100 ms.
     */
    private fun handlePlayChange() {
        if (!isStop) {
            requireView().findViewById<TextView>(R.id.tv_play_time).text = parseTime(DHCommonAudioPlayer.getInstance().currentPosition / 1000)
            requireView().findViewById<SeekBar>(R.id.seekbar_progress).progress = DHCommonAudioPlayer.getInstance().currentPosition
            mHandler.sendEmptyMessageDelayed(MSG_DURATION_CHANGE, 100)
        }
    }

    /**
     * Holds the fragment weakly so queued ticks don't keep it alive, and skips messages once the
     * fragment is gone or destroyed.
     */
    class AudioHandler(audioFragment: AudioFragment) : Handler() {
        private val weakFragment: WeakReference<AudioFragment> = WeakReference(audioFragment)
        override fun handleMessage(msg: Message) {
            val fragment: AudioFragment? = weakFragment.get()
            if (fragment != null && !fragment.isDestroy) {
                if (msg.what == MSG_RECORD_VOICE_CHANGE) {
                    fragment.handleRecordChange()
                } else if (msg.what == MSG_DURATION_CHANGE) {
                    fragment.handlePlayChange()
                }
            }
        }
    }

    /**
     * Formats seconds as minutes and zero-padded seconds: 75 gives "1:15" and 5 gives "0:05".
     */
    fun parseTime(times: Int): String {
        val minute = times / 60
        val second = times % 60
        return String.format("%d:%02d", minute, second)
    }

    /**
     * Every button is ignored while recording runs, so a clip can't be dismissed, reset or played
     * mid-recording.
     */
    override fun onClick(v: View){
        when (v.id) {
            R.id.tv_cancel -> {
                if (recordState != DHCommonRecorder.RecordState.STATE_RECORD_RUN) {
                    dismiss()
                    if (playState != PlayState.STATE_PLAY_IDLE) {
                        DHCommonAudioPlayer.getInstance().stop()
                    }
                }
            }
            R.id.tv_complete -> {
                if (recordState != DHCommonRecorder.RecordState.STATE_RECORD_RUN) {
                    dismiss()
                    if (playState != PlayState.STATE_PLAY_IDLE) {
                        DHCommonAudioPlayer.getInstance().stop()
                    }
                    // The clip is handed over only if one exists; dismissing with no clip reports
                    // nothing.
                    if (mRecordListener != null && !TextUtils.isEmpty(playPath)) {
                        mRecordListener!!.onAudioRecorded(playPath, durationTime)
                    }
                }
            }
            R.id.iv_reset -> {
                if (recordState != DHCommonRecorder.RecordState.STATE_RECORD_RUN) {
                    // Stopped whatever playState says: a clip still getting ready to play is idle
                    // here, and its player would start after the reset.
                    DHCommonAudioPlayer.getInstance().stop()
                    if (!TextUtils.isEmpty(playPath)) {
                        // The recorded file is deleted from disk before the view is cleared, so a
                        // reset clip can't be reported later.
                        VideoFileUtils.deleteFile(playPath)
                    }
                    resetView()
                }
            }
            R.id.iv_play -> {
                if (recordState != DHCommonRecorder.RecordState.STATE_RECORD_RUN) {
                    // Cycles idle to play, running to pause, and paused to resume.
                    when (playState) {
                        PlayState.STATE_PLAY_IDLE -> playAudio()
                        PlayState.STATE_PLAY_RUN -> pauseAudio()
                        PlayState.STATE_PLAY_PAUSE -> resumeAudio()
                        else -> {}
                    }
                }
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting isDestroy before stopping playback makes any queued tick a no-op rather than
        // touching a view that is gone. A clip still getting ready to play is stopped too, so its
        // player does not start on the view that is gone.
        isDestroy = true
        DHCommonAudioPlayer.getInstance().stop()
        // Also clears the recording state, so any late recording tick returns at once.
        recordState = DHCommonRecorder.RecordState.STATE_RECORD_IDLE
    }

    /**
     * Called with the clip path and its length in seconds from durationTime.
     */
    interface RecordListener {
        fun onAudioRecorded(path: String, audioDuration: Int)
    }

    fun setOnRecordListener(listener: RecordListener) {
        mRecordListener = listener
    }

    /**
     * RUN starts the one-second recording clock from this moment; IDLE supplies the finished
     * clip's path, which playback, reset and complete then use.
     */
    override fun audioRecordState(path: String, recordStateTemp: DHCommonRecorder.RecordState?) {
        when (recordStateTemp) {
            DHCommonRecorder.RecordState.STATE_RECORD_RUN -> {
                recordState = DHCommonRecorder.RecordState.STATE_RECORD_RUN
                startRecordTime = System.currentTimeMillis()
                mHandler.sendEmptyMessage(MSG_RECORD_VOICE_CHANGE)
            }
            DHCommonRecorder.RecordState.STATE_RECORD_IDLE -> {
                playPath = path
            }
            else -> {}
        }
    }
}
