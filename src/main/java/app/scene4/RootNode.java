package app.scene4;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.GameState;

/**
 * The top node of a tree. It sits on the libGDX stage, so the stage's act runs its per-frame walk
 * and the stage's draw draws it.
 */
public class RootNode extends GameObject {
    static {
        ComponentHealth.allValid();
    }

    /** While set, no root updates its tree. */
    public static boolean paused;

    public RootNode(String name) {
        super(name);
        if (GameState.stageManager != null) {
            GameState.stageManager.stage.addActor(this);
        }
    }

    @Override
    public void act(float delta) {
        update(delta);
        super.act(delta);
    }

    public void update(float deltaTime) {
        updateFrame(deltaTime);
    }

    public void updateFrame(float dt) {
        if (!paused) updateAll();
    }

    /**
     * One frame of the tree: components are shown once, countdowns tick, components run their
     * per-frame work, refresh, and rigid bodies move; the queued calls run at the end.
     */
    public void updateAll() {
        applyLayout();
        scheduleShowTree();
        tickActionsTree();
        scheduleHideTree();
        refreshTree();
        updateRigidBodyTree();
        updateExtras();
        Features.runFrameQueues();
    }

    /** Places the root at the screen centre, where the game's coordinates have their origin. */
    public void applyLayout() {
        if (GameState.screenCenter != null) {
            setPositionVector(GameState.screenCenter);
        }
    }

    public void updateExtras() {
    }

    /** Index of the newest child; children added after it are the ones a screen queue scans. */
    public int countActive() {
        return getChildCount() - 1;
    }

    @Override
    public boolean isActiveInHierarchy() {
        return active;
    }

    @Override
    public boolean isVisibleInHierarchy() {
        return visible;
    }
}
