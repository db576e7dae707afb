package heartbeat;

import java.util.List;

/**
 * The user agent to report and the dates on which heartbeats were recorded for it.
 */
public abstract class HeartBeatResult {
  public abstract String userAgent();

  public abstract List<String> usedDates();
}
