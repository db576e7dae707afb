/*
 * Hands out AppSetClient instances, each a new AppSetClientImpl bound to the given context.
 */
package app.appset;

import android.content.Context;

import client.AppSetClientImpl;

public final class AppSetClientFactory {
    public static AppSetClient create(Context context) {
        return new AppSetClientImpl(context);
    }
}
