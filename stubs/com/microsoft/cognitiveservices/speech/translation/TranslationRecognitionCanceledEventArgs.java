// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.CancellationErrorCode;

/** Translation stopped by an error; the code names it (e.g. "AuthenticationFailure" for an expired token). */
public class TranslationRecognitionCanceledEventArgs {
    private final CancellationErrorCode errorCode;
    private final String reason;
    private final String errorDetails;

    public TranslationRecognitionCanceledEventArgs(CancellationErrorCode errorCode, String reason, String errorDetails) {
        this.errorCode = errorCode;
        this.reason = reason;
        this.errorDetails = errorDetails;
    }

    public CancellationErrorCode getErrorCode() {
        return errorCode;
    }

    public String getReason() {
        return reason;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
