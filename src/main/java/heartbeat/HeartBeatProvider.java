package heartbeat;

import com.google.android.gms.tasks.Task;

/**
 * Supplies the user agent wrapped in Task rather than as a plain String.
 */
public interface HeartBeatProvider {
  Task<String> getUserAgentTask();
}
