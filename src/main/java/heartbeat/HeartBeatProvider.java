package heartbeat;

import e9.i_2;

/**
 * Supplies the user agent wrapped in i_2 rather than as a plain String.
 */
public interface HeartBeatProvider {
  i_2<String> getUserAgentTask();
}
