package events;

/**
 * Delivers an event to its subscribers.
 */
public interface Poster {
    void post(Event<?> event);
}
