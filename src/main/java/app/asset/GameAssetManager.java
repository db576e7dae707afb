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
import app.files.AssetFile;
import app.game.GameGlobals;
import app.zalrirex.ZalriRexLoader;
import app.zalrirex.SingleZalriRex;
import app.loader.BytesAssetLoader;
import app.sync.SynchronousLoader;
import ui.Screen;
import app.asset2.AssetConfig;
import app.asset2.AssetGlobals;

import callback.BindingResult;

import com.badlogic.gdx.utils.Array;

import game.util.GameLog;

/**
 * Holds the shared asset managers and lookup maps. Folders are walked through a task queue spread
 * over frames. Listeners queue loads and add callbacks that store results once the managers have
 * finished.
 */
public class GameAssetManager extends GameGlobals {
   public static AssetManager assetManager;
   public static AssetManager soundManager2;
   public static boolean initialized = false;
   public static final IterableMap<String, TextureRegion> textures;
   public static final IterableMap<String, ParticleEffect> atlases;
   public static final IterableMap<String, SoundEffect> sounds;
   public static final IterableMap<String, Music> musicStreams;
   public static final IterableMap<String, Music> musicEntries;
   public static PrintList<BindingResult> callbacks;
   public static ZalriRexLoader taskQueue;
   public static TextureAtlas pendingLoad;
   public static GameAssetManager instance;
   /**
    * Takes only files ending in the config's png or jpg suffix. Asynchronous mode queues the load
    * and builds the texture in a callback; synchronous mode reads and builds it immediately.
    */
   public GameAssetManager.FileListener textureListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(AssetFile file) {
         String name = file.getName();
         AssetConfig config = AssetGlobals.config;
         if (name.endsWith(config.getPngExtension()) || file.getName().endsWith(config.getJpgExtension())) {
            // A key already in the texture store is never loaded again; the skip is logged only
            // for paths outside the pre folder.
            if (GameAssetManager.getTextureStore().containsKey(file.getKey())) {
               if (!file.getPath().contains(config.getPreFolder())) {
                  Features.logDebug(TextStyles.ansiGreen + "asset was loaded: " + file.getPath());
               }

               return;
            }

            if (!SynchronousLoader.isSynchronous()) {
               GameAssetManager.getAssetManager().load(file.getPath(), Pixmap.class);
               // This callback calls get() on the queued path, so it must run only after
               // assetManager has finished, as flushCallbacks and getFileHandleFor arrange.
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     Texture texture = new Texture(GameAssetManager.getAssetManager().get(file.getPath(), Pixmap.class));
                     texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                     TextureRegion region = new TextureRegion(texture);
                     GameAssetManager.getTextureStore().putNew(file.getKey(), region);
                  }
               });
            } else {
               byte[] pngData = FileLoadUtils.loadBytes(file, 5);
               Texture texture = new Texture(new Pixmap(pngData, 0, pngData.length));
               texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
               TextureRegion region = new TextureRegion(texture);
               GameAssetManager.getTextureStore().putNew(file.getKey(), region);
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
      public void onFile(AssetFile file) {
         String name = file.getName();
         AssetConfig config = AssetGlobals.config;
         if (name.endsWith(config.getBinExtension())) {
            if (!SynchronousLoader.isSynchronous()) {
               // The temp copy must outlive the callback, which builds the set from it and deletes
               // it only afterwards.
               AssetFile assetFile = config.createTempFile(file);
               Array<AssetFile> files = GameAssetManager.findFiles(file);
               GameAssetManager.loadFiles(files);
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     Array models = GameAssetManager.toModels(files);
                     TextureAtlas set = new AnimationBuilder(assetFile, file, models);
                     AssetGlobals.config.deleteFile(assetFile);

                     for (TextureAtlas.AtlasRegion part : set.getRegions()) {
                        GameAssetManager.getTextureStore().putNew(part.name, part);
                     }
                  }
               });
            } else {
               AssetFile assetFile = config.createTempFile(file);
               TextureAtlas set = SynchronousLoader.loadModel(assetFile, file);
               config.deleteFile(assetFile);

               for (TextureAtlas.AtlasRegion part : set.getRegions()) {
                  GameAssetManager.getTextureStore().putNew(part.name, part);
               }

               ((TextureAtlas.AtlasRegion) set.getRegions().get(0)).getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
            }
         }
      }
   };
   /**
    * Data-suffixed files become atlas entries; an existing key is kept and the file is not read
    * again.
    */
   public GameAssetManager.FileListener regionListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(AssetFile file) {
         String name = file.getName();
         AssetConfig config = AssetGlobals.config;
         if (name.endsWith(config.getDataExtension())) {
            if (!GameAssetManager.atlases.containsKey(file.getKey())) {
               ParticleEffect dataFile = new ParticleEffect();
               dataFile.load(file, file.getDirectory());
               GameAssetManager.atlases.putNew(file.getKey(), dataFile);
            }
         }
      }
   };
   /**
    * Takes every file regardless of suffix and loads against pendingLoad, so it may run only after
    * queueAssets' callback has set pendingLoad.
    */
   public GameAssetManager.FileListener pendingRegionListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(AssetFile file) {
         if (!GameAssetManager.atlases.containsKey(file.getKey())) {
            ParticleEffect dataFile = new ParticleEffect();
            dataFile.load(file, GameAssetManager.getPendingLoad());
            GameAssetManager.atlases.putNew(file.getKey(), dataFile);
         }
      }
   };
   /**
    * Only mp3 files. A temp copy is loaded through soundManager2 and stored looping under the temp
    * file's key. Exceptions at either stage are swallowed, so a failing file is simply absent from
    * musicEntries.
    */
   public GameAssetManager.FileListener musicListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(AssetFile file) {
         if (GameAssetManager.isMp3Handle(file)) {
            try {
               AssetFile tempFile = AssetGlobals.config.createTempMusic(file);
               GameAssetManager.getSoundManager().load(tempFile.getPath(), Music.class);
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     try {
                        Music music = GameAssetManager.getSoundManager().get(tempFile.getPath(), Music.class);
                        music.setLooping(true);
                        GameAssetManager.musicEntries.putNew(tempFile.getKey(), music);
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
    * Takes mp3 and wav. The temp copy is deleted only after the sound has been fetched and stored;
    * if that throws, the copy remains.
    */
   public GameAssetManager.FileListener soundListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(AssetFile file) {
         if (GameAssetManager.isAudioHandle(file)) {
            try {
               AssetFile tempFile = AssetGlobals.config.createTempSound(file);
               GameAssetManager.getSoundManager().load(tempFile.getPath(), SoundEffect.class);
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     try {
                        SoundEffect music = GameAssetManager.getSoundManager().get(tempFile.getPath(), SoundEffect.class);
                        GameAssetManager.getSoundStore().putNew(tempFile.getKey(), music);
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
   /**
    * Loads from the original path through assetManager without a temp copy, and stores the result
    * in musicStreams.
    */
   public GameAssetManager.FileListener musicStreamListener = new GameAssetManager.FileListener() {
      @Override
      public void onFile(AssetFile file) {
         if (GameAssetManager.isAudioHandle(file)) {
            try {
               GameAssetManager.getAssetManager().load(file.getPath(), Music.class);
               GameAssetManager.callbacks.add(new BindingResult() {
                  @Override
                  public void run() {
                     try {
                        Music music = GameAssetManager.getAssetManager().get(file.getPath(), Music.class);
                        GameAssetManager.getMusicStreams().putNew(file.getKey(), music);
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
    * getFileHandleFor goes through instance, so a manager must be constructed before it is called.
    */
   public GameAssetManager() {
      instance = this;
   }

   /**
    * A missing atlas key is passed to exitWithReason before the lookup is returned.
    */
   public static ParticleEffect getSaveFile(String key) {
      if (atlases.get(key) == null) {
         Globals.exitWithReason(TextStyles.ansiGreen + "Not found p " + key);
      }

      return atlases.get(key);
   }

   /**
    * A missing texture logs a stack description and calls exitApp.
    */
   public static TextureRegion getFileHandle(String key) {
      TextureRegion handle = textures.get(key);
      if (handle == null) {
         Features.logDebug(TextStyles.ansiGreen + "Not found " + key + ": " + GameLog.describeException(new RuntimeException()));
         Globals.exitApp();
      }

      return handle;
   }

   /**
    * Every part must already be queued with loadParts and finished. The result keeps the order of
    * parts, which AnimationBuilder indexes against spec points.
    */
   public static final Array<Pixmap> loadModels(Array<AssetFile> parts) {
      Array<Pixmap> models = new Array();

      for (AssetFile file : parts) {
         Pixmap piece = assetManager.get(file.getPath(), Pixmap.class);
         models.add(piece);
      }

      return models;
   }

   /**
    * Loads one texture synchronously. It blocks until assetManager finishes, then runs and clears
    * all pending callbacks, including those queued by other listeners.
    */
   public static TextureRegion getFileHandleFor(AssetFile file) {
      instance.textureListener.onFile(file);
      assetManager.finishLoading();

      for (BindingResult callback : callbacks) {
         callback.run();
      }

      callbacks.clear();
      return getFileHandle(file.getKey());
   }

   public static final void loadParts(Array<AssetFile> parts) {
      for (AssetFile file : parts) {
         assetManager.load(file.getPath(), Pixmap.class);
      }
   }

   // Parts after the first are numbered from 2 and collected until one is missing.
   public static final Array<AssetFile> findParts(AssetFile baseFile) {
      Array<AssetFile> parts = new Array();
      String basePath = baseFile.getPathWithoutExt();
      AssetConfig config = AssetGlobals.config;
      AssetFile firstPart = Globals.getInternalFile(basePath + config.getRootPath() + config.getPngExtension());
      // The first part is added without checking that it exists.
      parts.add(firstPart);
      int count = 2;

      while (true) {
         // If the first part is P plus extension, later parts are P2, P3 and so on. A gap at P4
         // ends the scan even if P5 exists.
         AssetFile part = Globals.getInternalFile(firstPart.getPathWithoutExt() + count + AssetGlobals.config.getPngExtension());
         if (!part.exists()) {
            return parts;
         }

         parts.add(part);
         count++;
      }
   }

   /**
    * A missing sound is only logged, and null is returned.
    */
   public static SoundEffect getSound(String key) {
      if (sounds.get(key) == null) {
         Features.logDebug(TextStyles.ansiGreen + "Not found s " + key);
      }

      return sounds.get(key);
   }

   /**
    * Same as createSpriteSheet with no file-name suffix.
    */
   public static BitmapFont getAssetFile(String path) {
      return createSpriteSheet(path, "");
   }

   /**
    * Blocks until the image is loaded. The font-extension data file is copied to a temp file, used
    * to build the model, then deleted. The sheet is set to loop.
    */
   public static BitmapFont createSpriteSheet(String path, String fileName) {
      AssetConfig config = AssetGlobals.config;
      AssetFile asset = Globals.getInternalFile(config.getFontFolder() + "/" + path + fileName + config.getImageExtension());
      assetManager.load(asset.getPath(), Pixmap.class);
      assetManager.finishLoading();
      Texture texture = new Texture(assetManager.get(asset.getPath(), Pixmap.class));
      AssetFile data = config.createTempFile(Globals.getInternalFile(config.getFontFolder() + "/" + path + config.getFontExtension()));
      BitmapFont part = new BitmapFont(data, new TextureRegion(texture), false);
      part.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
      part.getData().markupEnabled = true;
      config.deleteFile(data);
      return part;
   }

   /**
    * Blocks until this file is loaded.
    */
   public static Texture getModel(AssetFile file) {
      assetManager.load(file.getPath(), Pixmap.class);
      assetManager.finishLoading();
      return new Texture(assetManager.get(file.getPath(), Pixmap.class));
   }

   /**
    * Weights both managers equally whatever their asset counts; for example, 0.8 and 0.4 give 0.6.
    */
   public static float getLoadProgress() {
      return (assetManager.getProgress() + soundManager2.getProgress()) / 2.0F;
   }

   /**
    * Callbacks fetch loaded assets, so call this once isReady() is true. Clearing afterwards makes
    * each callback run only once.
    */
   public static void flushCallbacks() {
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
         return assetManager.update() && soundManager2.update();
      } catch (Exception e) {
         Globals.logNonFatal(e);
         return false;
      }
   }

   /**
    * A missing folder is skipped without a log; otherwise listing it is deferred to a later task.
    */
   public final void queueLoad(String path, GameAssetManager.FileListener listener) {
      AssetFile folder = Globals.getInternalFile(path);
      if (folder.exists()) {
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueFile(GameAssetManager.this, folder, listener);
            }
         });
      }
   }

   /**
    * A directory fans out one task per child. A plain file gets its own task that calls the
    * listener, so each nesting level adds another queued task.
    */
   public final void queueLoadFile(AssetFile folder, GameAssetManager.FileListener listener) {
      if (folder.isDirectory()) {
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueFiles(GameAssetManager.this, folder, listener);
            }
         });
      } else {
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueFileNested(GameAssetManager.this, folder, listener);
            }
         });
      }
   }

   /**
    * Each child goes back through queueLoadFile, so subfolders are walked recursively.
    */
   public final void queueLoadAll(AssetFile folder, GameAssetManager.FileListener listener) {
      for (AssetFile child : folder.list()) {
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueFile(GameAssetManager.this, child, listener);
            }
         });
      }
   }

   public final void queueCallbackLater(AssetFile folder, GameAssetManager.FileListener listener) {
      taskQueue.addData(new SingleZalriRex() {
         @Override
         public void runOnce() {
            listener.onFile(folder);
         }
      });
   }

   /**
    * Builds the image-folder set in a callback. Only after pendingLoad is set does it queue the
    * atlas folder with pendingRegionListener, which reads pendingLoad. The temp copy is deleted
    * after both steps.
    */
   public final void queueAssets() {
      AssetConfig config = AssetGlobals.config;
      AssetFile root = Globals.getInternalFile(config.getImageFolderPath());
      if (root.exists()) {
         AssetFile uniqueDir = config.createTempFile(root);
         Array<AssetFile> parts = findParts(root);
         loadParts(parts);
         callbacks.add(new BindingResult() {
            @Override
            public void run() {
               Array array = GameAssetManager.toModels(parts);
               GameAssetManager.setPendingLoad(new AnimationBuilder(uniqueDir, root, array));
               AssetConfig currentConfig = AssetGlobals.config;
               GameAssetManager.queueLoadPath(GameAssetManager.this, currentConfig.getAtlasFolder(), GameAssetManager.getPendingRegionListener(GameAssetManager.this));
               currentConfig.deleteFile(uniqueDir);
            }
         });
      } else {
         Features.logMissing(root.exists(), root.getPath());
      }
   }

   /**
    * Does nothing once initialized is true, but this method never sets it; markInitialized does.
    * Top-level tasks are queued in order: textures, unique folder, pack regions, image set, music,
    * sfx, sfx-prefix streams, registry reload.
    */
   public void startLoading() {
      if (!initialized) {
         taskQueue = GameState.loadingScreen.createZalriRexLoader();
         taskQueue.addPendingFrames(1);
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getTextureFolder(), GameAssetManager.getTextureListener(GameAssetManager.this));
            }
         });
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getUniqueFolder(), GameAssetManager.getAtlasListener(GameAssetManager.this));
            }
         });
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getPackFolder(), GameAssetManager.getRegionListener(GameAssetManager.this));
            }
         });
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueAssetsStatic(GameAssetManager.this);
            }
         });
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getMusicFolder(), GameAssetManager.getMusicListener(GameAssetManager.this));
            }
         });
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getSfxFolder(), GameAssetManager.getSoundListener(GameAssetManager.this));
            }
         });
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               GameAssetManager.queueLoadPath(GameAssetManager.this, AssetGlobals.config.getSfxPrefix(), GameAssetManager.getMusicStreamListener(GameAssetManager.this));
            }
         });
         // The registry reload is queued after every folder task above.
         taskQueue.addData(new SingleZalriRex() {
            @Override
            public void runOnce() {
               Screen.registry.reload();
            }
         });
      }
   }

   public static void setPendingLoad(TextureAtlas l) {
      pendingLoad = l;
   }

   public static Array toModels(Array p) {
      return loadModels(p);
   }

   public static void loadFiles(Array p) {
      loadParts(p);
   }

   public static Array findFiles(AssetFile file) {
      return findParts(file);
   }

   public static boolean isMp3Handle(AssetFile file) {
      return isMp3Path(file);
   }

   public static boolean isAudioHandle(AssetFile file) {
      return isAudioPath(file);
   }

   public static boolean isMp3Path(AssetFile file) {
      return file.getName().endsWith(".mp3");
   }

   public static boolean isAudioPath(AssetFile file) {
      return isMp3Path(file) || file.getName().endsWith(".wav");
   }

   public static FileListener getMusicStreamListener(GameAssetManager a) {
      return a.musicStreamListener;
   }

   public static FileListener getRegionListener(GameAssetManager a) {
      return a.regionListener;
   }

   public static FileListener getSoundListener(GameAssetManager a) {
      return a.soundListener;
   }

   public static FileListener getTextureListener(GameAssetManager a) {
      return a.textureListener;
   }

   public static TextureAtlas getPendingLoad() {
      return pendingLoad;
   }

   public static FileListener getAtlasListener(GameAssetManager a) {
      return a.atlasListener;
   }

   public static FileListener getMusicListener(GameAssetManager a) {
      return a.musicListener;
   }

   public static IterableMap getMusicStreams() {
      return musicStreams;
   }

   public static FileListener getPendingRegionListener(GameAssetManager a) {
      return a.pendingRegionListener;
   }

   public static IterableMap getSoundStore() {
      return sounds;
   }

   public static AssetManager getSoundManager() {
      return soundManager2;
   }

   public static TextureRegion getDataFile(String key) {
      return textures.get(key);
   }

   public static AssetManager getAssetManager() {
      return assetManager;
   }

   public static void queueFile(GameAssetManager a, AssetFile file, GameAssetManager.FileListener listener) {
      a.queueLoadFile(file, listener);
   }

   public static void queueFiles(GameAssetManager a, AssetFile file, GameAssetManager.FileListener listener) {
      a.queueLoadAll(file, listener);
   }

   public static void queueFileNested(GameAssetManager a, AssetFile file, GameAssetManager.FileListener listener) {
      a.queueCallbackLater(file, listener);
   }

   public static void queueAssetsStatic(GameAssetManager a) {
      a.queueAssets();
   }

   public static void queueLoadPath(GameAssetManager a, String path, GameAssetManager.FileListener listener) {
      a.queueLoad(path, listener);
   }

   public static IterableMap getTextureStore() {
      return textures;
   }

   static {
      // assetManager resolves internal files, reads textures as raw bytes through
      // BytesAssetLoader and the sfx-prefix streams through MusicLoader. soundManager2 resolves external files, and the temp audio copies are
      // loaded through it.
      ComponentHealth.allValid();
      InternalFileHandleResolver internalResolver = new InternalFileHandleResolver();
      assetManager = new AssetManager(internalResolver, false);
      assetManager.setLoader(Pixmap.class, new BytesAssetLoader(internalResolver));
      assetManager.setLoader(Music.class, new MusicLoader(internalResolver));
      ExternalFileHandleResolver externalResolver = new ExternalFileHandleResolver();
      soundManager2 = new AssetManager(externalResolver, false);
      soundManager2.setLoader(Music.class, new MusicLoader(externalResolver));
      soundManager2.setLoader(SoundEffect.class, new SoundLoader(externalResolver));
      textures = new IterableMap();
      atlases = new IterableMap();
      sounds = new IterableMap();
      musicStreams = new IterableMap();
      musicEntries = new IterableMap();
      callbacks = new PrintList();
   }

   public interface FileListener {
      void onFile(AssetFile assetFile);
   }
}
