// Stands in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech), which needs the vendor's service and
// native library: a plain stand-in that lets the classroom's subtitles code run; it recognises nothing.
package com.microsoft.cognitiveservices.speech.util;

import java.util.ArrayList;
import java.util.List;

/** The listeners of one kind of recognizer event. */
public class EventHandlerImpl<T> {
    /** One listener: the recognizer that sent the event and the event. */
    public interface EventHandler<T> {
        void onEvent(Object sender, T e);
    }

    private final List<EventHandler<T>> listeners = new ArrayList<>();

    public void addEventListener(EventHandler<T> listener) {
        listeners.add(listener);
    }

    /** Hands the event to every listener. */
    public void fireEvent(Object sender, T e) {
        for (EventHandler<T> listener : new ArrayList<>(listeners)) listener.onEvent(sender, e);
    }
}
