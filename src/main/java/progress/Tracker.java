/*
 * Keeps a value of type T in step with a preference entry: subclasses supply the serializer and
 * the tag, and the base class loads, saves, clears and logs the value. parseValue reads the stored
 * text and falls back to a fresh instance on a null result or any exception. saveValue and
 * clearValue write text wrapped in newlines, and logLine prints a cyan labelled line, showing
 * "same" when the text repeats the previous one.
 */
package progress;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.TextStyles;
import app.game.GameGlobals;
import app.serial.FieldSerializer;
import core.StringUtil;

public abstract class Tracker<T> extends GameGlobals {
    public T value;
    public String lastMessage;
    public boolean enabled;

    static {
        ComponentHealth.allValid();
    }

    public Tracker() {
        // The constructor calls the abstract createFormatter, so an override runs before subclass
        // fields are initialised and must not depend on them.
        this.value = createFormatter().createInstance();
        this.enabled = true;
        this.lastMessage = "";
    }

    public abstract FieldSerializer<T> createFormatter();
    public abstract String getTag();

    public void clearValue() {
        // The newline wrapping is removed again by stripNewlines in parseValue.
        TrackerUtils.writePreference(getTag(), "\n{}\n");
        this.value = createFormatter().parse("{}");
        logLine("Clearing", createFormatter().format(value));
    }

    public void parseValue() {
        // A key with nothing stored reads as "{}".
        String msg = StringUtil.stripNewlines(TrackerUtils.readPreference(getTag()));
        try {
            value = createFormatter().parse(msg);
            if (value == null) {
                value = createFormatter().createInstance();
            }
        }
        catch (Exception e) {
            this.value = createFormatter().createInstance();
        }
        String formatted = createFormatter().format(value);
        // The raw text is logged only when reformatting would change it.
        if (Features.isDifferent(msg, formatted)) {
            logLine("Parsing", msg);
        }
        logLine("Parsed", formatted);
    }

    public void logCurrent(String message) {
        if (Features.isLogEnabled()) {
            logLine(message, createFormatter().format(value));
        }
    }

    public final void logLine(String label, String msg) {
        // A disabled tracker returns early, so lastMessage is not updated either.
        if (!enabled) {
            return;
        }
        String padded = Features.padRight(label, 8, ' ');
        String consoleMsg = TextStyles.ansiCyan + padded + " \"" + getTag() + "\": ";
        if (Features.isDifferent(msg, lastMessage)) {
            consoleMsg += msg;
        }
        else {
            consoleMsg += "same";
        }
        Features.log(consoleMsg, 2);
        lastMessage = msg;
    }

    public void saveValue() {
        String result = createFormatter().format(value);
        TrackerUtils.writePreference(getTag(), "\n" + result + "\n");
        logLine("Saving", result);
    }

    public void disable() {
        this.enabled = false;
    }
}
