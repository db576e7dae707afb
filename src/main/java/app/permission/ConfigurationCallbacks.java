/*
 * Contract for registering and unregistering callbacks that receive Android Configuration objects.
 */
package app.permission;

import android.content.res.Configuration;

import app.util.Callback;

public interface ConfigurationCallbacks {

    void addConfigurationListener(Callback<Configuration> callback);

    void removeConfigurationListener(Callback<Configuration> callback);

}
