package events;

/**
 * Receives the events it subscribed to.
 */
public interface Subscriber<T> {
    void accept(Event<T> event);
}
