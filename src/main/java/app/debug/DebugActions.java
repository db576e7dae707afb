/*
 * Builds a list of debug key bindings the first time it is needed and runs every entry on each
 * call to updateDebugActions, but only in a debug build. Each entry binds a callback to a key
 * object taken from TextStyles.defaultPainter. The callbacks change GameTime.timeScale, reload or
 * print the scene root, flip the rewarded-video flag, or delete the temporary music file and close
 * the app. Exiting with a reason clears nothing else, while resetAll also clears progress and
 * config before exiting.
 */
package app.debug;

import app.action.DebugAction;
import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;
import app.core.Globals;
import app.core.TextStyles;
import app.game.GameGlobals;
import paint.DebugKeys;
import callback.Callback;
import game.util.GameTime;

public class DebugActions extends GameGlobals {
    /**
     * Stays null until the first debug-build update; each call to initDebugActions replaces it
     * with a new list.
     */
    public static PrintList<DebugAction> debugActions;

    static {
        ComponentHealth.allValid();
    }

    public static void updateDebugActions() {
        if (Features.isDebugBuild()) {
            // Building the list lazily means a non-debug build never creates the bindings or
            // touches the painter.
            if (debugActions == null) {
                initDebugActions();
            }

            // Each bound action is run on every update, so any key check must happen inside
            // DebugAction.run.
            for (DebugAction action : debugActions) {
                action.run();
            }
        }
    }

    public static void initDebugActions() {
        debugActions = new PrintList<>();
        DebugKeys painter = TextStyles.defaultPainter;

        debugActions.add(painter.resetSpeed.bind(new Callback() {
            @Override
            public void run() {
                // Writes the field directly and does not call Features.applyTimeScale, unlike the
                // three step keys below.
                GameTime.timeScale = 1;
            }
        }));

        debugActions.add(painter.fastSpeed.bind(new Callback() {
            @Override
            public void run() {
                GameTime.timeScale = 5;
            }
        }));

        debugActions.add(painter.speedUp.bind(new Callback() {
            @Override
            public void run() {
                // The compound assignment stores the product first and then passes it on, so two
                // presses take 1 to 1.7 and then to 2.89.
                Features.applyTimeScale(GameTime.timeScale *= 1.7f);
            }
        }));

        debugActions.add(painter.speedUpAlt.bind(new Callback() {
            @Override
            public void run() {
                Features.applyTimeScale(GameTime.timeScale *= 1.7f);
            }
        }));

        debugActions.add(painter.slowDown.bind(new Callback() {
            @Override
            public void run() {
                // Divides by the same 1.7 factor, so one press undoes one speed-up, up to float
                // rounding.
                Features.applyTimeScale(GameTime.timeScale /= 1.7f);
            }
        }));

        debugActions.add(painter.reloadRenderer.bind(new Callback() {
            @Override
            public void run() {
                GameState.sceneRoot.reloadRenderer();
            }
        }));

        debugActions.add(painter.dumpGameState.bind(new Callback() {
            @Override
            public void run() {
                GameState.sceneRoot.getNode().printTree();
            }
        }));

        debugActions.add(painter.toggleWatch.bind(new Callback() {
            @Override
            public void run() {
                Globals.rewardedVideoReady = !Globals.rewardedVideoReady;
                Features.logMessage("watch ready " + Globals.rewardedVideoReady);
            }
        }));

        debugActions.add(painter.clearTempMusic.bind(new Callback() {
            @Override
            public void run() {
                Globals.pauseMusic();
                // The file is deleted while music is paused and before the exit call, so nothing
                // is left holding it open.
                Globals.getExternalFile("_tempMusic").delete();
                Globals.exitWithReason("deleting _tempMusic");
            }
        }));

        debugActions.add(painter.resetAll.bind(new Callback() {
            @Override
            public void run() {
                Globals.pauseMusic();
                Globals.getExternalFile("_tempMusic").delete();
                // Both trackers are cleared before exitApp, so the next launch starts with no
                // saved progress or config.
                Globals.progressTracker.clearValue();
                Globals.configTracker.clearValue();
                Globals.exitApp();
            }
        }));
    }
}
