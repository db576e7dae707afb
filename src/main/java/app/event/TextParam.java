package app.event;

import app.model.ValueType;

/**
 * A parameter whose value is free text; the event log quotes it.
 */
public class TextParam extends EventParam {

    public TextParam(String name, String value) {
        super(name, ValueType.String, value);
    }
}
