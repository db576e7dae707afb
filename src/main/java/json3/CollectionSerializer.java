/*
 * Builds serializers that turn a JSON array into a PrintList and back, with each element handled
 * by a given item serializer or, for enums, by an EnumSerializer and an enum class. listOf and
 * enumListOf create a fresh anonymous subclass on each call. arrayOf and enumArrayOf instead hand
 * out one instance per key from serializerCache, building it on the first request.
 */
package json3;

import com.badlogic.gdx.utils.JsonValue;

import app.collections.IterableMap;
import app.collections.PrintList;
import app.components.ComponentHealth;
import serial.Serializer;

public abstract class CollectionSerializer<T> extends OptionalSerializer<PrintList<T>> {

    static {
        ComponentHealth.allValid();
    }

    public CollectionSerializer() {
        // Every list serializer created here uses the array value type.
        super(JsonValue.ValueType.array);
    }

    public static final <T> CollectionSerializer<T> listOf(Serializer<T> itemSerializer) {
        return new CollectionSerializer<T>() {
            @Override
            public PrintList<T> read(JsonValue jsonValue) {
                PrintList<T> ret = new PrintList<>();

                // Children are read in array order, so list order matches JSON order, and an empty
                // array gives an empty list.
                for (JsonValue jsonItem : jsonValue) {

                    T item = itemSerializer.readElement(jsonItem);

                    ret.add(item);
                }

                return ret;
            }

            @Override
            public void write(JsonValue jsonValue, PrintList<T> item) {

                // A null list adds no children to jsonValue.
                if (item != null)
                    for (T it : item) {
                        JsonValue jList = itemSerializer.writeElement(null, it);
                        jsonValue.addChild(jList);
                    }
            }
        };
    }

    /**
     * Static map shared by arrayOf and enumArrayOf, keyed by the item serializer instance, or by
     * the enum class for enumArrayOf, since one enum serializer serves every enum class.
     */
    public static final IterableMap<Object, CollectionSerializer> serializerCache = new IterableMap<>();

    public static final <T> CollectionSerializer<T> arrayOf(Serializer<T> itemSerializer) {


        // The first call for a serializer instance builds and stores the list serializer, and
        // later calls with that same instance return the stored object. Two distinct serializers
        // for the same element type therefore get separate entries.
        if (serializerCache.containsKey(itemSerializer)) return serializerCache.get(itemSerializer);

        serializerCache.put(itemSerializer, listOf(itemSerializer));

        return serializerCache.get(itemSerializer);
    }

    public static final <TEnum extends Enum<TEnum>> CollectionSerializer<TEnum> enumArrayOf(EnumSerializer enumSerializer, Class<TEnum> enumClass) {


        // A second request for the same enum class returns the first serializer built, even if a
        // different EnumSerializer is passed.
        if (serializerCache.containsKey(enumClass)) return serializerCache.get(enumClass);

        serializerCache.put(enumClass, enumListOf(enumSerializer, enumClass));

        return serializerCache.get(enumClass);
    }

    public static <TEnum extends Enum<TEnum>> CollectionSerializer<TEnum> enumListOf(EnumSerializer enumSerializer, Class<TEnum> enumClass) {
        return new CollectionSerializer<TEnum>() {
            @Override
            public PrintList<TEnum> read(JsonValue jsonValue) {
                PrintList<TEnum> ret = new PrintList<>();

                for (JsonValue jsonItem : jsonValue) {

                    // Unknown or null entries come back as null from parseEnum and are still
                    // added, so the list keeps one slot per array element.
                    TEnum item = enumSerializer.parseEnum(jsonItem, enumClass);

                    ret.add(item);
                }

                return ret;
            }

            @Override
            public void write(JsonValue jsonValue, PrintList<TEnum> item) {

                if (item != null)
                    for (TEnum it : item) {
                        JsonValue jList = enumSerializer.writeElement(null, it);
                        jsonValue.addChild(jList);
                    }
            }
        };
    }


}
