/*
 * Holds the fixed asset settings (folder paths, file extensions, signature and scramble seed). It
 * passes file work to FileUtils, and ad, store, remote-config and error calls to Globals.platform.
 * FileUtils reads the signature and seed back through Globals.config and routes each byte through
 * encodeByte and decodeByte here, which call FileUtils.shiftByte and unshiftByte. So the byte
 * transform is chosen in this class and must match for encoding and decoding.
 */
package app.asset2;

import app.components.ComponentHealth;
import app.loading.RewardCallback;
import app.util2.TaggedValue;
import app.asset.GameAssetManager;
import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class AssetConfig
  extends Globals
{
   static
  {
    ComponentHealth.allValid();
  }

  public void onInit()
  {
  }

  /**
   * True only when the middle bytes of the file decode to getSignature(); the createTemp methods
   * call it with offset 0 to decide whether to decode their copy.
   */
  public boolean isValid(FileHandle file, int extraOffSet)
  {
    return FileUtils.isValid(file, extraOffSet);
  }

  public void deleteFile(FileHandle file)
  {
    FileUtils.deleteFile(file);
  }

  /**
   * Overwrites the external file with the same path string, so the decoded bytes replace the
   * encoded ones on disk.
   */
  public void decodeFile(FileHandle file, int extraOffSet)
  {
    FileUtils.decodeFile(file, extraOffSet);
  }

  public byte[] decodeBytes(byte[] encodedFileContent, int extraOffSet)
  {
    return FileUtils.decodeBytes(encodedFileContent, extraOffSet);
  }

  public void encodeFile(FileHandle file, int extraOffSet)
  {
    FileUtils.encodeFile(file, extraOffSet);
  }

  public String getSignature()
  {
    // Its length sets how many bytes encodeBytes inserts and decodeBytes drops. Changing it breaks
    // decoding of files that are already encoded.
    return "1trieulike";
  }

  /**
   * Multiplier in FileUtils.offset; at index 0 with no extra offset the shift is 100 * 5 + 3 =
   * 503. Like the signature, changing it stops existing files from decoding.
   */
  public int getScrambleSeed()
  {
    return 100;
  }

  public void clearTemp()
  {
    FileUtils.clearTemp();
  }

  public String getRootPath()
  {
    return "";
  }

  public String getPreFolder()
  {
    return "unique/1t/pre";
  }

  public String getTextureFolder()
  {
    return "unique/1t";
  }

  /**
   * Same value as getBinExtension; getPngExtension, getImageExtension and getTextureExtension also
   * return one shared value.
   */
  public String getDataExtension()
  {
    return ".bin";
  }

  public String getPngExtension()
  {
    return ".png";
  }

  /**
   * Returns a path to a single .bin file, not a folder.
   */
  public String getImageFolderPath()
  {
    return "unique/5paa/image.bin";
  }

  public String getAtlasFolder()
  {
    return "unique/4pap";
  }

  public String getPackFolder()
  {
    return "unique/6p";
  }

  public String getPlaneName()
  {
    return "plane";
  }

  public String getSfxPrefix()
  {
    return "lsfx";
  }

  public String getSfxFolder()
  {
    return "sfx";
  }

  public String getMusicFolder()
  {
    return "unique/4m";
  }

  public String getFontFolder()
  {
    return "unique/3f";
  }

  public String getFontExtension()
  {
    return ".fnt";
  }

  public String getImageExtension()
  {
    return ".png";
  }

  public String getJpgExtension()
  {
    return ".jpg";
  }

  public String getTextureExtension()
  {
    return ".png";
  }

  public String getNamespace()
  {
    return "zdt";
  }

  public String getBinExtension()
  {
    return ".bin";
  }

  public String getUniqueFolder()
  {
    return "unique/2a";
  }

  /**
   * Shown as the app version (GameState.version).
   */
  public String getVersionString()
  {
    return "1.0";
  }

  /**
   * Internal folder of the data files read through Globals.getCacheFile.
   */
  public String getAssetDirectory()
  {
    return "data";
  }

  /**
   * These calls go to Globals.platform, which NativeBridge (Android) or the desktop launcher sets.
   * It must be set before any of them run.
   */
  public void showInterstitial()
  {
    Globals.platform.showInterstitial();
  }

  public boolean isRewardedLoaded()
  {
    return Globals.platform.isRewardedLoaded();
  }

  public void showBanner()
  {
    Globals.platform.showBanner();
  }

  public BitmapFont loadDebugFont()
  {
    return GameAssetManager.loadFont("deb");
  }

  public void reportError(Throwable exception)
  {
    Globals.platform.logException(exception);
  }

  public void hideBanner()
  {
    Globals.platform.hideBanner();
  }

  public void topAlignBanner()
  {
    Globals.platform.topAlignBanner();
  }

  /**
   * Empty here, so settings passed to it have no effect.
   */
  public void onSetting(String key, String value)
  {
  }

  public void refreshAds()
  {
    Globals.platform.refreshAds();
  }

  public void openStore()
  {
    Globals.platform.openStore();
  }

  public void showRewardedAd(RewardCallback callback)
  {
    Globals.platform.showRewardedAd(callback);
  }

  /**
   * The three config getters return the platform's TaggedValue as is.
   */
  public TaggedValue<String> getStringConfig(String name)
  {
    return Globals.platform.getStringConfig(name);
  }

  public TaggedValue<Integer> getIntConfig(String name)
  {
    return Globals.platform.getIntConfig(name);
  }

  public TaggedValue<Float> getFloatConfig(String name)
  {
    return Globals.platform.getFloatConfig(name);
  }

  /**
   * Subtracts the offset encodeByte adds; byte arithmetic wraps modulo 256, so 10 encoded at index
   * 0 becomes (byte) 513 = 1 and decodes as (byte) (1 - 503) = 10.
   */
  public byte decodeByte(byte encodedByte, int scrambleSeed, int index, int extraOffSet)
  {
    return FileUtils.unshiftByte(encodedByte, scrambleSeed, index, extraOffSet);
  }

  public byte encodeByte(byte originalByte, int scrambleSeed, int index, int extraOffSet)
  {
    return FileUtils.shiftByte(originalByte, scrambleSeed, index, extraOffSet);
  }

  /**
   * Copies the asset into an external temp folder and decodes the copy when it carries the
   * signature; createTempMusic and createTempSound do the same in their own folders.
   */
  public FileHandle createTempFile(FileHandle originalFile)
  {
    return FileUtils.createTempFile(originalFile);
  }

  public FileHandle createTempMusic(FileHandle originalFile)
  {
    return FileUtils.createTempMusic(originalFile);
  }

  public FileHandle createTempSound(FileHandle originalFile)
  {
    return FileUtils.createTempSound(originalFile);
  }
}
