// Stand-in for the meeting SDK runtime's us.zoom.proguard.BiometricAuthListener (not available): the outcome of a biometric prompt.
package us.zoom.proguard;

import androidx.biometric.BiometricPrompt;

public interface BiometricAuthListener {
    void onAuthenticationFailed();

    void onBiometricAuthenticateError(int errorCode, String errMsg);

    void onBiometricAuthenticateSuccess(BiometricPrompt.AuthenticationResult result);
}
