/*
 * Records microphone audio into a WAV file for the page and reports progress, completion and
 * errors by evaluating calls into the recorder script module. start requests microphone permission
 * on the main thread. On grant, startRecording creates an AudioRecord and a worker thread that
 * writes 16-bit mono PCM at 8 kHz to a cache file while the volatile mWhetherRecord flag stays
 * set. The flag is cleared by stop(), destroy, a progress failure or the max-duration message
 * handled on the main looper. A Timer reports progress every 500 ms using the volume computed in
 * the read loop. After the loop, the worker wraps the PCM in a WAV header and sends the file
 * details through stop(info, callback).
 */
package com.landatix.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.core.content.ContextCompat;

import com.velvara.permission.PermissionUtil;
import com.velvara.permissions.constant.PermissionConstant;
import com.landatix.DHBUtil;
import com.landatix.DHBridgePlugin;
import com.landatix.PcmToWavUtil;
import com.landatix.utils.UcsFileUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DHBPluginRecorder extends DHBridgePlugin {

    /**
     * Shared by the AudioRecord setup and the WAV header, so the header describes the rate
     * actually recorded.
     */
    static final int SAMPLE_RATE_IN_HZ = 8000;
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private Integer mRecordBufferSize;
    private MediaRecorder mRecorder;
    /**
     * Volatile because the main-thread handler, the timer thread and outside callers write it
     * while the worker loop reads it.
     */
    private volatile boolean mWhetherRecord;
    private AudioRecord mAudioRecord;
    private String mFilePath;
    private String mFileName;
    private long mStartingTimeMillis;
    private long mElapsedMillis;
    private File pcmFile;
    private File handlerWavFile;
    /**
     * Message what=7 is the max-duration timeout. Clearing the record flag from the main thread ends
     * the recording loop; the worker thread then stops and releases the recorder.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 7){
                // The timeout only clears the flag while the recorder is actively recording;
                // otherwise the message is ignored.
                if (mAudioRecord != null && mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING){
                    mWhetherRecord = false;
                }
            }
        }
    };
    Object mLock = new Object();

    //初始化录音缓冲区大小
    private void initMinBufferSize() {
        // This size also sets the length of the worker's read buffer in startRecording.
        mRecordBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    }

    //初始化AudioRecord
    private void initAudioRecord() {
        // Each call replaces mAudioRecord with a new instance, which the worker thread stops and
        // releases when it finishes.
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mRecordBufferSize);
    }

    /**
     * Joins the asset's lines with no separator, then polls every 100 ms until the engine's
     * callback confirms evaluation.
     */
    public void injectJS() throws IOException, InterruptedException {
        InputStream inputStream = engine.getActivity().getAssets().open("dhbpluginRecorder.js");

        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder sb = new StringBuilder();

        String line = null;
        do {
            line = br.readLine();
            if(line != null){
                sb.append(line);
            }

        }while (line != null);

        br.close();
        inputStream.close();

        final AtomicBoolean isFinish = new AtomicBoolean(false);
        engine.evaluateJavaScript(sb.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                isFinish.set(true);
            }
        });
        while (isFinish.get() == false) {
            Thread.sleep(100);
        }
    }

    /**
     * 初始化方法
     *
     * @param info 初始化参数
     */
    @Override
    public void pluginInitialize(String info) {
        Log.d("TAG", "TAG");
        try {
            this.injectJS();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once. The permission check is posted to the main looper, recording starts only
     * from the granted callback, and a denial reports an error to script instead.
     */
    public void start(final String info) {
        Log.d("DHBPluginSystemlog", info);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
                    @Override
                    public void onPermissionGranted() {
                        startRecording(info);
                    }

                    @Override
                    public void onPermissionDenied() {
                        // permission denied, block the feature.
                        onRecordError("无录音权限");
                    }

                    @Override
                    public void onPermissionSetting(boolean value) {
                    }
                }).checkAndRequestPermissions(engine.getActivity(), "", PermissionConstant.MICROPHONE,
                        "上传语音");
            }
        });
    }

    /**
     * Removing a pending timeout keeps a late what=7 message from cutting short a recording
     * started afterwards. info is encoded with DHBUtil.jsURLEncoder before it is placed in the
     * onStop call.
     */
    public void stop(String info, ValueCallback<String> callback) {

        try {
            mHandler.removeMessages(7);
            String js = String.format("var handle = dhb.require('dhb/plugin/recorder');" +
                    "handle.onStop('%s');", DHBUtil.jsURLEncoder(info));

            engine.evaluateJavaScript(js, callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null message is replaced with a default text. Script receives a JSON object with a single
     * "error" key.
     */
    public void onRecordError(String errorInfo){
        try {
            if( errorInfo == null){
                errorInfo = "录制错误";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error",errorInfo);

            String js = String.format("var handle = dhb.require('dhb/plugin/recorder');" +
                    "handle.onError('%s');", DHBUtil.jsURLEncoder(jsonObject.toString()));
            engine.evaluateJavaScript(js, null);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于监听音频录制状态, 相对于stop 会晚500ms
     */
    private Timer timer;
    private  TimerTask timerTask;

    /**
     * Runs on the Timer thread every 500 ms. Progress is whole seconds by integer division, so
     * 2750 ms reports 2. meter comes from getVoiceLevel(1), so it lies between 0 and 1. Any
     * exception clears the record flag, which also ends the worker loop.
     */
    public void startProgress(){
        try {
            if (mWhetherRecord){
                long progress = (System.currentTimeMillis() - mStartingTimeMillis);
                double meter = getVoiceLevel(1);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("meter", (Double.isNaN(meter) ? 0.0 : meter));
                jsonObject.put("progress", progress/1000);
                String js = String.format("var handle = dhb.require('dhb/plugin/recorder');" +
                        "handle.onProgress('%s');", DHBUtil.jsURLEncoder(jsonObject.toString()));
                engine.evaluateJavaScript(js,null);
                Log.e("progress",jsonObject.toString());
            }
        } catch (Exception e){
            mWhetherRecord = false;
            onRecordError(e.getMessage());
            e.printStackTrace();
        }
    }

    public void startRecording(final String info){
        //实例化AudioRecord
        initMinBufferSize();
        initAudioRecord();

       // The PCM file has a fixed name, so each recording overwrites the previous raw data.
       pcmFile = new File(engine.getActivity().getExternalCacheDir().getPath(), "audioRecord.pcm");

        // Set before the worker starts so its loop is entered.
        mWhetherRecord = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Default of 60000 ms, kept when info is not valid JSON.
                long maxAudioDuration = 60000;
                try {
                    // MaxAudioDuration is in seconds, for example 30 gives 30000 ms. If the key is
                    // absent, the 60 second default is used.
                    maxAudioDuration = (long) (new JSONObject(info).optDouble("MaxAudioDuration", 60) * 1000);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("DHBPluginSystemlog", "Recorder max audio duration: " + maxAudioDuration);
                mAudioRecord.startRecording();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(pcmFile);
                    byte[] buffer = new byte[mRecordBufferSize];
                    // Progress ticks start at once, with a delay of 0, and repeat every 500 ms
                    // until addHeadData or the error path cancels the timer.
                    timer = new Timer();
                    timerTask = new ProgressTask();
                    timer.schedule(timerTask, 0, 500);
                    mStartingTimeMillis = System.currentTimeMillis();
                    Message message = Message.obtain();
                    message.what = 7;
                    message.obj = 10;
                    // The delay equals the maximum duration, so a MaxAudioDuration of 30 stops the
                    // loop about 30000 ms after recording begins.
                    mHandler.sendMessageDelayed(message, maxAudioDuration);
                    while (mWhetherRecord) {



                        // Blocks until audio is read. Volume is log10 of the mean squared byte
                        // over the returned length. If every byte were 100, the mean square is
                        // 10000 and volume is 4. A length of 0 gives an infinite or NaN volume,
                        // which getVoiceLevel turns into 0.
                        int length = mAudioRecord.read(buffer, 0, buffer.length);
                        long v = 0;
                        for (int i = 0; i < buffer.length; i++) {
                            v += buffer[i] * buffer[i];
                        }
                        volume = Math.log10(v / (double) length);
                        Log.e("volume", "volume:"+volume);
                        // Only the bytes that read returned are written.
                        if (length > 0) {
                            fos.write(buffer, 0, length);
                        }
                        // Flushing after each buffer keeps the file current with what has been
                        // read.
                        fos.flush();

                    }

                    // Normally true here; the recorder is stopped and released on this thread.
                    if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING){
                        mWhetherRecord = false;
                       mAudioRecord.stop();
                        mAudioRecord.release();
                    }
                    fos.flush();
                    fos.close();
                    // WAV conversion and the completion call run on this worker thread after the
                    // file is closed.
                    addHeadData(pcmFile.getPath());
                } catch (Exception e) {
                    // On failure the worker reports the error, clears the flag, cancels progress,
                    // closes the file and stops and releases the recorder.
                    e.printStackTrace();
                    onRecordError(e.getMessage());
                    mWhetherRecord = false;
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    mAudioRecord.stop();
                    mAudioRecord.release();
                }
            }
        }).start();
    }

    /**
     * The WAV name comes from the current time in the pattern yyMMddHHmmssSSS, down to
     * milliseconds. The timer is cancelled before the elapsed time is taken. The completion call
     * is sent at least 500 ms after cancellation, with currentTime in whole seconds, so 12345 ms
     * reports 12.
     */
    private void addHeadData(final  String filePath) {
        try {
          String fileName = new SimpleDateFormat("yyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
            handlerWavFile = new File(engine.getActivity().getExternalCacheDir().getPath(), fileName + ".wav");
            new PcmToWavUtil(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).pcmToWav(filePath, handlerWavFile.getPath());
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
            mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);
            Thread.sleep(500);
            Map map = new HashMap<String,Object>();
            map.put("fileUrl",handlerWavFile.getAbsolutePath());
            map.put("currentTime", mElapsedMillis / 1000);
            map.put("fileSize", UcsFileUtils.getFileSize(handlerWavFile.getAbsolutePath()));
            stop(new Gson().toJson(map), null);
        } catch (InterruptedException e){
            mWhetherRecord = false;
            mAudioRecord.stop();
            mAudioRecord.release();
            onRecordError(e.getMessage());
            e.printStackTrace();
        }


    }

    private String generateWavFileName() {
        //以时间作为文件名
        return System.currentTimeMillis() + ".pcm";
    }

    /**
     * Creates the SoundRecorder folder in the internal cache and an empty file named by the
     * current milliseconds, then stores its path in mFilePath. Failures are reported to script.
     */
    public void setFileNameAndPath() {
        try {
            File dir = new File(engine.getActivity().getCacheDir() + "/SoundRecorder//");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String file = generateWavFileName();
            File f = new File(dir, file);
            if (!f.exists() || !f.isFile()) {
                f.createNewFile();
            }
            mFilePath = f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            onRecordError(e.getMessage());
        }
    }

    /**
     * Only clears the flag; the worker ends after its current read, then finalizes the file and
     * reports completion.
     */
    public void stop() {

            mWhetherRecord = false;
    }

    double volume;

    /**
     * The permission request is posted and runs later, so the returned value is the grant state
     * before the user answers.
     */
    public Boolean checkPermission() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied() {
                    }

                    @Override
                    public void onPermissionSetting(boolean value) {
                    }
                }).checkAndRequestPermissions(engine.getActivity(), "", PermissionConstant.MICROPHONE,
                        "上传语音");
            }
        });
        return isPermissionGranted(engine.getActivity(), Manifest.permission.RECORD_AUDIO);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return  ContextCompat.checkSelfPermission(context, permission) == PackageManager
                .PERMISSION_GRANTED;
    }

    /**
     * Turns volume, which is log10 of the mean square, into a level from 0 to voiceNum: it
     * subtracts 3 and clamps. A volume of 3.6 gives 0.6, and 4.5 with voiceNum 1 gives 1. When not
     * recording, or when volume is NaN or infinite, the result is 0. With no AudioRecord, or on an
     * exception, it is 1.
     */
    public double getVoiceLevel(int voiceNum){
        try {
            if (mAudioRecord != null){
                if (!mWhetherRecord){
                    return 0;
                }
                if (Double.isNaN(volume) || Double.isInfinite(volume)){
                    return 0;
                }
                double level = volume - 3;
                if (level < 0){
                    return 0;
                }
                return level > voiceNum ? voiceNum : level;
            }
            } catch (Exception e){
            e.printStackTrace();
        }
        return 1;
    }


    /**
     *  结束方法置null
     */
    @Override
    public void destroy(){
        // Clearing the flag lets the worker finish and release the AudioRecord on its own thread.
        // The pending timeout and progress timer are stopped here.
        super.destroy();
        isRecording = false;
        mWhetherRecord = false;
        mHandler.removeMessages(7);
        if (timer != null) {
            timer.cancel();
        }
        if (mRecorder != null){
            mRecorder.release();
            mRecorder= null;
        }
    }
    private boolean isRecording;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Adapts the Timer callback to startProgress.
     */
    private class ProgressTask extends TimerTask{
        @Override
        public void run() {
            startProgress();
        }


    }
}
