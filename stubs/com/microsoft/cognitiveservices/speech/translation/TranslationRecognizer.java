// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech.translation;

import com.microsoft.cognitiveservices.speech.SessionEventArgs;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** Recognises and translates speech continuously; without the service it never reports any text. */
public class TranslationRecognizer {
    public final EventHandlerImpl<TranslationRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<TranslationRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<TranslationRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();
    private String token;
    private boolean running;

    public TranslationRecognizer(SpeechTranslationConfig config, AudioConfig audioConfig) {
    }

    public void setAuthorizationToken(String token) {
        this.token = token;
    }

    public Future<Void> startContinuousRecognitionAsync() {
        running = true;
        return CompletableFuture.completedFuture(null);
    }

    /** Stops recognising; the session-stopped listeners hear of it. */
    public Future<Void> stopContinuousRecognitionAsync() {
        if (running) {
            running = false;
            sessionStopped.fireEvent(this, new SessionEventArgs());
        }
        return CompletableFuture.completedFuture(null);
    }
}
