package app.event;

import app.model.ValueType;

/**
 * One named, typed parameter of an analytics event. value holds an object of the class type names.
 */
public class EventParam {

    public final String name;
    public final ValueType type;
    public final Object value;

    public EventParam(String name, ValueType type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }
}
