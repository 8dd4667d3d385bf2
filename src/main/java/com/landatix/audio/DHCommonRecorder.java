/*
 * Records 8 kHz mono 16-bit audio from the microphone on a background thread. It streams raw PCM
 * into a fixed file and, once recording stops, converts it to a WAV file named by timestamp. A
 * volatile state field links the threads: the recording thread loops while the state is RUN, and
 * stop, called from any thread, sets it to IDLE to end the loop. Each buffer read also updates a
 * log-scaled loudness, which getVoiceLevel turns into a capped level. The listener set through
 * setRecordState hears the start with an empty path and, after conversion, the WAV path.
 */
package com.landatix.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.landatix.PcmToWavUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 音频录制功能
 */
public class DHCommonRecorder {

    public enum RecordState {
        STATE_RECORD_IDLE, STATE_RECORD_RUN, STATE_RECORD_FINISH
    }

    /**
     * 采样率
     */
    static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * 音频pcm最小采样大小
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);

    /**
     * Size in bytes of each read from AudioRecord and of the write buffer.
     */
    private Integer mRecordBufferSize;
    private AudioRecord mAudioRecord;
    /**
     * Volatile so that the recording thread sees the IDLE value set by stop and leaves its loop.
     */
    private volatile RecordState currentStatus;
    private long mStartingTimeMillis;
    private long mElapsedMillis;
    private File handlerWavFile;
    Object mLock = new Object();
    private MediaRecorder mRecorder;
    /**
     * log10 of the summed squared byte values of the last buffer divided by the bytes read;
     * written by the recording thread and read by getVoiceLevel.
     */
    double volume;

    public static DHCommonRecorder getInstance() {
        if (mInstance == null) {
            synchronized (DHCommonRecorder.class) {
                if (mInstance == null) {
                    mInstance = new DHCommonRecorder();
                }
            }
        }
        return mInstance;
    }

    // 最小缓存
    private void initMinBufferSize() {
        mRecordBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    }

    /**
     * Any previous AudioRecord is released before its replacement is built, so repeated
     * startRecording calls do not hold extra recorders.
     */
    private void initAudioRecord() {
        if (mAudioRecord != null) {
            mAudioRecord.release();
        }
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                mRecordBufferSize);
    }

    /**
     * setRecordState must be called first, because the thread calls the listener without a null
     * check. Each recording overwrites audioRecord.pcm in saveFilePath and adds a new WAV file
     * beside it.
     */
    public void startRecording(final String saveFilePath) {
        initMinBufferSize();
        initAudioRecord();
        new Thread(new Runnable() {
            @Override
            public void run(){
                currentStatus = RecordState.STATE_RECORD_RUN;
                //开始录制
                mAudioRecord.startRecording();
                // The start notification carries an empty path and the RUN state.
                recordStateListener.audioRecordState("", currentStatus);
                FileOutputStream mfos = null;
                try {
                    // The name is fixed, so opening the FileOutputStream truncates the previous
                    // recording's PCM.
                    File audioPcmFile = new File(saveFilePath, "audioRecord.pcm");
                    //文件是否存在
                    if (!audioPcmFile.getParentFile().exists()) {
                        audioPcmFile.getParentFile().mkdirs();
                        audioPcmFile.createNewFile();
                    } else if (!audioPcmFile.exists()) {
                        audioPcmFile.createNewFile();
                    }
                    mfos = new FileOutputStream(audioPcmFile);
                    int bufferReadResult;
                    int bufferSizeInBytes = mRecordBufferSize;
                    byte[] audioData = new byte[bufferSizeInBytes];
                    String wavSaveFile;

                    mStartingTimeMillis = System.currentTimeMillis();

                    /**
                     * 边录边写
                     * 直接写入pcm文件
                     */
                    while (currentStatus == RecordState.STATE_RECORD_RUN) {
                        //读数据
                        bufferReadResult = mAudioRecord.read(audioData, 0, bufferSizeInBytes);
                        long v = 0;
                        // 将 buffer 内容取出，进行平方和运算
                        for (int i = 0; i < audioData.length; i++) {
                            // Sums the squares of the signed byte values over the whole buffer,
                            // e.g. a buffer in which every byte is 10 gives v = 100 × its length.
                            v += audioData[i] * audioData[i];
                        }
                        // 平方和除以读取长度，取对数作为音量
                        volume = Math.log10((double) v / bufferReadResult);
                        if (bufferReadResult > 0) {
                            mfos.write(audioData, 0, bufferReadResult);
                        }
                        mfos.flush();
                    }
                    // The loop ends only after the state has left RUN; this call releases the
                    // AudioRecord from the recording thread after its last read.
                    stop();
                    mfos.flush();
                    mfos.close();
                    // yyMMddHHmmssSSS gives a 15-digit name down to the millisecond, so recordings
                    // saved to one directory get distinct WAV files unless they finish in the same
                    // millisecond.
                    SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS", Locale.getDefault());
                    long currentTime = System.currentTimeMillis();
                    Date date = new Date(currentTime);
                    wavSaveFile = format.format(date);
                    String savePath = saveFilePath + File.separator + wavSaveFile + ".wav";
                    addHeadData(audioPcmFile.getPath(), savePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mfos != null) {
                        try {
                            mfos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // After an I/O error the recording is stopped, and no WAV file is made or
                    // announced.
                    stop();
                }

            }
        }).
                start();
    }

    /**
     * 添加wave header数据
     */
    private void addHeadData(String inFileName, String outFileName) {
        try {
            handlerWavFile = new File(outFileName);
            PcmToWavUtil pcmToWavUtil = new PcmToWavUtil(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            pcmToWavUtil.pcmToWav(inFileName, outFileName);
            // Measured from the first read to the end of conversion, so the time spent writing the
            // WAV copy is included.
            mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);
            Thread.sleep(500);
            Map<String, Object> params = new HashMap<>();
            params.put("fileUrl", handlerWavFile.getAbsolutePath());
            // Whole seconds by integer division, e.g. 2750 ms gives 2.
            params.put("currentTime", mElapsedMillis / 1000);
            // stop has already set the state to IDLE, so the completion callback reports
            // STATE_RECORD_IDLE together with the WAV path.
            recordStateListener.audioRecordState(handlerWavFile.getPath(), currentStatus);
        } catch (InterruptedException e) {
            stop();
            e.printStackTrace();
        }
    }

    public void stop() {
        // The state changes first, so the recording loop ends even when no AudioRecord exists.
        currentStatus = RecordState.STATE_RECORD_IDLE;
        if (mAudioRecord == null) {
            return;
        }
        // AudioRecord.stop throws IllegalStateException when it is not recording, so it is called
        // only in that state.
        if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            mAudioRecord.stop();
        }
        mAudioRecord.release();
    }

    /**
     * 获取音量等级，上限为maxLevel
     *
     * @param maxLevel 最大音量
     * @return 音量等级
     */
    public double getVoiceLevel(int maxLevel) {
        // Returns 0 when not recording or when volume is NaN or infinite; otherwise it returns
        // volume − 3 clamped to [0, maxLevel]. With maxLevel 7, a volume of 4.5 gives 1.5, 11
        // gives 7 and 2 gives 0. When no AudioRecord exists, or an exception occurs, it returns 1.
        try {
            if (mAudioRecord != null) {
                if (currentStatus != RecordState.STATE_RECORD_RUN) {
                    return 0;
                } else {
                    //取得录音音量并转化为浮点型
                    if (!Double.isNaN(volume) && !Double.isInfinite(volume)) {
                        if (volume - 3> 0) {
                            if (volume - 3 > maxLevel) {
                                return maxLevel;
                            } else {
                                return  volume - 3;
                            }
                        } else {
                            return 0;
                        }
                    } else {
                        return  0;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 1;
    }

    void setRecordState(RecordStateListener listener) {
        recordStateListener = listener;
    }

    public static DHCommonRecorder mInstance;
    RecordStateListener recordStateListener;

    interface RecordStateListener {
        /**
         * @param audioUrl
         * @param state
         * 回调录制state状态 & 音频地址
         */
        public void audioRecordState(String audioUrl, RecordState state);
    }
}
