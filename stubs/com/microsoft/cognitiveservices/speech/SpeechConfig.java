// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech;

/** The service's access token and region, and the language spoken. */
public class SpeechConfig {
    private final String token;
    private final String region;
    private String language;

    protected SpeechConfig(String token, String region) {
        this.token = token;
        this.region = region;
    }

    public static SpeechConfig fromAuthorizationToken(String token, String region) {
        return new SpeechConfig(token, region);
    }

    public void setSpeechRecognitionLanguage(String language) {
        this.language = language;
    }
}
