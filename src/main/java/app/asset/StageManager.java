/*
 * Owns the UI stage. Construction builds a ViewStage on a FitViewport sized from the static
 * viewport fields, registers it in GameState and as the input processor, and the per-frame methods
 * act, end the frame and resize through it. getScreenOffset gives the pointer position relative to
 * GameState.screenCenter.
 */
package app.asset;

import com.badlogic.gdx.utils.viewport.FitViewport;

import app.components.ComponentHealth;
import app.core.GameState;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import app.view.ViewStage;

import game.util.Vector2;

public class StageManager {
   static {
      ComponentHealth.allValid();
   }

   public ViewStage stage;
   public Vector2 offset = new Vector2();
   public Vector3 projected;
   public static float viewportWidth;
   public static float viewportHeight;

   public StageManager() {
      GameState.stageManager = this;
      // viewportWidth and viewportHeight are read only here, so they must be set before
      // construction.
      this.stage = new ViewStage(new FitViewport(viewportWidth, viewportHeight));
      Gdx.input.setInputProcessor(this.stage);
      // The Android back key is caught rather than passed on to the system.
      Gdx.input.setCatchKey(Input.Keys.BACK, true);
   }

   public final Vector2 getScreenOffset() {
      // Example: a projected point of (500, 300) with the center at (400, 240) gives an offset of
      // (100, 60). The same offset vector is returned on every call, so a caller that keeps it
      // sees it change on the next call.
      this.projected = this.stage.getCamera().project(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0.0F));
      Vector2 center = GameState.screenCenter;
      this.offset.x = this.projected.x - center.x;
      this.offset.y = this.projected.y - center.y;
      return this.offset;
   }

   public final void updateStage() {
      this.stage.act(Gdx.graphics.getDeltaTime());
   }

   public final void setInputProcessor(InputProcessor processor) {
      this.stage.setInputProcessor(processor);
   }

   public final void endFrame() {
      this.stage.endFrame();
   }

   public final void resize(int width, int height) {
      // The two-argument viewport update does not recenter the camera.
      this.stage.getViewport().update(width, height);
   }
}
