// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech.audio;

/** The format of PCM audio pushed to a recognizer. */
public class AudioStreamFormat {
    private final long samplesPerSecond;
    private final short bitsPerSample;
    private final short channels;

    private AudioStreamFormat(long samplesPerSecond, short bitsPerSample, short channels) {
        this.samplesPerSecond = samplesPerSecond;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
    }

    public static AudioStreamFormat getWaveFormatPCM(long samplesPerSecond, short bitsPerSample, short channels) {
        return new AudioStreamFormat(samplesPerSecond, bitsPerSample, channels);
    }
}
