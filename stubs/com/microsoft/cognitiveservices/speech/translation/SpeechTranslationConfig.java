// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.SpeechConfig;

import java.util.ArrayList;
import java.util.List;

/** A SpeechConfig with the languages to translate into. */
public class SpeechTranslationConfig extends SpeechConfig {
    private final List<String> targetLanguages = new ArrayList<>();

    private SpeechTranslationConfig(String token, String region) {
        super(token, region);
    }

    public static SpeechTranslationConfig fromAuthorizationToken(String token, String region) {
        return new SpeechTranslationConfig(token, region);
    }

    public void addTargetLanguage(String language) {
        targetLanguages.add(language);
    }
}
