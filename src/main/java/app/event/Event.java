/*
 * Abstract event with an optional integer code, a payload and a priority; of builds a SimpleEvent
 * with no code and HIGHEST priority.
 */
package app.event;

public abstract class Event<T>
{
  public abstract Integer getCode();

  public abstract T getPayload();

  public abstract Priority getPriority();

  public static <T> Event<T> of(T payload)
  {
    return new SimpleEvent<>(null, payload, Priority.HIGHEST);
  }
}
