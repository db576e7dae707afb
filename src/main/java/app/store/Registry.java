/*
 * Holds the SaveData entries that typed keys index into. load parses the entries from a cache file
 * through TYPE and registers the registry with TextKeys. It then compares a signature file against
 * a hash of the serialized entries and exits the app if a file is missing or the entry count is
 * off. After loading, each getter reads one field of the entry at its key's index through entryAt.
 */
package app.store;

import app.asset.FileLoadUtils;
import app.codec.Serializer;
import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.Features;
import app.core.Globals;
import app.core.TextStyles;
import app.game.TextKeys;
import app.save.SaveData;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;
import app.tile.RemoteFloatKey;
import app.tile.TextKey;
import app.tile.FloatKey;
import app.tile.NamedIntKey;
import app.tile.IntKey;
import core.HashUtil;
import json.ConvertedField;
import com.badlogic.gdx.files.FileHandle;
import ui.Screen;

/**
 * Stores all {@link SaveData} {@link #entries}.
 *
 * <p>Loads {@link #entries} from {@link Globals#getCacheFile} and uses a signature to make sure
 * they are not modified in any way.
 */
public class Registry {

  static {
    ComponentHealth.allValid();
  }

  /**
   * A single field binding maps the entries list, so parse and format act on that list alone.
   */
  public static final FieldSerializer<Registry> TYPE =
      new FieldSerializer<Registry>(Registry.class) {
        @Override
        public void declareFields(PrintList<FieldBinding<Registry>> fields) {
          fields.add(
              new ConvertedField<Registry, PrintList<SaveData>>(
                  Features.resolveString("", -1), Features.listOf(SaveData.SCHEMA)) {
                @Override
                public PrintList<SaveData> getValue(Registry object) {
                  return object.entries;
                }

                @Override
                public void setValue(Registry object, PrintList<SaveData> value) {
                  object.entries = value;
                }
              });
        }
      };

  public PrintList<SaveData> entries = new PrintList<>();

  /**
   * A mismatch or a missing signature file prints the freshly computed signature and ends the app;
   * only an exact string match lets startup continue.
   */
  public void checkSignature() {
    FileHandle file = Globals.getCacheFile(Features.resolveString("", -3));
    String sig = computeSignature();
    if (file.exists()) {
      final String old = new String(FileLoadUtils.loadBytes(file, 20));
      if (!old.equals(sig)) {
        Features.print(TextStyles.ansiGreen + sig);

        Globals.exitApp();
      }
    } else {
      Features.print(TextStyles.ansiGreen + sig);
      Globals.exitWithReason(Features.resolveString("", -3));
    }
  }

  /**
   * An out-of-range index, or any other exception from get, is fatal in strict mode and only
   * logged otherwise; in that case null is returned, and the getters below then throw when reading
   * a field from it.
   */
  public final SaveData entryAt(int value) {
    try {
      return entries.get(value);
    } catch (Exception e) {
      if (Features.isStrict()) {
        Features.printWithLevel(
            TextStyles.ansiGreen + Features.resolveString("", 1) + value,
            2);
        Globals.exitApp();
      } else {
        Globals.logNonFatal(
            new RuntimeException(
                TextStyles.ansiGreen + Features.resolveString("", 1) + value));
      }
    }
    return null;
  }

  public void load() {
    // When the cache check is skipped, keys are registered against the current entries with no
    // file read and no verification.
    if (Screen.registry.skipsCacheCheck()) {
      TextKeys.register(this);
    } else {
      String error = "";
      boolean fail = false;

      FileHandle file = Globals.getCacheFile(Features.resolveString("", -2));
      if (file.exists()) {
        byte[] bytes = FileLoadUtils.loadBytes(file, 20);
        String contents = new String(bytes);

        Registry cache = TYPE.parse(contents);
        entries = cache.entries;
      } else {
        error += Features.resolveString("", -2);
        fail = true;
      }

      // Registration and the signature check still run when the cache file was missing, with
      // entries left as the empty list.
      TextKeys.register(this);
      checkSignature();

      // every registered key needs exactly one stored entry
      if (entries.size() != TextKeys.table.template.value + 1) {
        error += "";
        fail = true;
      }

      // Exits once, after both checks, if either of them failed.
      if (fail) {
        Globals.exitWithReason(error);
      }
    }
  }

  /** Hashes the serialized form of this registry. */
  public final String computeSignature() {
    final Serializer type = TYPE;

    // The signature is two hashes of the serialized form joined together.
    return HashUtil.hashOf(type.format(this) + "") + HashUtil.hashOf(type.format(this));
  }

  /**
   * Both float key kinds read ratio, both int key kinds read count, and the text lookups read
   * name, each at the index held in the key's value.
   */
  public final float getFloat(FloatKey source) {
    return entryAt(source.value).ratio;
  }

  public final float getFloat(RemoteFloatKey source) {
    return entryAt(source.value).ratio;
  }

  public final int getInt(IntKey source) {
    return entryAt(source.value).count;
  }

  public final int getInt(NamedIntKey source) {
    return entryAt(source.value).count;
  }

  public final String getString(TextKey source) {
    return entryAt(source.value).name;
  }

  public final String getString(RemoteFloatKey source) {
    return entryAt(source.value).name;
  }

  public final String getString(NamedIntKey source) {
    return entryAt(source.value).name;
  }
}
