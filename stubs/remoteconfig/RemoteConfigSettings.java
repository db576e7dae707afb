// Stand-in for Firebase's FirebaseRemoteConfigSettings under the renamed name the code uses.
package remoteconfig;

public class RemoteConfigSettings {

    public static class RemoteConfigSettingsBuilder {
        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
