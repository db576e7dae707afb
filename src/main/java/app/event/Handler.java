/*
 * Callback that receives an Event together with an EventContext.
 */
package app.event;

public interface Handler<T>
{
  void handle(Event<T> event, EventContext factory);
}
