package notification;

import app.collections.PrintList;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;

/**
 * The notification state saved inside the settings (Config) as a nested object.
 */
public class NotificationManager {

    public static final FieldSerializer<NotificationManager> SERIALIZER = new FieldSerializer<NotificationManager>(NotificationManager.class) {
        @Override
        public void declareFields(PrintList<FieldBinding<NotificationManager>> fields) {
        }
    };
}
