/*
 * Sends debug lines to the shared Features log.
 */
package core;

import app.core.Features;

/** Debug log lines. */
public final class Debug {
    public static void log(String message) {
        Features.log(message);
    }
}
