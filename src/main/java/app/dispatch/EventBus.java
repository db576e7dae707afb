/*
 * Routes each posted event to the subscribers registered for its type, running each one on the
 * executor it was subscribed with. Events posted before the first drainPending are queued;
 * drainPending then swaps the queue to null under the lock and reposts them in FIFO order, and
 * from then on post dispatches at once. The type map is guarded by the instance lock, while each
 * type's listener map is concurrent.
 */
package app.dispatch;

import app.util.Preconditions;
import events.Event;
import events.Poster;
import events.Subscribable;
import events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus implements Subscribable, Poster {

    /**
     * Keyed by the exact class an event reports from getType; only synchronized methods touch this
     * HashMap, and each inner concurrent map lets post iterate listeners without holding the lock.
     */
    public final Map<Class<?>, ConcurrentHashMap<Subscriber<Object>, Executor>> subscribers = new HashMap<>();
    /** Events held back until {@link #drainPending()} is called */
    public Queue<Event<?>> pendingEvents = new ArrayDeque<>();
    public final Executor executor;

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor dispatchMethod, Subscriber<? super T> subscriber) {
        Preconditions.requireNonNull(type);
        Preconditions.requireNonNull(subscriber);
        Preconditions.requireNonNull(dispatchMethod);
        // Subscribing the same subscriber again for a type replaces its executor rather than
        // adding a second delivery.
        if (!subscribers.containsKey(type)) {
            subscribers.put(type, new ConcurrentHashMap<>());
        }
        Map<Subscriber<Object>, Executor> listeners = subscribers.get(type);
        listeners.put((Subscriber<Object>) subscriber, dispatchMethod);
    }

    public void drainPending() {
        Queue<Event<?>> events;
        synchronized(this) {
            events = pendingEvents;
            // Nulling the field switches post from queueing to direct dispatch, so a later
            // drainPending finds null and does nothing.
            if (events != null) pendingEvents = null;
        }
        if (events != null) {
            for (var event : events) {
                post(event);
            }
        }
    }

    public final synchronized Set<Map.Entry<Subscriber<Object>, Executor>> subscribersFor(Event<?> event) {
        Map<Subscriber<Object>, Executor> map = subscribers.get(event.getType());
        // This is the live entry set, so a subscribe during a post may or may not reach that loop;
        // an unknown type gives an empty set.
        return map != null ? map.entrySet()
                : Collections.emptySet();
    }

    public void post(Event<?> event) {
        Preconditions.requireNonNull(event);
        synchronized(this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }
        for (var entry : subscribersFor(event)) {
            entry.getValue().execute(() -> {
                dispatch(entry, event);
            });
        }
    }

    public static void dispatch(Map.Entry<Subscriber<Object>, Executor> entry, Event<?> event) {
        Subscriber<Object> subscriber = entry.getKey();
        subscriber.accept((Event<Object>) event);
    }
}
