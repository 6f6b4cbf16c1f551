// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech.audio;

/** Where a recognizer takes its audio from. */
public class AudioConfig {
    private final PushAudioInputStream stream;

    private AudioConfig(PushAudioInputStream stream) {
        this.stream = stream;
    }

    public static AudioConfig fromStreamInput(PushAudioInputStream stream) {
        return new AudioConfig(stream);
    }
}
