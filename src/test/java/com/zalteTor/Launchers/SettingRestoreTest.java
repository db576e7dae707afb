/*
 * Checks that the vibration setting survives when AndroidLauncher is recreated. The first activity
 * toggles the setting and is torn down. The value in memory is then reset, and a second activity
 * must load the toggled value.
 */
package com.zalteTor.Launchers;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.Globals;

@RunWith(RobolectricTestRunner.class)
public class SettingRestoreTest {

    @Test
    public void aSavedSettingIsThereAfterTheActivityIsRecreated() {
        ActivityController<AndroidLauncher> first = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidStartTest.frames(3);
        boolean before = Globals.configTracker.value.vibrationEnabled;
        // The vibration switch of the settings and pause screens.
        Globals.toggleVibration();
        first.pause().stop().destroy();

        // Resetting the value in memory means the assertion passes only if the new activity reads
        // the saved value.
        Globals.configTracker.value.vibrationEnabled = before;
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidStartTest.frames(3);
        assertNotEquals(before, Globals.configTracker.value.vibrationEnabled);
    }
}
