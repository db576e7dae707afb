/*
 * Loads textures, atlases, particle effects, sounds and music into shared static maps, spreading
 * the work over frames. startLoading fills a frame task queue with one task per asset folder, and
 * each task walks its folder through further tasks, handing every file to a FileListener. A
 * listener either builds the asset at once, when SynchronousLoader is synchronous, or queues the
 * file on one of two AssetManagers and appends a BindingResult callback that fetches the loaded
 * asset and stores it. Those callbacks call get() on their paths, so they can run only after the
 * managers finish, which isReady reports and flushCallbacks then acts on.
 */
package app.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.assets.loaders.MusicLoader;
import app.assets.loaders.SoundLoader;
import app.audio.Music;
import app.audio.SoundEffect;
import app.collections.IterableMap;
import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.core.GameState;
import app.core.TextStyles;
import com.badlogic.gdx.files.FileHandle;
import app.game.GameGlobals;
import app.zalrirex.FrameTaskQueue;
import app.zalrirex.SingleFrameTask;
import app.loader.BytesAssetLoader;
import app.sync.SynchronousLoader;
import ui.Screen;
import app.asset2.AssetConfig;
import app.asset2.AssetGlobals;

import callback.BindingResult;

import com.badlogic.gdx.utils.Array;

import game.util.GameLog;

public class GameAssetManager extends GameGlobals {
   /**
    * Resolves internal paths; the static block gives it loaders for Pixmap and Music only.
    */
   public static AssetManager assetManager;
   /**
    * Resolves external paths. The temporary audio copies are loaded through it, with loaders for
    * Music and SoundEffect only.
    */
   public static AssetManager externalManager;
   /**
    * Set only by markInitialized; while it is true, startLoading does nothing.
    */
   public static boolean initialized = false;
   /**
    * Single images are keyed by file name without extension and atlas parts by region name, so
    * both share one key space.
    */
   public static final IterableMap<String, TextureRegion> textures;
   public static final IterableMap<String, ParticleEffect> particleEffects;
   public static final IterableMap<String, SoundEffect> sounds;
   public static final IterableMap<String, Music> musicStreams;
   public static final IterableMap<String, Music> musicEntries;
   /**
    * Pending work that must wait for the managers to finish loading; flushCallbacks and loadRegion
    * run it and then clear it.
    */
   public static PrintList<BindingResult> callbacks;
   /**
    * Created by startLoading. The queue methods dereference it, so they need startLoading to have
    * run first.
    */
   public static FrameTaskQueue taskQueue;
   public static TextureAtlas particleAtlas;
   /**
    * Set by the constructor, so the most recently constructed manager is the one that loadRegion
    * uses.
    */
   public static GameAssetManager instance;
   public GameAssetManager.FileListener textureListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(FileHandle file) {
         String name = file.name();
         AssetConfig config = AssetGlobals.config;
         // Any file that does not end in the configured png or jpg extension is ignored.
         if (name.endsWith(config.getPngExtension()) || file.name().endsWith(config.getJpgExtension())) {
            // A name that is already stored returns early, which is also how loadRegion avoids
            // reloading. Files whose path contains the configured pre-folder return without
            // logging.
            if (GameAssetManager.getTextureStore().containsKey(file.nameWithoutExtension())) {
               if (!file.path().contains(config.getPreFolder())) {
                  Features.logDebug(TextStyles.ansiGreen + "asset was loaded: " + file.path());
               }

               return;
            }

            // Asynchronous path: the raw image is queued on assetManager, where BytesAssetLoader
            // reads it, and building the Texture is deferred until the Pixmap exists.
            if (!SynchronousLoader.isSynchronous()) {
               GameAssetManager.getAssetManager().load(file.path(), Pixmap.class);
               // This callback calls get() on the queued path, so it must run only after
               // assetManager has finished, as flushCallbacks and loadRegion arrange.
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     Texture texture = new Texture(GameAssetManager.getAssetManager().get(file.path(), Pixmap.class));
                     texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                     TextureRegion region = new TextureRegion(texture);
                     GameAssetManager.getTextureStore().putNew(file.nameWithoutExtension(), region);
                  }
               });
            } else {
               // The synchronous path reads and decodes here with offset 5, while the assetManager
               // path goes through BytesAssetLoader with offset 25.
               byte[] pngData = FileLoadUtils.loadBytes(file, 5);
               Texture texture = new Texture(new Pixmap(pngData, 0, pngData.length));
               texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
               TextureRegion region = new TextureRegion(texture);
               GameAssetManager.getTextureStore().putNew(file.nameWithoutExtension(), region);
            }
         }
      }
   };
   /**
    * Takes bin-suffixed files, builds a TextureAtlas from a temp copy plus the file's numbered image
    * parts, and stores every part by name in the texture store.
    */
   public GameAssetManager.FileListener atlasListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(FileHandle file) {
         String name = file.name();
         AssetConfig config = AssetGlobals.config;
         if (name.endsWith(config.getBinExtension())) {
            if (!SynchronousLoader.isSynchronous()) {
               // The temp copy is made now and deleted only inside the callback, so it outlives
               // the asynchronous load of the parts.
               FileHandle assetFile = config.createTempFile(file);
               Array<FileHandle> files = GameAssetManager.findFiles(file);
               GameAssetManager.loadFiles(files);
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     // The Pixmaps come back in the same order that findFiles returned the parts.
                     Array pixmaps = GameAssetManager.toPixmaps(files);
                     TextureAtlas set = new PixmapAtlas(assetFile, file, pixmaps);
                     AssetGlobals.config.deleteFile(assetFile);

                     for (TextureAtlas.AtlasRegion part : set.getRegions()) {
                        GameAssetManager.getTextureStore().putNew(part.name, part);
                     }
                  }
               });
            } else {
               FileHandle assetFile = config.createTempFile(file);
               // The synchronous branch builds the atlas in one call and deletes the temp copy
               // straight away.
               TextureAtlas set = SynchronousLoader.loadModel(assetFile, file);
               config.deleteFile(assetFile);

               for (TextureAtlas.AtlasRegion part : set.getRegions()) {
                  GameAssetManager.getTextureStore().putNew(part.name, part);
               }

               // Linear filtering is set only on the texture of the first region.
               set.getRegions().get(0).getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
         }
      }
   };
   public GameAssetManager.FileListener particleListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(FileHandle file) {
         String name = file.name();
         AssetConfig config = AssetGlobals.config;
         if (name.endsWith(config.getDataExtension())) {
            // An effect whose name is already stored is skipped, so the first file with a given
            // name is the one kept.
            if (!GameAssetManager.particleEffects.containsKey(file.nameWithoutExtension())) {
               ParticleEffect effect = new ParticleEffect();
               // The effect's images are looked up in the same folder as the effect file.
               effect.load(file, file.parent());
               GameAssetManager.particleEffects.putNew(file.nameWithoutExtension(), effect);
            }
         }
      }
   };
   /**
    * Takes every file regardless of suffix and loads against particleAtlas, so it may run only after
    * queueAssets' callback has set particleAtlas.
    */
   public GameAssetManager.FileListener atlasParticleListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(FileHandle file) {
         if (!GameAssetManager.particleEffects.containsKey(file.nameWithoutExtension())) {
            ParticleEffect effect = new ParticleEffect();
            effect.load(file, GameAssetManager.getParticleAtlas());
            GameAssetManager.particleEffects.putNew(file.nameWithoutExtension(), effect);
         }
      }
   };
   /**
    * Only mp3 files. A temp copy is loaded through externalManager and stored looping under the temp
    * file's key. Exceptions at either stage are swallowed, so a failing file is simply absent from
    * musicEntries.
    */
   public GameAssetManager.FileListener musicListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(FileHandle file) {
         if (GameAssetManager.isMp3Handle(file)) {
            try {
               FileHandle tempFile = AssetGlobals.config.createTempMusic(file);
               // The temp path is resolved as an external file, because externalManager uses the
               // external resolver.
               GameAssetManager.getExternalManager().load(tempFile.path(), Music.class);
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     try {
                        Music music = GameAssetManager.getExternalManager().get(tempFile.path(), Music.class);
                        music.setLooping(true);
                        // Unlike in soundListener, the temp copy is not deleted after the get.
                        GameAssetManager.musicEntries.putNew(tempFile.nameWithoutExtension(), music);
                     } catch (Exception ignored) {
                     }
                  }
               });
            } catch (Exception ignored) {
            }
         }
      }
   };
   public GameAssetManager.FileListener soundListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(FileHandle file) {
         // Both mp3 and wav files are accepted.
         if (GameAssetManager.isAudioHandle(file)) {
            try {
               FileHandle tempFile = AssetGlobals.config.createTempSound(file);
               GameAssetManager.getExternalManager().load(tempFile.path(), SoundEffect.class);
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     try {
                        SoundEffect sound = GameAssetManager.getExternalManager().get(tempFile.path(), SoundEffect.class);
                        GameAssetManager.getSoundStore().putNew(tempFile.nameWithoutExtension(), sound);
                        // The temp copy is deleted only after the sound has been fetched; if get
                        // throws, the delete is skipped as well.
                        AssetGlobals.config.deleteFile(tempFile);
                     } catch (Exception ignored) {
                     }
                  }
               });
            } catch (Exception ignored) {
            }
         }
      }
   };
   public GameAssetManager.FileListener musicStreamListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(FileHandle file) {
         if (GameAssetManager.isAudioHandle(file)) {
            try {
               // Streams load from the internal path directly, with no temp copy, and are keyed by
               // the original file name.
               GameAssetManager.getAssetManager().load(file.path(), Music.class);
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     try {
                        Music music = GameAssetManager.getAssetManager().get(file.path(), Music.class);
                        GameAssetManager.getMusicStreams().putNew(file.nameWithoutExtension(), music);
                     } catch (Exception ignored) {
                     }
                  }
               });
            } catch (Exception ignored) {
            }
         }
      }
   };

   /**
    * loadRegion goes through instance, so a manager must be constructed before it is called.
    */
   public GameAssetManager() {
      instance = this;
   }

   public static ParticleEffect getParticleEffect(String key) {
      // A missing key goes to Globals.exitWithReason; the map is then read a second time for the
      // return value.
      if (particleEffects.get(key) == null) {
         Globals.exitWithReason(TextStyles.ansiGreen + "Not found p " + key);
      }

      return particleEffects.get(key);
   }

   public static TextureRegion getRegion(String key) {
      TextureRegion handle = textures.get(key);
      if (handle == null) {
         // A missing region is logged with its key and then Globals.exitApp is called.
         Features.logDebug(TextStyles.ansiGreen + "Not found " + key + ": " + GameLog.describeException(new RuntimeException()));
         Globals.exitApp();
      }

      return handle;
   }

   /**
    * Every part must already be queued with loadParts and finished. The result keeps the order of
    * parts, which PixmapAtlas indexes against the atlas pages.
    */
   public static final Array<Pixmap> getPixmaps(Array<FileHandle> parts) {
      Array<Pixmap> pixmaps = new Array();

      for (FileHandle file : parts) {
         // AssetManager.get throws if a path is not loaded yet, which is why every part must have
         // finished loading.
         pixmaps.add(assetManager.get(file.path(), Pixmap.class));
      }

      return pixmaps;
   }

   public static TextureRegion loadRegion(FileHandle file) {
      // In asynchronous mode the listener only queues the file, so finishLoading blocks until it
      // is decoded before the callbacks run.
      instance.textureListener.onFile(file);
      assetManager.finishLoading();

      // Runs and clears every pending callback, including those queued by other listeners, not
      // just the one added above.
      for (BindingResult callback : callbacks) {
         callback.run();
      }

      callbacks.clear();
      // If the name was already stored, the listener returned early and this returns the stored
      // region.
      return getRegion(file.nameWithoutExtension());
   }

   public static final void loadParts(Array<FileHandle> parts) {
      for (FileHandle file : parts) {
         // Each part is only queued here; nothing loads until the manager updates or finishes.
         assetManager.load(file.path(), Pixmap.class);
      }
   }

   // Parts after the first are numbered from 2 and collected until one is missing.
   public static final Array<FileHandle> findParts(FileHandle baseFile) {
      Array<FileHandle> parts = new Array();
      String basePath = baseFile.pathWithoutExtension();
      AssetConfig config = AssetGlobals.config;
      // The first part is added without checking that it exists; only later parts are probed.
      FileHandle firstPart = Globals.getInternalFile(basePath + config.getRootPath() + config.getPngExtension());
      parts.add(firstPart);
      int count = 2;

      while (true) {
         // Example with a first part dir/a: dir/a2 and dir/a3 exist but dir/a4 does not, so the
         // result is [a, a2, a3]. The search stops at the first gap even if higher numbers exist.
         FileHandle part = Globals.getInternalFile(firstPart.pathWithoutExtension() + count + AssetGlobals.config.getPngExtension());
         if (!part.exists()) {
            return parts;
         }

         parts.add(part);
         count++;
      }
   }

   public static SoundEffect getSound(String key) {
      if (sounds.get(key) == null) {
         // Unlike getRegion and getParticleEffect, a missing sound is only logged, and null is
         // returned.
         Features.logDebug(TextStyles.ansiGreen + "Not found s " + key);
      }

      return sounds.get(key);
   }

   /**
    * Same as loadFont with no image-name suffix.
    */
   public static BitmapFont loadFont(String path) {
      return loadFont(path, "");
   }

   /**
    * Blocks until the image is loaded. The font-extension data file is copied to a temp file, used
    * to build the font, then deleted. Colour markup is turned on.
    */
   public static BitmapFont loadFont(String path, String imageSuffix) {
      AssetConfig config = AssetGlobals.config;
      // The suffix applies only to the image name; the data file is always the path plus the font
      // extension.
      FileHandle image = Globals.getInternalFile(config.getFontFolder() + "/" + path + imageSuffix + config.getImageExtension());
      assetManager.load(image.path(), Pixmap.class);
      assetManager.finishLoading();
      Texture texture = new Texture(assetManager.get(image.path(), Pixmap.class));
      FileHandle data = config.createTempFile(Globals.getInternalFile(config.getFontFolder() + "/" + path + config.getFontExtension()));
      // Passing false means the font is not flipped.
      BitmapFont font = new BitmapFont(data, new TextureRegion(texture), false);
      font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      font.getData().markupEnabled = true;
      // Deleted only after the BitmapFont constructor has read it.
      config.deleteFile(data);
      return font;
   }

   public static Texture loadTexture(FileHandle file) {
      // Blocks until loaded; the Pixmap stays registered in assetManager after the Texture is made
      // from it.
      assetManager.load(file.path(), Pixmap.class);
      assetManager.finishLoading();
      return new Texture(assetManager.get(file.path(), Pixmap.class));
   }

   public static float getLoadProgress() {
      // Plain mean of the two managers' progress, each from 0 to 1; for example, 1.0 and 0.5 give
      // 0.75.
      return (assetManager.getProgress() + externalManager.getProgress()) / 2.0F;
   }

   public static void flushCallbacks() {
      // Each callback gets its asset from a manager, so this must wait until both report done. The
      // list is cleared afterwards so each callback runs once.
      for (BindingResult callback : callbacks) {
         callback.run();
      }

      callbacks.clear();
   }

   public static void markInitialized() {
      initialized = true;
   }

   /**
    * Advances both managers one step. Any exception from either manager is logged as non-fatal and reported as not ready.
    */
   public static boolean isReady() {
      try {
         // The && short-circuits, so externalManager only advances on calls where
         // assetManager.update() has returned true, that is, once assetManager has finished.
         return assetManager.update() && externalManager.update();
      } catch (Exception e) {
         Globals.logNonFatal(e);
         return false;
      }
   }

   public final void queueLoad(String path, GameAssetManager.FileListener listener) {
      // A path that does not exist is skipped silently when queued.
      FileHandle folder = Globals.getInternalFile(path);
      if (folder.exists()) {
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueFile(GameAssetManager.this, folder, listener);
            }
         });
      }
   }

   public final void queueLoadFile(FileHandle folder, GameAssetManager.FileListener listener) {
      // A directory becomes a task that lists its children; a file becomes a task that schedules
      // yet another task for its listener. For a file directly inside a queued folder, the tasks
      // run queueLoadFile on the folder, then queueLoadAll, then queueLoadFile on the file, then
      // queueCallbackLater, and onFile finally runs in a fifth task.
      if (folder.isDirectory()) {
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueFiles(GameAssetManager.this, folder, listener);
            }
         });
      } else {
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueFileNested(GameAssetManager.this, folder, listener);
            }
         });
      }
   }

   public final void queueLoadAll(FileHandle folder, GameAssetManager.FileListener listener) {
      // One task per child; subdirectories recurse through queueLoadFile, so each level of nesting
      // adds more tasks.
      for (FileHandle child : folder.list()) {
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueFile(GameAssetManager.this, child, listener);
            }
         });
      }
   }

   public final void queueCallbackLater(FileHandle folder, GameAssetManager.FileListener listener) {
      taskQueue.addTask(new SingleFrameTask() {
         @Override
         public void runOnce() {
            // The listener receives every non-directory file it reaches; filtering by extension is
            // left to the listener.
            listener.onFile(folder);
         }
      });
   }

   /**
    * Builds the image-folder set in a callback. Only after particleAtlas is set does it queue the
    * atlas folder with atlasParticleListener, which reads particleAtlas. The temp copy is deleted
    * after both steps.
    */
   public final void queueAssets() {
      AssetConfig config = AssetGlobals.config;
      FileHandle root = Globals.getInternalFile(config.getImageFolderPath());
      if (root.exists()) {
         // The temp copy made here is deleted inside the callback once the atlas is built.
         FileHandle uniqueDir = config.createTempFile(root);
         Array<FileHandle> parts = findParts(root);
         loadParts(parts);
         callbacks.add(new BindingResult() {
            @Override
            public void run() {
               Array array = GameAssetManager.toPixmaps(parts);
               GameAssetManager.setParticleAtlas(new PixmapAtlas(uniqueDir, root, array));
               AssetConfig currentConfig = AssetGlobals.config;
               GameAssetManager.queueLoadPath(GameAssetManager.this, currentConfig.getAtlasFolder(), GameAssetManager.getAtlasParticleListener(GameAssetManager.this));
               currentConfig.deleteFile(uniqueDir);
            }
         });
      } else {
         // Only reports the missing folder. No atlas is built and the atlas folder is not queued,
         // so particleAtlas stays unset.
         Features.logMissing(root.exists(), root.path());
      }
   }

   public void startLoading() {
      if (!initialized) {
         // taskQueue is created here, so the queue methods work only after this call. initialized
         // is not set here, so a second call before markInitialized replaces the queue.
         taskQueue = GameState.loadingScreen.createTaskQueue();
         taskQueue.addPendingFrames(1);
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getTextureFolder(), GameAssetManager.getTextureListener(GameAssetManager.this));
            }
         });
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getUniqueFolder(), GameAssetManager.getAtlasListener(GameAssetManager.this));
            }
         });
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getPackFolder(), GameAssetManager.getParticleListener(GameAssetManager.this));
            }
         });
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueAssetsStatic(GameAssetManager.this);
            }
         });
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getMusicFolder(), GameAssetManager.getMusicListener(GameAssetManager.this));
            }
         });
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getSfxFolder(), GameAssetManager.getSoundListener(GameAssetManager.this));
            }
         });
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               // The sfx prefix is loaded with the stream listener, so these files load from
               // internal paths into musicStreams.
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getSfxPrefix(), GameAssetManager.getMusicStreamListener(GameAssetManager.this));
            }
         });
         taskQueue.addTask(new SingleFrameTask() {
            @Override
            public void runOnce() {
               Screen.registry.reload();
            }
         });
      }
   }

   public static void setParticleAtlas(TextureAtlas atlas) {
      particleAtlas = atlas;
   }

   public static Array toPixmaps(Array parts) {
      return getPixmaps(parts);
   }

   public static void loadFiles(Array parts) {
      loadParts(parts);
   }

   public static Array findFiles(FileHandle file) {
      return findParts(file);
   }

   public static boolean isMp3Handle(FileHandle file) {
      return isMp3Path(file);
   }

   public static boolean isAudioHandle(FileHandle file) {
      return isAudioPath(file);
   }

   public static boolean isMp3Path(FileHandle file) {
      // The suffix match is case-sensitive, so a name ending in ".MP3" is not recognised.
      return file.name().endsWith(".mp3");
   }

   public static boolean isAudioPath(FileHandle file) {
      return isMp3Path(file) || file.name().endsWith(".wav");
   }

   public static FileListener getMusicStreamListener(GameAssetManager manager) {
      return manager.musicStreamListener;
   }

   public static FileListener getParticleListener(GameAssetManager manager) {
      return manager.particleListener;
   }

   public static FileListener getSoundListener(GameAssetManager manager) {
      return manager.soundListener;
   }

   public static FileListener getTextureListener(GameAssetManager manager) {
      return manager.textureListener;
   }

   public static TextureAtlas getParticleAtlas() {
      return particleAtlas;
   }

   public static FileListener getAtlasListener(GameAssetManager manager) {
      return manager.atlasListener;
   }

   public static FileListener getMusicListener(GameAssetManager manager) {
      return manager.musicListener;
   }

   public static IterableMap getMusicStreams() {
      return musicStreams;
   }

   public static FileListener getAtlasParticleListener(GameAssetManager manager) {
      return manager.atlasParticleListener;
   }

   public static IterableMap getSoundStore() {
      return sounds;
   }

   public static AssetManager getExternalManager() {
      return externalManager;
   }

   /**
    * Unlike getRegion, returns null for a missing key instead of exiting.
    */
   public static TextureRegion findRegion(String key) {
      return textures.get(key);
   }

   public static AssetManager getAssetManager() {
      return assetManager;
   }

   public static void queueFile(GameAssetManager manager, FileHandle file, GameAssetManager.FileListener listener) {
      manager.queueLoadFile(file, listener);
   }

   public static void queueFiles(GameAssetManager manager, FileHandle file, GameAssetManager.FileListener listener) {
      manager.queueLoadAll(file, listener);
   }

   public static void queueFileNested(GameAssetManager manager, FileHandle file, GameAssetManager.FileListener listener) {
      manager.queueCallbackLater(file, listener);
   }

   public static void queueAssetsStatic(GameAssetManager manager) {
      manager.queueAssets();
   }

   public static void queueLoadPath(GameAssetManager manager, String path, GameAssetManager.FileListener listener) {
      manager.queueLoad(path, listener);
   }

   public static IterableMap getTextureStore() {
      return textures;
   }

   static {
      // assetManager resolves internal files, reads textures as raw bytes through
      // BytesAssetLoader and the sfx-prefix streams through MusicLoader. externalManager resolves external files, and the temp audio copies are
      // loaded through it.
      ComponentHealth.allValid();
      InternalFileHandleResolver internalResolver = new InternalFileHandleResolver();
      // Passing false skips libGDX's default loaders, so each manager can load only the types
      // registered right after it.
      assetManager = new AssetManager(internalResolver, false);
      assetManager.setLoader(Pixmap.class, new BytesAssetLoader(internalResolver));
      assetManager.setLoader(Music.class, new MusicLoader(internalResolver));
      ExternalFileHandleResolver externalResolver = new ExternalFileHandleResolver();
      externalManager = new AssetManager(externalResolver, false);
      externalManager.setLoader(Music.class, new MusicLoader(externalResolver));
      externalManager.setLoader(SoundEffect.class, new SoundLoader(externalResolver));
      textures = new IterableMap();
      particleEffects = new IterableMap();
      sounds = new IterableMap();
      musicStreams = new IterableMap();
      musicEntries = new IterableMap();
      callbacks = new PrintList();
   }

   public interface FileListener {
      /**
       * Receives every file the queue methods reach; each implementation decides by extension
       * whether to act.
       */
      void onFile(FileHandle assetFile);
   }
}
