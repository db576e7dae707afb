/*
 * Starts libgdx with no screen and checks that GameAssetManager loads a texture, a font and a
 * particle effect from src/main/assets and hands each out by base name. startGdx runs once for the
 * class: it loads the natives, installs GL, Application and Graphics proxies that answer with
 * defaults, points Gdx.files at AssetFolders, then creates the GameAssetManager. The last test
 * swaps the SecurityManager so that an exit call becomes an exception it can catch.
 */
package app.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxNativesLoader;

import app.core.Globals;

/** Loads placeholders from src/main/assets by the names the game asks for. */
public class GameAssetManagerTest {
   /** Gdx.files for the tests: internal files are src/main/assets, external ones a temp folder. */
   static class AssetFolders implements com.badlogic.gdx.Files {
      /**
       * Folder that external and local storage paths report; external handles resolve under it.
       */
      final File external;

      AssetFolders(File external) {
         this.external = external;
      }

      @Override
      public FileHandle getFileHandle(String path, FileType type) {
         // Only Internal and External types get a root; for the other types root is null and
         // file() falls back to FileHandle's own.
         File root = type == FileType.Internal ? new File("src/main/assets") : type == FileType.External ? external : null;
         return new FileHandle(new File(path), type) {
            @Override
            public File file() {
               // Puts the handle's relative path under the chosen root, so internal
               // "unique/1t/item_bomb.png" becomes src/main/assets/unique/1t/item_bomb.png.
               return root == null ? super.file() : new File(root, path());
            }

            @Override
            public FileHandle child(String name) {
               // Goes back through getFileHandle so a child keeps the same root mapping instead of
               // becoming a plain FileHandle.
               return getFileHandle(new File(path(), name).getPath(), type());
            }

            @Override
            public FileHandle parent() {
               File parent = new File(path()).getParentFile();
               // A top-level path has no parent file, so the empty path is used, which resolves to
               // the root folder itself.
               return getFileHandle(parent == null ? "" : parent.getPath(), type());
            }
         };
      }

      @Override public FileHandle classpath(String path) { return getFileHandle(path, FileType.Classpath); }
      @Override public FileHandle internal(String path) { return getFileHandle(path, FileType.Internal); }
      @Override public FileHandle external(String path) { return getFileHandle(path, FileType.External); }
      @Override public FileHandle absolute(String path) { return getFileHandle(path, FileType.Absolute); }
      @Override public FileHandle local(String path) { return getFileHandle(path, FileType.Local); }
      @Override public String getExternalStoragePath() { return external.getPath() + File.separator; }
      @Override public boolean isExternalStorageAvailable() { return true; }
      /**
       * Local storage shares the temporary folder with external storage.
       */
      @Override public String getLocalStoragePath() { return external.getPath() + File.separator; }
      @Override public boolean isLocalStorageAvailable() { return true; }
   }

   /** Answers every call with a default, and hands out ids, as a GL that draws nothing. */
   static Object standIn(Class<?> type) {
      // Counter in an array so the lambda can advance it; every int-returning call takes the next
      // number, 1, then 2, and so on.
      int[] ids = {1};
      return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
         Class<?> r = method.getReturnType();
         // Identity answers for hashCode and equals; without them hashCode would take a new
         // counter value on each call and equals would be false even for the proxy itself.
         if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
         if (method.getName().equals("equals")) return proxy == args[0];
         if (r == int.class) return ids[0]++;
         if (r == boolean.class) return false;
         if (r == float.class) return 0f;
         if (r == long.class) return 0L;
         // Every other return type gets null.
         return null;
      });
   }

   @BeforeClass
   public static void startGdx() throws Exception {
      GdxNativesLoader.load();
      Gdx.gl = Gdx.gl20 = (GL20) standIn(GL20.class);
      Gdx.app = (Application) standIn(Application.class);
      Gdx.graphics = (Graphics) standIn(Graphics.class);
      Gdx.files = new AssetFolders(Files.createTempDirectory("h5-external").toFile());
      new GameAssetManager();
   }

   @Test
   public void textureLoadsByItsName() {
      TextureRegion region = GameAssetManager.loadRegion(Globals.getInternalFile("unique/1t/item_bomb.png"));
      assertEquals(100, region.getRegionWidth());
      // Lookup by the base name, without folder or extension, must return the very same region
      // object, not a reload.
      assertTrue(GameAssetManager.getRegion("item_bomb") == region);
   }

   @Test
   public void fontLoadsByItsName() {
      BitmapFont font = GameAssetManager.loadFont("merkin");
      // A glyph for 'A' shows the font data was read; markup is expected to be on for a font
      // loaded this way.
      assertNotNull(font.getData().getGlyph('A'));
      assertTrue(font.getData().markupEnabled);
   }

   @Test
   public void particleEffectLoadsByItsName() {
      // The file goes straight to the particle listener, and the effect is then looked up by its
      // file name without extension.
      GameAssetManager.instance.particleListener.onFile(Globals.getInternalFile("unique/6p/qiandaolibao.bin"));
      ParticleEffect effect = GameAssetManager.getParticleEffect("qiandaolibao");
      assertEquals(1, effect.getEmitters().size);
      assertEquals(16, effect.getEmitters().first().getSprites().first().getRegionWidth());
   }

   @Test
   @SuppressWarnings("removal")
   public void missingTextureExitsTheApp() {
      SecurityManager previous = System.getSecurityManager();
      // Turns System.exit into a SecurityException carrying the status, so the test survives the
      // exit call.
      System.setSecurityManager(new SecurityManager() {
         @Override
         public void checkExit(int status) {
            throw new SecurityException("exit " + status);
         }

         // Allows every other permission, including the setSecurityManager call in finally that
         // restores the previous manager.
         @Override
         public void checkPermission(Permission perm) {
         }
      });
      try {
         GameAssetManager.getRegion("no_such_image");
         fail("a missing texture must end the app");
      } catch (SecurityException e) {
         assertEquals("exit 0", e.getMessage());
      } finally {
         System.setSecurityManager(previous);
      }
   }
}
