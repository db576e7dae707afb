/*
 * Immutable Event whose constructor rejects a null payload or priority but allows a null code.
 * hashCode mixes the three fields with the 1000003 multiplier, a null code counting as 0, matching
 * equals treating two null codes as equal.
 */
package app.event;

import java.util.Objects;

public final class SimpleEvent<T>
  extends Event<T>
{

  public final Integer code;
  public final T payload;
  public final Priority priority;

  @Override
  public boolean equals(Object o)
  {
    if( o == this ) {
      return true;
    } else if( o instanceof Event ) {
      Event<?> that = (Event<?>) o;
      return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
        && this.payload.equals(that.getPayload())
        && this.priority.equals(that.getPriority());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode()
  {
    int h = 1;
    h *= 1000003;
    h ^= (this.code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= this.payload.hashCode();
    h *= 1000003;
    h ^= this.priority.hashCode();
    return h;
  }

  public SimpleEvent(Integer code, T payload, Priority priority)
  {
    this.code = code;
    this.payload = Objects.requireNonNull(payload, "Null payload");
    this.priority = Objects.requireNonNull(priority, "Null priority");
  }

  @Override
  public Integer getCode()
  {
    return this.code;
  }

  @Override
  public T getPayload()
  {
    return this.payload;
  }

  @Override
  public Priority getPriority()
  {
    return this.priority;
  }

  @Override
  public String toString()
  {
    return "Event{"
      + "code=" + this.code + ", "
      + "payload=" + this.payload + ", "
      + "priority=" + this.priority
      + "}";
  }
}
