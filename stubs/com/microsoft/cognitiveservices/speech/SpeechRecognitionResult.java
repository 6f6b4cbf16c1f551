// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech;

/** The text recognised so far. */
public class SpeechRecognitionResult {
    private final String text;

    public SpeechRecognitionResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
