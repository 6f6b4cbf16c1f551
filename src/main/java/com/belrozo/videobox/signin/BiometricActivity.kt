/*
 * Gates the app behind a biometric check: the activity either starts a biometric prompt or, in
 * Compose, shows a setup or retry screen with a primary button and a cancel button. Each onResume
 * rebuilds the content, choosing the screen from BiometricAuthManager.isAvailable and from the
 * isShowingPrompt flag read in onCreate. Authentication callbacks move the flow forward by
 * relaunching this activity with a different SHOW_PROMPT value and finishing the current instance,
 * or by finishing on success. Cancelling starts a logout: the activity registers as a PTUI
 * listener, and on the matching app event it clears the other in-process activities and opens
 * WelcomeActivity after a short delay.
 */
package com.belrozo.videobox.signin

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.WelcomeActivity
import com.belrozo.videobox.billing.Theme
import com.belrozo.videobox.ptapp.LogoutHandler
import com.belrozo.videobox.ptapp.PTUI
import us.zoom.proguard.ActivityClassProvider
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.BiometricAuthListener
import us.zoom.proguard.BiometricAuthManager
import us.zoom.proguard.PTUIEventListener
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 *
 * Activity that asks the user for biometric authentication
 *
 */
class BiometricActivity : ZMActivity(), BiometricAuthListener, PTUIEventListener {
    /**
     * Selects the prompt (true) or the retry screen (false) when biometrics are available; it
     * keeps true unless onCreate finds intent extras.
     */
    private var isShowingPrompt: Boolean = true

    /**
     * Finishes every other in-process activity in the stack except the root activity class and
     * this instance, so that only those two survive.
     */
    private fun finishActivity() {
        var count = getInProcessActivityCountInStack()
        if (count > 0) {
            // Converts the count into the top index; with count 3 the loop visits indices 2, 1 and
            // 0, from top to bottom.
            count--
            while (count > -1) {
                val topActivity = getInProcessActivityInStackAt(count)
                // Skips null slots, the root activity and this activity, so a back press or logout
                // never finishes the root or the caller itself.
                if (topActivity != null
                    && topActivity.javaClass != ActivityClassProvider.getRootActivityClass()
                    && topActivity != this
                ) {
                    topActivity.finish()
                }
                count--
            }
        }
    }

    companion object {
        private const val SHOW_PROMPT = "SHOW_PROMPT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When extras exist but lack SHOW_PROMPT, Bundle.getBoolean returns false, so the retry
        // screen shows; with no extras at all the default true keeps the prompt.
        intent.extras?.let {
            isShowingPrompt = it.getBoolean(SHOW_PROMPT)
        }
    }

    override fun onResume() {
        super.onResume()
        // Setting content in onResume rather than onCreate re-evaluates availability on every
        // return, for example after the user comes back from the security settings opened by the
        // OK button.
        setContent {
            if (BiometricAuthManager.isAvailable(this)) {
                when (isShowingPrompt) {
                    // The prompt path has no visible layout of its own; composing it only calls
                    // authenticate.
                    true -> BiometricPromptScreen()
                    else -> BiometricSetupScreen(
                        isRetry = true,
                        onOkClicked = {},
                        onRetryClicked = {
                            val intent = Intent(Intent(this, BiometricActivity::class.java))
                            intent.putExtra(SHOW_PROMPT, true)
                            ActivityLauncher.startActivity(this, intent)
                            finish()
                        }, onCancelClicked = {
                            this.logout()
                        }
                    )
                }
            } else {
                // Reached when biometrics are not available; OK opens the system security settings
                // so the user can enroll, and this activity stays underneath.
                BiometricSetupScreen(
                    isRetry = false,
                    onOkClicked = {
                        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                        ActivityLauncher.startActivity(this, intent)
                    }, onRetryClicked = {}, onCancelClicked = {
                        this.logout()
                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: resetting on each pause means the next resume, and its
        // recomposition, starts from a reset manager.
        BiometricAuthManager.reset()
    }

    override fun onBackPressed() {
        // Clears the other stacked activities before the default back handling closes this one.
        finishActivity()
        super.onBackPressed()
    }

    /**
     * A failed attempt swaps this instance for one with SHOW_PROMPT false, which shows the retry
     * screen; if biometrics are not enabled, the user is logged out instead.
     */
    override fun onAuthenticationFailed() {
        if (BiometricAuthManager.isEnabled()) {
            val intent = Intent(Intent(this, BiometricActivity::class.java))
            intent.putExtra(SHOW_PROMPT, false)
            ActivityLauncher.startActivity(this, intent)
            // Reset runs before finish so the new instance does not inherit the state of the
            // failed attempt.
            BiometricAuthManager.reset()
            finish()
        } else {
            this.logout()
        }
    }

    override fun onBiometricAuthenticateError(errorCode: Int, errMsg: String) {
        // Only a user cancel is handled; other error codes leave the activity as it is. The
        // relaunch adds no SHOW_PROMPT extra, so the new instance falls back to its default.
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
            val intent = Intent(this, BiometricActivity::class.java)
            ActivityLauncher.startActivity(this, intent)
            finish()
        }
    }

    override fun onBiometricAuthenticateSuccess(result: BiometricPrompt.AuthenticationResult) {
        // Success only closes this activity, which reveals whatever activity sits beneath it.
        finish()
    }

    internal fun logout() {
        BiometricAuthManager.reset()
        // Clears biometric state and sets mode 0 before logout, so the next sign-in does not
        // trigger this gate again with stale settings.
        BiometricAuthManager.setMode(0)
        // Registers before starting logout so that the app event sent when logout completes
        // reaches onPTAppEvent below.
        PTUI.getInstance().addPTUIListener(this)
        LogoutHandler.getInstance().startLogout(ZMActivity.getFrontActivity(), {}, 0)
    }

    override fun onDataNetworkStatusChanged(connected: Boolean) {}
    override fun onPTAppCustomEvent(customEvent: Int, result: Long) {}

    override fun onPTAppEvent(eventId: Int, result: Long) {
        // Acts only on event id 1; the listener is removed first so the cleanup runs once even if
        // the event repeats.
        if (eventId == 1) {
            PTUI.getInstance().removePTUIListener(this)
            finishActivity()
            val activity = this
            // WelcomeActivity is shown after 500 ms on the main looper using the global context,
            // since this activity finishes right after it.
            Handler(Looper.getMainLooper()).postDelayed({
                WelcomeActivity.show(VideoBoxApplication.getGlobalContext(), false, false)
                activity.finish()
            }, 500)
        }
    }

    /**
     * Biometric Prompt composable
     */
    @Composable
    fun BiometricPromptScreen() {
        // The prompt and its failure, error and success callbacks arrive through this activity,
        // which acts as the listener.
        Theme {}
        val reason = getString(R.string.zm_biometric_require_697820)
        BiometricAuthManager.authenticate(
            description = reason,
            activity = this,
            listener = this,
            cryptoObject = null
        )
    }

    /**
     * Retry Biometric Auth composable
     */
    @Preview(showBackground = true)
    @Composable
    fun RetryScreen() {
        // The preview passes empty lambdas so the retry layout renders without any navigation side
        // effects.
        BiometricSetupScreen(isRetry = true, {}, {}, {})
    }

    /**
     * Retry Biometric Auth composable
     */
    @Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    @Composable
    fun RetryScreenDark() {
        // Same retry layout as RetryScreen, rendered in the night UI mode.
        BiometricSetupScreen(isRetry = true, {}, {}, {})

    }

    /**
     * Biometric Auth setup
     */
    @Preview(showBackground = true)
    @Composable
    fun SetupScreen() {
        // Setup layout (isRetry false), showing the text header and the OK label instead of the
        // image and Retry.
        BiometricSetupScreen(isRetry = false, {}, {}, {})
    }

    /**
     * Biometric Auth setup
     */
    @Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    @Composable
    fun SetupScreenDark() {
        // Setup layout in the night UI mode.
        BiometricSetupScreen(isRetry = false, {}, {}, {})

    }

    /**
     * Biometric Auth setup
     */
    @Composable
    fun BiometricSetupScreen(
        isRetry: Boolean,
        onOkClicked: () -> Unit,
        onRetryClicked: () -> Unit,
        onCancelClicked: () -> Unit
    ) {
        Theme {

            // dim40 is used only as the cancel button's bottom margin; dim24 sets side margins,
            // the gap between buttons and the corner radius.
            val dim40 = dimensionResource(R.dimen.zm_margin_32dp)
            val dim24 = dimensionResource(R.dimen.zm_margin_normal)

            Surface(
                color = MaterialTheme.colorScheme.background
            ) {
                val logoHeight = dimensionResource(R.dimen.zm_wlc_join_btn_width)
                val itemHeight = dimensionResource(R.dimen.zm_item_height_normal)

                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(dimensionResource(R.dimen.zm_margin_medium))
                ) {
                    // Layout from top to bottom: the header fills the space above the OK button,
                    // OK sits dim24 above Cancel, and Cancel sits dim40 above the bottom edge.
                    val (header, okButton, cancel) = createRefs()

                    Column(modifier = Modifier.constrainAs(header) {
                        top.linkTo(parent.top)
                        bottom.linkTo(okButton.top)
                        start.linkTo(parent.start, dim24)
                        end.linkTo(parent.end, dim24)
                        // The header spans the width between the dim24 side margins and centers
                        // its content vertically within the space above the OK button.
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent

                    },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        // The retry screen shows the splash image; the setup screen shows the text
                        // that asks for biometric authentication.
                        if (isRetry) {
                            Image(
                                painter = painterResource(id = R.drawable.zm_launcher_splash),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(logoHeight)
                                    .padding(0.dp, 0.dp)
                            )
                        } else {
                            Text(
                                stringResource(R.string.zm_biometric_require_697820),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }

                    }

                    // A single button serves both modes: in retry mode it calls onRetryClicked,
                    // otherwise onOkClicked, and its label follows the same choice.
                    TextButton(
                        onClick = if (isRetry) onRetryClicked else onOkClicked,
                        modifier = Modifier
                            .constrainAs(okButton) {
                                start.linkTo(parent.start, dim24)
                                end.linkTo(parent.end, dim24)
                                bottom.linkTo(cancel.top, dim24)
                                width = Dimension.fillToConstraints
                                // Both buttons use the fixed item height, so only the header's
                                // height changes with the screen size.
                                height = Dimension.value(itemHeight)

                            },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer
                        ),
                        enabled = true,
                        shape = RoundedCornerShape(dim24),
                    ) {
                        Text(
                            text = if (isRetry) stringResource(R.string.zm_biometric_retry_697820) else stringResource(
                                R.string.zm_biometric_ok_697820
                            ),
                            color = colorResource(id = R.color.zm_v1_white),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // Cancel always calls onCancelClicked, which in this activity logs the user
                    // out in both modes.
                    TextButton(
                        onClick = onCancelClicked,
                        modifier = Modifier
                            .constrainAs(cancel) {
                                start.linkTo(parent.start, dim24)
                                end.linkTo(parent.end, dim24)
                                bottom.linkTo(parent.bottom, dim40)
                                width = Dimension.fillToConstraints
                                height = Dimension.value(itemHeight)
                            },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.zm_v2_svg_setting_option)
                        ),
                        enabled = true,
                        shape = RoundedCornerShape(dim24),
                    ) {
                        Text(
                            text = stringResource(android.R.string.cancel),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        }
    }
}
