package app.event;

/**
 * How urgently an event should be sent.
 */
public enum Priority
{
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
