/*
 * Checks whether the device can authenticate and shows a biometric prompt hosted by a Fragment,
 * reporting the outcome through BiometricAuthCallBack. doBiometricAuth first queries
 * BiometricManager and only logs the result. It then builds the prompt with callbacks on the main
 * executor and starts it. Success, a rejected attempt and a terminal error each map to one
 * callback method, while biometricCanAuth runs a similar capability query on its own.
 */
package com.galtedex.hongdun.biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils

object BiometricAuthUtil {

    /**
     * Calls the no-argument canAuthenticate and logs a message for four of its result codes; any
     * other code matches no branch and passes silently.
     */
    fun biometricCanAuth(
        context: Context,
        callback: (String) -> Unit
    ) {
        val biometricManager = BiometricManager.from(context)
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                DHTraceLogger.debug(
                    "BiometricAuthUtil",
                    "App can authenticate using biometrics."
                )

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                DHTraceLogger.debug(
                    "BiometricAuthUtil",
                    "No biometric features available on this device."
                )

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                DHTraceLogger.debug(
                    "BiometricAuthUtil",
                    "Biometric features are currently unavailable."
                )

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                DHTraceLogger.debug(
                    "BiometricAuthUtil",
                    "No biometric features available on this device."
                )
        }

    }

    /**
     * Shows the prompt whatever canAuthenticate returns, because the check below only logs. If the
     * fragment has no context, the manager and executor are both null, no prompt is built and no
     * callback method is ever invoked.
     */
    fun doBiometricAuth(
        fragment: Fragment,
        biometricAuthCallBack: BiometricAuthCallBack
    ) {
        val biometricManager = fragment.context?.let { BiometricManager.from(it) }
        // A null manager makes the subject null, which matches no branch, so nothing is logged.
        when (biometricManager?.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                DHTraceLogger.debug(
                    "MY_APP_TAG",
                    "App can authenticate using biometrics."
                )

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                DHTraceLogger.debug(
                    "MY_APP_TAG",
                    "No biometric features available on this device."
                )

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                DHTraceLogger.debug(
                    "MY_APP_TAG",
                    "Biometric features are currently unavailable."
                )

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                DHTraceLogger.debug(
                    "MY_APP_TAG",
                    "No biometric features available on this device."
                )

        }


        var biometricPrompt: BiometricPrompt? = null

        // The main executor delivers the authentication callbacks on the main thread, so
        // BiometricAuthCallBack implementations can update UI directly.
        val executor = fragment.context?.let { ContextCompat.getMainExecutor(it) }
        if (executor != null) {
            biometricPrompt = BiometricPrompt(
                fragment, executor, object : BiometricPrompt.AuthenticationCallback() {
                    // Terminal outcome: reported when the prompt closes on an unrecoverable error
                    // or a cancellation. The message is both shown as a toast and passed on with
                    // its code.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        ToastUtils.showShortText(Utils.getApp(), errString.toString())
                        biometricAuthCallBack.authError(errorCode, errString.toString())
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        DHTraceLogger.debug(
                            "doBiometricAuth",
                            "Authentication success"
                        )
                        biometricAuthCallBack.authSucess()
                    }

                    // Fires when a biometric is read but not recognised. The prompt stays open, so
                    // authFail can be called several times before a final success or error.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        DHTraceLogger.debug(
                            "doBiometricAuth",
                            "Authentication failed"
                        )
                        biometricAuthCallBack.authFail()
                    }


                })
        }

        // Only BIOMETRIC_WEAK is allowed here, without DEVICE_CREDENTIAL, so the builder requires
        // a negative button text and build() would throw without it.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("生物识别登录")
            .setSubtitle("请使用指纹或面部识别进行身份验证")
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK
            )
            .setNegativeButtonText("取消")
            .build()
        // The ?. call does nothing when no prompt was built for lack of a context.
        biometricPrompt?.authenticate(promptInfo)
    }


    interface BiometricAuthCallBack {
        fun authError(errorCode: Int, errString: String)

        fun authSucess()

        fun authFail()
    }
}
