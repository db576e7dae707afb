package app.thread;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;

/**
 * libGDX's Gdx holder under the names the game uses. Read it only after the backend has set Gdx
 * (in or after create()).
 */
public class MainThreadPoster {
   public static final MainThreadPoster instance = new MainThreadPoster();
   public static Graphics graphics = Gdx.graphics;
   public static Application platform = Gdx.app;
   public static Input haptics = Gdx.input;
   public static final Files files = new Files();
   public static final InputSource input = new InputSource();
   public static final Timer timer = new Timer();
   public static final PrefsFactory prefsFactory = new PrefsFactory();

   /** Runs the action on the render thread (Gdx.app.postRunnable). */
   public void post(Runnable action) {
      Gdx.app.postRunnable(action);
   }

   public static class Files {
      public FileHandle internal(String path) {
         return Gdx.files.internal(path);
      }

      public FileHandle external(String path) {
         return Gdx.files.external(path);
      }
   }

   public static class InputSource {
      public void setStage(Stage stage) {
         Gdx.input.setInputProcessor(stage);
      }

      public void setEnabled(boolean enabled) {
         Gdx.input.setCatchKey(Input.Keys.BACK, enabled);
      }

      public int getMouseX() {
         return Gdx.input.getX();
      }

      public int getMouseY() {
         return Gdx.input.getY();
      }
   }

   public static class Timer {
      public float getDelta() {
         return Gdx.graphics.getDeltaTime();
      }
   }

   public static class PrefsFactory {
      public Preferences getPrefs(String name) {
         return new Preferences(Gdx.app.getPreferences(name));
      }
   }
}
