package app.event;

/**
 * What a handler is given together with an event.
 */
public interface EventContext
{
}
