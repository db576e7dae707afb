package logging;

/**
 * One shared logger for the network helpers, writing through java.util.logging.
 */
public class Logger {
    public static final Logger instance = new Logger();

    public final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("net.jalvovia");

    public static Logger getInstance() {
        return instance;
    }

    public void info(String message) {
        logger.info(message);
    }
}
