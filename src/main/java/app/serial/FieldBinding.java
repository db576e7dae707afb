package app.serial;

import com.badlogic.gdx.utils.JsonValue;

import runtime.Bootstrap;

// binding of one named field: reads it into an object and writes it out, with a default instance for comparison
public abstract class FieldBinding<T> {
    public String name;

    static {
        Bootstrap.init();
    }

    public FieldBinding(String name) {
        this.name = name;
    }
    /**
     * def is always the owning serializer's template, the same object on every call.
     */
    public abstract void readInto(T obj, JsonValue parent, T def);
    /**
     * obj is read from, never replaced. def is the same template that readInto receives.
     */
    public abstract void writeFrom(JsonValue dst, T obj, T def);
}
