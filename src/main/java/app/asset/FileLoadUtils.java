package app.asset;

import app.asset2.AssetGlobals;
import app.components.ComponentHealth;
import app.core.Features;
import com.badlogic.gdx.files.FileHandle;
import ui.Screen;

public class FileLoadUtils extends AssetGlobals {
   static {
      ComponentHealth.allValid();
   }

   /**
    * The file is prepared before it is read, so the read sees its on-disk form after any debug
    * re-encoding.
    */
   public static final byte[] loadBytes(FileHandle file, int type) {
      prepareFile(file, type);
      return readFileBytes(file, type);
   }

   // In debug mode the file on disk is brought into the form the registry expects before it is read.
   public static void prepareFile(FileHandle file, int type) {
      if (Features.isDebugMode()) {
         if (Screen.registry.isAvailable()) {
            if (isNotDecoded(file, type)) {
               encodeFile(file, type);
            }
         } else if (shouldDecode(file, type)) {
            decodeFile(file, type);
         }
      }
   }

   public static final byte[] readFileBytes(FileHandle file, int type) {
      // When the config reports the file as valid, its raw bytes go through decode; otherwise they
      // are returned unchanged.
      if (shouldDecode(file, type)) {
         byte[] rawData = file.readBytes();
         byte[] finaldata = decode(rawData, type);
         return finaldata;
      } else {
         return file.readBytes();
      }
   }

   /**
    * Each byte is cast to a char on its own before comparing, and an empty array equals only the
    * empty string.
    */
   public static final boolean bytesEqualString(byte[] bytes, String string) {
      String newstring = "";

      for (int a = 0; a < bytes.length; a++) {
         newstring = newstring + ((char) bytes[a]);
      }

      return newstring.equals(string);
   }

   public static final void encodeFile(FileHandle file, int type) {
      AssetGlobals.config.encodeFile(file, type);
   }

   public static final boolean shouldDecode(FileHandle file, int type) {
      return AssetGlobals.config.isValid(file, type);
   }

   /**
    * Always the exact negation of shouldDecode.
    */
   public static final boolean isNotDecoded(FileHandle file, int type) {
      return !shouldDecode(file, type);
   }

   public static final byte[] decode(byte[] bytes, int mode) {
      return AssetGlobals.config.decodeSave(bytes, mode);
   }

   public static final void decodeFile(FileHandle file, int mode) {
      AssetGlobals.config.decodeFile(file, mode);
   }
}
