// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** Recognises speech from an audio input continuously; without the service it never reports any text. */
public class SpeechRecognizer {
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionCanceledEventArgs> canceled = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();
    private String token;
    private boolean running;

    public SpeechRecognizer(SpeechConfig config, AudioConfig audioConfig) {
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
