package app.util2;

import app.components.ComponentHealth;

public class TaggedValue<T> {
   static {
      ComponentHealth.allValid();
   }

   public String key;
   public boolean isSet;
   public T value;

   public TaggedValue(String key, boolean isSet, T value) {
      this.key = key;
      this.isSet = isSet;
      this.value = value;
   }

   /**
    * empty() leaves key and value null with isSet false; of() sets isSet true and leaves key null.
    */
   public static final TaggedValue empty() {
      return new TaggedValue(null, false, null);
   }

   public static final <T> TaggedValue<T> of(T value) {
      return new TaggedValue(null, true, value);
   }
}
