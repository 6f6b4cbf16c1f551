// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech;

/** Text recognised (partly or finally). */
public class SpeechRecognitionEventArgs {
    private final SpeechRecognitionResult result;

    public SpeechRecognitionEventArgs(SpeechRecognitionResult result) {
        this.result = result;
    }

    public SpeechRecognitionResult getResult() {
        return result;
    }
}
