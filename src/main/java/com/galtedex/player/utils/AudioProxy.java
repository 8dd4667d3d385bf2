/*
 * Tracks which audio output is in use (speaker, earpiece, wired headset or Bluetooth headset) and
 * tells registered observers when it changes, as a process-wide singleton. Call init first: it
 * fetches the AudioManager and BluetoothAdapter and registers the broadcast receiver, and unInit
 * unregisters it. Headset plug and Bluetooth connection broadcasts, plus speaker toggling, go
 * through updateMode, which stores mCurrentMode and notifies observers. When no headset route is
 * left, observers get onAudioStatusReset instead. openBTHeadSet only starts Bluetooth SCO once the
 * receiver has already set the mode to MODE_BLE.
 */
package com.galtedex.player.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.melrarix.dhtracelogger.DHTraceLogger;

import java.util.Vector;

public class AudioProxy {
    private final String TAG = AudioProxy.class.getSimpleName();

    public static final int MODE_SPEAKER = 0;
    public static final int MODE_EARPIECE = 1;
    public static final int MODE_HEADSET = 2;
    public static final int MODE_BLE = 3;

    private AudioManager mAudioManager;

    /**
     * Stays -1 until the first updateMode call, so getCurrentAudioMode reports -1 before any route
     * change has been seen.
     */
    private int mCurrentMode = -1;
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Registered as a context receiver, so it runs on the main thread. It only acts on headset
     * plug and adapter connection changes. The other registered actions fall to the default
     * branch.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG:
                    // A missing extra defaults to 0, so it counts as an unplug. Any non-zero value
                    // counts as plugged in.
                    int state = intent.getIntExtra("state", 0);//0拔出，1插入
                    DHTraceLogger.INSTANCE.debug(TAG, "ACTION_HEADSET_PLUG  state---" + state);
                    if (state == 0) {
                        // On unplug, fall back to Bluetooth if the headset profile is still
                        // connected. Otherwise observers are asked to reset.
                        if (isBluetoothHeadSetConnected()) {
                            updateMode(MODE_BLE);
                        } else {
                            resetAudioStatus();
                        }
                    } else {
                        // Turn the speaker off so sound goes to the newly plugged headset. Mode is
                        // changed only when the speaker was on.
                        if (mAudioManager.isSpeakerphoneOn()) {
                            mAudioManager.setSpeakerphoneOn(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                //配合音频
                                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            } else {
                                mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                            }
                        }
                        updateMode(MODE_HEADSET);
                    }
                    break;

                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    //蓝牙适配状态改变
                    int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    DHTraceLogger.INSTANCE.debug(TAG, "ACTION_STATE_CHANGED   " + adapterState);
                    break;
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    //蓝牙连接状态改变
                    int connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED);
                    DHTraceLogger.INSTANCE.debug(TAG, "ACTION_CONNECTION_STATE_CHANGED" + connectState);
                    if (connectState == BluetoothAdapter.STATE_CONNECTED) {
                        if (mAudioManager.isSpeakerphoneOn()) {
                            mAudioManager.setSpeakerphoneOn(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                //配合音频
                                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            } else {
                                mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                            }
                        }
                        updateMode(MODE_BLE);
                    } else if (connectState == BluetoothAdapter.STATE_DISCONNECTED) {
                        // After a Bluetooth disconnect a wired headset is preferred. Observers are
                        // reset only when neither headset remains.
                        if (mAudioManager.isWiredHeadsetOn()) {
                            updateMode(MODE_HEADSET);
                        } else {
                            resetAudioStatus();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Callbacks run on the thread that made the change, which is the main thread for receiver
     * events.
     */
    public interface AudioStatusChange {
        void onAudioStatusReset();

        void onAudioModeChanged(int mode);
    }

    /**
     * Add and remove are synchronized on this instance. The notify methods copy it under the same
     * lock.
     */
    private Vector<AudioStatusChange> mObserverList = new Vector<>();

    public synchronized void addObserver(AudioStatusChange observer) {
        // Null and already-registered observers are ignored, so each observer is called at most
        // once per event.
        if (null != observer && !mObserverList.contains(observer)) {
            this.mObserverList.add(observer);
        }
    }

    public synchronized void deleteObserver(AudioStatusChange observer) {
        if (null != observer) {
            this.mObserverList.removeElement(observer);
        }
    }

    /**
     * Copying under the lock lets an observer add or remove itself inside a callback. Iterating
     * from the end notifies the most recently added observer first.
     */
    public void notifyObservers(int mode) {
        Object[] arrLocal;
        synchronized (this) {
            arrLocal = mObserverList.toArray();
        }

        for (int i = arrLocal.length - 1; i >= 0; i--) {
            ((AudioStatusChange) arrLocal[i]).onAudioModeChanged(mode);
        }
    }

    private AudioProxy() {

    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation thread-safe.
     */
    private static class Instance {
        static AudioProxy sProxy = new AudioProxy();
    }

    public static AudioProxy getInstance() {
        return Instance.sProxy;
    }

    /**
     * Most methods use mAudioManager without a null check, so they need this to have run first.
     */
    public void init(Context context) {
        this.mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // BluetoothManager exists only from API 18, so older versions use the static default
        // adapter.
        if (Build.VERSION.SDK_INT < 18) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } else {
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
        registerReceiver();
    }

    /**
     * Returns false when init has not run or focus was not granted. It requests lasting focus, not
     * transient.
     */
    public boolean requestFocus(int stream, AudioManager.OnAudioFocusChangeListener listener) {
        return null != mAudioManager && mAudioManager.requestAudioFocus(
                listener, stream, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        if (null != mAudioManager) {
            mAudioManager.abandonAudioFocus(listener);
        }
    }

    /**
     * Clears the context as well, so init must be called again before the receiver works.
     */
    public void unInit() {
        unRegisterReceiver();
    }

    public int getCurrentAudioMode() {
        return mCurrentMode;
    }


    /**
     * Only notifies observers. mCurrentMode is left unchanged.
     */
    public void resetAudioStatus() {
        Object[] arrLocal;
        synchronized (this) {
            arrLocal = mObserverList.toArray();
        }

        for (int i = arrLocal.length - 1; i >= 0; i--) {
            ((AudioStatusChange) arrLocal[i]).onAudioStatusReset();
        }
    }

    /**
     * 打开扬声器
     *
     * @return true 操作立即返回
     */
    public boolean openSpeaker() {
        // The speaker is refused while a wired or A2DP headset is active, and false is returned.
        if (!hasHeadSet()) {
            toggleSpeaker(true);
            return true;
        } else {
            DHTraceLogger.INSTANCE.debug(TAG, "openSpeaker hasHeadSet");
            return false;
        }
    }

    /**
     * 关闭扬声器
     *
     * @return true 操作立即返回
     */
    public boolean closeSpeaker() {
        if (!hasHeadSet()) {
            toggleSpeaker(false);
            return true;
        } else {
            DHTraceLogger.INSTANCE.debug(TAG, "closeSpeaker hasHeadSet");
            return false;
        }
    }

    /**
     * Checks run in order: SCO off-call support, then a connected headset profile, then MODE_BLE.
     * Any failing check returns false.
     */
    public boolean openBTHeadSet() {
        if (!mAudioManager.isBluetoothScoAvailableOffCall()) {
            return false;
        }
        if (!isBluetoothHeadSetConnected()) {
            return false;
        }
        if (mCurrentMode != MODE_BLE) {
            DHTraceLogger.INSTANCE.debug(TAG, "current mode is mot BLE");
            return false;
        }

        // SCO is started only if it is off, so a repeat call just returns true. The 500 ms sleep
        // blocks the calling thread between setting the mode and startBluetoothSco.
        if (!mAudioManager.isBluetoothScoOn()) {
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mAudioManager.startBluetoothSco();
            DHTraceLogger.INSTANCE.debug(TAG, "startBluetoothSco");
        }

        return true;
    }

    /**
     * Returns true whether or not SCO was on, once off-call SCO is supported.
     */
    public boolean closeBTHeadSet() {
        if (!mAudioManager.isBluetoothScoAvailableOffCall()) {
            return false;
        }
        if (mAudioManager.isBluetoothScoOn()) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setBluetoothScoOn(false);
            mAudioManager.stopBluetoothSco();
            DHTraceLogger.INSTANCE.debug(TAG, "closeBTHeadSet");
        }

        return true;
    }

    /**
     * Uses a null listener on the music stream with transient, duckable focus, unlike
     * requestFocus. Passing null to abandon releases that same null-listener request.
     */
    public void toggleAudioFocus(boolean isFocus) {
        if (isFocus) {
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            DHTraceLogger.INSTANCE.debug(TAG, "requestAudioFocus");
        } else {
            mAudioManager.abandonAudioFocus(null);
            DHTraceLogger.INSTANCE.debug(TAG, "abandonAudioFocus");
        }
    }

    public boolean isSpeakerOn() {
        return mAudioManager.isSpeakerphoneOn();
    }

    /**
     * Acts only when the speaker state actually changes. Toggling to the current state neither
     * updates the mode nor notifies observers. Exceptions are logged and swallowed.
     */
    private void toggleSpeaker(boolean isOpen) {
        try {
            if (isOpen) {
                if (!mAudioManager.isSpeakerphoneOn()) {
                    mAudioManager.setSpeakerphoneOn(true);
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    DHTraceLogger.INSTANCE.debug(TAG, "setSpeakerphoneOn");
                    updateMode(MODE_SPEAKER);
                }
            } else {
                if (mAudioManager.isSpeakerphoneOn()) {
                    mAudioManager.setSpeakerphoneOn(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //配合音频
                        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                    }
                    DHTraceLogger.INSTANCE.debug(TAG, "setSpeakerphoneOn false");
                    updateMode(MODE_EARPIECE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DHTraceLogger.INSTANCE.debug(TAG, "toggleSpeaker error" + e.toString());
        }
    }

    /**
     * Observers are notified synchronously after the new mode is stored.
     */
    private void updateMode(int mode) {
        DHTraceLogger.INSTANCE.debug(TAG, "update mode :" + mode);
        mCurrentMode = mode;
        notifyObservers(mode);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        //蓝牙相关
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        //手机耳机
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        mContext.registerReceiver(mBroadcastReceiver, filter);
    }


    /**
     * The null check makes a second unInit a no-op, because the first one clears mContext.
     */
    private void unRegisterReceiver() {
        if (null != mContext) {
            mContext.unregisterReceiver(mBroadcastReceiver);
        }
        mContext = null;
    }

    /**
     * 判断是否有手机耳机或者蓝牙耳机
     *
     * @return true 有耳机
     */
    public boolean hasHeadSet() {
        // True when a wired headset or A2DP output is on, and false before init. Unlike
        // isBluetoothHeadSetConnected, this checks A2DP, not the headset profile.
        return !(null == mAudioManager || (!mAudioManager.isWiredHeadsetOn() && !mAudioManager.isBluetoothA2dpOn()));
    }

    /**
     * 蓝牙headset是否连接
     */
    private boolean isBluetoothHeadSetConnected() {
        // BLUETOOTH_CONNECT exists from Android 12 (S); older versions never grant it and need no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the headset is reported as not connected rather than queried.
            return false;
        }
        // 蓝牙耳机profile
        if (mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED) {
            return true;
        }
        return false;
    }

}
