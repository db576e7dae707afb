package events;

import java.util.concurrent.Executor;

/**
 * Lets subscribers register for the events of one type, run on the given executor.
 */
public interface Subscribable {
    <T> void subscribe(Class<T> type, Executor executor, Subscriber<? super T> subscriber);
}
