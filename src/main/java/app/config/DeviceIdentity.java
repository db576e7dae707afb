package app.config;

import java.net.InetAddress;

/**
 * The desktop build's device id: the local IP address.
 */
public class DeviceIdentity {
    public static String deviceId() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            return "127.0.0.1";
        }
    }
}
