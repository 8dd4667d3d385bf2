/*
 * Gives a web page biometric checks and a biometric prompt through the bridge engine.
 * pluginInitialize loads the dhbbiometrics.js asset into the page and then gets a fingerprint
 * manager. getType uses that manager to tell fingerprint from other biometrics. verify reads the
 * page's JSON options, and authenticate shows a BiometricPrompt on the UI thread whose callback
 * settles the promise. mCurrentPrompt is the one piece of state shared between authenticate and
 * the failed-attempt callback.
 */
package com.landatix.plugin;

import android.content.Intent;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.landatix.DHBPromise;
import com.landatix.DHBridgePlugin;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public  class DHBPluginBiometrics  extends DHBridgePlugin {

    /**
     * Labels returned by getType: fingerprint when fingerprint hardware with enrolled prints is
     * found, face for any other usable biometric, and unknown when none is usable.
     */
    public static String TYPE_FINGERPRINT = "TouchID";
    public static String TYPE_FACE = "FaceID";
    public static String TYPE_UNKNOWN = "Unknown";
    /**
     * Stays null if FingerprintManagerCompat.from throws in injectJS;
     * canAuthenticateWithFingerprint checks for that.
     */
    private FingerprintManagerCompat mFingerprintManager;
    /**
     * The prompt now shown. authenticate writes it on the UI thread, and onAuthenticationFailed
     * cancels and clears it.
     */
    BiometricPrompt mCurrentPrompt;

    /**
     * Reads the asset line by line into one string, joining the lines with no separator. It then
     * runs the string in the page and blocks the calling thread, polling every 100 ms, until the
     * engine's callback marks evaluation done.
     */
    public void injectJS()throws IOException, InterruptedException{
        InputStream inputStream = engine.getActivity().getAssets().open("dhbbiometrics.js");
        BufferedReader ymlReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder jsBuilder = new StringBuilder();
        String line;
        do{
            line = ymlReader.readLine();
            if(line != null){
                jsBuilder.append(line);
            }
        }while(line!=null);

        ymlReader.close();
        inputStream.close();
        // AtomicBoolean makes the callback's write visible to the polling loop below.
        AtomicBoolean isFinish = new AtomicBoolean(false);
        engine.evaluateJavaScript(jsBuilder.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                isFinish.set(true);
            }
        });

        while (!isFinish.get()){
            Thread.sleep(100);
        }
        // The manager is created only after the script is injected; a thrown exception is
        // swallowed and leaves the field null.
        try {
            mFingerprintManager = FingerprintManagerCompat.from(engine.getActivity());
        }catch (Exception e){

        }
    }

    @Override
    public void pluginInitialize(String params) {
        Log.d("TAG","TAG");
        // A read or interrupt failure is only printed, so the plugin stays in place without its
        // script.
        try {
            injectJS();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean isEnable() {
        BiometricManager biometricManager = BiometricManager.from(engine.getActivity());
        // 255 = BIOMETRIC_WEAK (includes BIOMETRIC_STRONG)
        return biometricManager.canAuthenticate(255) == BiometricManager.BIOMETRIC_SUCCESS;

    }

    /**
     * isEnable must pass first. Then fingerprint wins and any other usable biometric reports face:
     * a device with enrolled fingerprints returns TYPE_FINGERPRINT, one with only face unlock
     * returns TYPE_FACE.
     */
    public String getType() {
        if (isEnable()) {
            if (canAuthenticateWithFingerprint()) {
                return TYPE_FINGERPRINT;
            }
            return TYPE_FACE;
        }
        return TYPE_UNKNOWN;
    }

    /**
     * All three checks must pass; a null manager short-circuits to false.
     */
    private boolean canAuthenticateWithFingerprint() {
        //用来判断设备是否支持指纹识别
        return mFingerprintManager != null
                && mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * arg is a JSON object, and only its localizedReason key is read, as the prompt title; without
     * it a fixed default title is used. The promise is settled later from the prompt callback, not
     * before this method returns.
     */
    public void verify(String arg,DHBPromise promise) {
        Gson gson = new Gson();
        HashMap<String, Object> data = gson.fromJson(arg, HashMap.class);

        String title = "请认证";
        if(data.get("localizedReason")!=null){
            title = (String) data.get("localizedReason");
        }
        authenticate(this.engine.getActivity(), title, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {

                // ERROR_UNABLE_TO_PROCESS, ERROR_HW_NOT_PRESENT, ERROR_SECURITY_UPDATE_REQUIRED
                // leave the promise unsettled.
                switch (errorCode) {
                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                        promise.reject(new Exception("点击了negative button"));
                        break;
                    case BiometricPrompt.ERROR_UNABLE_TO_PROCESS:
                        break;
                    case BiometricPrompt.ERROR_TIMEOUT:
                        promise.reject(new Exception("验证超时"));
                        break;
                    case BiometricPrompt.ERROR_NO_SPACE:
                        promise.reject(new Exception("可用空间不足"));
                        break;

                    case BiometricPrompt.ERROR_LOCKOUT:
                        promise.reject(new Exception("失败5次，已锁定，请30秒后在试"));
                        break;
                    case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                        promise.reject(new Exception("失败次数太多，指纹验证已锁定，请改用密码，图案等方式解锁"));
                        break;
                    case BiometricPrompt.ERROR_USER_CANCELED:
                        promise.reject(new Exception("取消了指纹识别"));
                        break;
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                        promise.reject(new Exception("未注册指纹"));
                        break;
                    case BiometricPrompt.ERROR_HW_NOT_PRESENT:
                        break;
                    case BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL:
                        promise.reject(new Exception("尚未设置密码，图案等解锁方式"));
                        break;
                    case BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED:
                        break;
                    default:
                        // Codes not listed above reject with the system's own error text.
                        promise.reject(new Exception(String.valueOf(errString)));
                        break;
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                promise.resolve("ok");
            }

            // One non-matching attempt cancels the prompt and rejects the promise, so the user
            // gets no second try within the same prompt.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                if (mCurrentPrompt != null) {
                    mCurrentPrompt.cancelAuthentication();
                    mCurrentPrompt = null;
                }
                promise.reject(new Exception("验证失败，请重试"));
            }
        });
    }

    /**
     * Builds and starts the prompt on the UI thread through the engine's activity, while the
     * prompt itself is bound to the given activity. Its callbacks run on that activity's main
     * executor.
     */
    public void authenticate(final FragmentActivity activity, final String title, final BiometricPrompt.AuthenticationCallback callBack) {

        engine.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BiometricPrompt.PromptInfo dialogInfo = createUi(title);
                mCurrentPrompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callBack);
                mCurrentPrompt.authenticate(dialogInfo);
            }
        });

    }

    /**
     * The builder needs a negative button text when device credentials are not allowed. Pressing
     * that button arrives in verify as ERROR_NEGATIVE_BUTTON.
     */
    private BiometricPrompt.PromptInfo createUi(String title) {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText("取消")
                .build();
    }



    /**
     * Nothing to handle here; the prompt reports only through its callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


    }
}
