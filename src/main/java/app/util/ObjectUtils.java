/*
 * Static null-tolerant equality and hashing plus null checks, each delegating to
 * java.util.Objects; the top-level equal and hash go through the nested Hashes class.
 */
package app.util;

import java.util.Objects;

public class ObjectUtils {

  public static boolean equal(Object o1, Object o2) {
    return Hashes.equal(o1, o2);
  }

  public static int hash(Object... objects) {
    return Hashes.hash(objects);
  }

  public static <T> T requireNonNull(T obj) {
    return Objects.requireNonNull(obj);
  }

  public static <T> T requireNonNullWithMessage(T obj, String message) {
    return Objects.requireNonNull(obj, message);
  }

   public static class Hashes {

    public static boolean equal(Object o1, Object o2) {
      return Objects.equals(o1, o2);
    }

    public static int hash(Object... objects) {
      return Objects.hash(objects);
    }
  }


}
