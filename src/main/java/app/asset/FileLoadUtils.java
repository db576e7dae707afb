/*
 * Reads asset bytes, first bringing the file on disk into line with the config in debug mode, then
 * returning its contents either passed through config.decodeBytes or raw, depending on
 * config.isValid. Every decision and transform is delegated to AssetGlobals.config, keyed by the
 * file and an extraOffSet that is forwarded unchanged; the loaders in this document pass 5 and 25.
 */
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

   public static final byte[] loadBytes(FileHandle file, int extraOffSet) {
      // prepareFile can rewrite the file, so it runs before the read, and readFileBytes then
      // checks shouldDecode again against the file as it now is.
      prepareFile(file, extraOffSet);
      return readFileBytes(file, extraOffSet);
   }

   // In debug mode the file on disk is brought into the form the registry expects before it is read.
   public static void prepareFile(FileHandle file, int extraOffSet) {
      // Outside debug mode nothing on disk is touched. With the registry available, a file failing
      // config.isValid is encoded; without it, a file passing config.isValid is decoded.
      if (Features.isDebugMode()) {
         if (Screen.registry.isAvailable()) {
            if (isNotDecoded(file, extraOffSet)) {
               encodeFile(file, extraOffSet);
            }
         } else if (shouldDecode(file, extraOffSet)) {
            decodeFile(file, extraOffSet);
         }
      }
   }

   public static final byte[] readFileBytes(FileHandle file, int extraOffSet) {
      // Decoding is decided on each call from the file's current state, so the same path can come
      // back raw or decoded.
      if (shouldDecode(file, extraOffSet)) {
         return decode(file.readBytes(), extraOffSet);
      } else {
         return file.readBytes();
      }
   }

   public static final boolean bytesEqualString(byte[] bytes, String string) {
      String newstring = "";

      // Each byte is cast straight to char, so negative bytes become chars from 0xFF80 upward and
      // can never match string characters 128 to 255. An empty array equals only "", and a null
      // string gives false.
      for (int a = 0; a < bytes.length; a++) {
         newstring = newstring + ((char) bytes[a]);
      }

      return newstring.equals(string);
   }

   public static final void encodeFile(FileHandle file, int extraOffSet) {
      AssetGlobals.config.encodeFile(file, extraOffSet);
   }

   public static final boolean shouldDecode(FileHandle file, int extraOffSet) {
      return AssetGlobals.config.isValid(file, extraOffSet);
   }

   public static final boolean isNotDecoded(FileHandle file, int extraOffSet) {
      // Plain negation of shouldDecode; prepareFile uses it to pick the files to encode.
      return !shouldDecode(file, extraOffSet);
   }

   public static final byte[] decode(byte[] bytes, int extraOffSet) {
      return AssetGlobals.config.decodeBytes(bytes, extraOffSet);
   }

   public static final void decodeFile(FileHandle file, int extraOffSet) {
      AssetGlobals.config.decodeFile(file, extraOffSet);
   }
}
