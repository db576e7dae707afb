package app.event;

import app.model.ValueType;

/**
 * A parameter whose value is already formatted as text, such as a number written out.
 */
public class EventParamValue extends EventParam {

    public EventParamValue(String name, String value) {
        super(name, ValueType.String, value);
    }
}
