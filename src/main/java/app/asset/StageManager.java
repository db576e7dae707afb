package app.asset;

import com.badlogic.gdx.utils.viewport.FitViewport;

import app.components.ComponentHealth;
import app.core.GameState;
import com.badlogic.gdx.math.Vector3;
import app.thread.MainThreadPoster;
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
   /**
    * Must be set before a StageManager is built; the FitViewport takes the values at that moment.
    */
   public static float viewportWidth;
   public static float viewportHeight;

   /**
    * Registers itself in GameState and routes input to this stage.
    */
   public StageManager() {
      GameState.stageManager = this;
      this.stage = new ViewStage(new FitViewport(viewportWidth, viewportHeight));
      MainThreadPoster.input.setStage(this.stage);
      MainThreadPoster.input.setEnabled(true);
   }

   /**
    * Projects the mouse position through the stage camera and returns it relative to
    * GameState.center. The same Vector2 is reused and overwritten on every call.
    */
   public final Vector2 getScreenOffset() {
      this.projected = this.stage.getCamera().project(new Vector3((float) MainThreadPoster.input.getMouseX(), (float) MainThreadPoster.input.getMouseY(), 0.0F));
      Vector2 center = GameState.screenCenter;
      this.offset.x = this.projected.x - center.x;
      this.offset.y = this.projected.y - center.y;
      return this.offset;
   }

   public final void updateStage() {
      this.stage.act(MainThreadPoster.timer.getDelta());
   }

   public final void setInputProcessor(InputProcessor inputhandler) {
      this.stage.setInputProcessor(inputhandler);
   }

   public final void endFrame() {
      this.stage.endFrame();
   }

   public final void resize(int width, int height) {
      this.stage.getViewport().update(width, height);
   }
}
