/*
 * Null checks that throw NullPointerException; the message object is turned into a string only
 * when the check fails.
 */
package app.util;

import java.util.Objects;

public final class Preconditions {
  public static <T> T requireNonNull(T obj) {
    return Objects.requireNonNull(obj);
  }

  public static <T> T requireNonNullWithMessage(T obj, Object message) {
    if (obj == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    return obj;
  }
}
