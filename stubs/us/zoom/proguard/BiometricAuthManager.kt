// Stand-in for the meeting SDK runtime's us.zoom.proguard.BiometricAuthManager (not available): biometric
// sign-in through the served androidx.biometric BiometricPrompt; one prompt at a time until reset.
package us.zoom.proguard

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object BiometricAuthManager {
    private var mode = 0
    private var prompt: BiometricPrompt? = null

    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS

    @JvmStatic
    fun isEnabled(): Boolean = mode != 0

    @JvmStatic
    fun setMode(value: Int) {
        mode = value
    }

    @JvmStatic
    fun reset() {
        prompt?.cancelAuthentication()
        prompt = null
    }

    @JvmStatic
    fun authenticate(
        description: String,
        activity: FragmentActivity,
        listener: BiometricAuthListener,
        cryptoObject: BiometricPrompt.CryptoObject?
    ) {
        if (prompt != null) return
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                prompt = null
                listener.onBiometricAuthenticateSuccess(result)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                prompt = null
                listener.onBiometricAuthenticateError(errorCode, errString.toString())
            }

            override fun onAuthenticationFailed() {
                listener.onAuthenticationFailed()
            }
        }
        val p = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
        prompt = p
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(description)
            .setNegativeButtonText(activity.getString(android.R.string.cancel))
            .build()
        if (cryptoObject != null) p.authenticate(info, cryptoObject) else p.authenticate(info)
    }
}
