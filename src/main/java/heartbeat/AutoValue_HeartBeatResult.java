/*
 * Value holder for a user agent string and a list of date strings, both required non-null at
 * construction, with equality, hashing and text form built from exactly these two fields.
 */
package heartbeat;

import java.util.List;
import java.util.Objects;

public final class AutoValue_HeartBeatResult extends HeartBeatResult {
  public final String userAgent;
  public final List<String> usedDates;

  public AutoValue_HeartBeatResult(String userAgent, List<String> usedDates) {
    Objects.requireNonNull(userAgent, "Null userAgent");
    this.userAgent = userAgent;
    Objects.requireNonNull(usedDates, "Null usedDates");
    this.usedDates = usedDates;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any HeartBeatResult through its accessors, so an instance of another subclass with
    // equal fields also compares equal.
    if (o instanceof HeartBeatResult) {
      HeartBeatResult that = (HeartBeatResult) o;
      return userAgent.equals(that.userAgent()) && usedDates.equals(that.usedDates());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplication binds tighter than XOR, giving ((userAgent hash ^ 1000003) * 1000003) ^ list
    // hash, with int overflow wrapping silently.
    return (userAgent.hashCode() ^ 1000003) * 1000003 ^ usedDates.hashCode();
  }

  @Override
  public List<String> usedDates() {
    return usedDates;
  }

  @Override
  public String userAgent() {
    return userAgent;
  }

  @Override
  public String toString() {
    return "HeartBeatResult{userAgent=" + userAgent + ", usedDates=" + usedDates + "}";
  }
}
