/*
 * Generic JSON serializer that reads and writes an object field by field. Subclasses list
 * FieldBinding entries in declareFields, which runs lazily the first time read or write is called.
 * read builds a fresh instance from the factory and lets each binding fill it in declared order,
 * and write lets each binding copy its field out. Every call passes the same template instance,
 * built once in the constructor, as the default to compare against.
 */
package app.serial;

import com.badlogic.gdx.utils.JsonValue;

import app.collections.PrintList;
import app.core.Features;
import functional.Factory;
import runtime.Bootstrap;

@SuppressWarnings("unchecked")
public abstract class FieldSerializer <TMainClass> extends ObjectSerializer<TMainClass>{
    static {
        Bootstrap.init();
    }

    public abstract void declareFields(PrintList<FieldBinding<TMainClass>> dst);

    public Factory<TMainClass> factory;

    public TMainClass createInstance() {
        return factory.create();
    }

    public PrintList<FieldBinding<TMainClass>> bindings;
    public TMainClass template;

    public FieldSerializer(Class<TMainClass> clazz) {
        // The reflective factory is used at once to build template, so the class must be
        // instantiable through Features.newInstance when the serializer is constructed.
        factory = () -> (TMainClass) instantiate(clazz);
        template = factory.create();
    }

    public static Object instantiate(Class clazz) {
        return Features.newInstance(clazz);
    }

    public FieldSerializer(Factory<TMainClass> factory) {
        this.factory = factory;
        template = factory.create();
    }

    @Override
    public TMainClass read(JsonValue source) {
        // bindings are declared lazily on first use
        if (bindings == null) {
            initBindings();
        }

        TMainClass obj = createInstance();

        for (FieldBinding<TMainClass> fb : bindings) {
            fb.readInto(obj, source, template);

        }

        return obj;
    }

    public final void initBindings() {
        // bindings is assigned before declareFields fills it, so the list is already non-null
        // while declarations are being added.
        declareFields(bindings = new PrintList<>());
    }

    @Override
    public void write(JsonValue dst, TMainClass obj) {
        if (bindings == null) {
            initBindings();
        }
        for (FieldBinding<TMainClass> b : bindings) {
            b.writeFrom(dst, obj, template);

        }
    }
}
