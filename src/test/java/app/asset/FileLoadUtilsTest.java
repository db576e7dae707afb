/*
 * Reads files through FileLoadUtils.readFileBytes with Gdx.files set to
 * GameAssetManagerTest.AssetFolders, so internal handles come from src/main/assets and external
 * ones from a new temporary folder.
 */
package app.asset;

import static org.junit.Assert.assertArrayEquals;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;

import app.asset2.FileUtils;
import app.core.Globals;
import com.badlogic.gdx.files.FileHandle;

/** The two read paths: a plain file is read as it is, an encoded one is decoded. */
public class FileLoadUtilsTest {
   @BeforeClass
   public static void startGdx() throws Exception {
      Gdx.files = new GameAssetManagerTest.AssetFolders(Files.createTempDirectory("h5-files").toFile());
   }

   @Test
   public void plainFileIsReadAsItIs() {
      FileHandle file = Globals.getInternalFile("unique/3f/deb.fnt");
      // An existing asset read with 5 must match FileHandle.readBytes of the same file byte for
      // byte.
      assertArrayEquals(file.readBytes(), FileLoadUtils.readFileBytes(file, 5));
      FileHandle shorter = Globals.getExternalFile("short.txt");
      shorter.writeBytes("abc".getBytes(), false);
      // A three-byte file, shorter than the 5 passed in, still comes back whole.
      assertArrayEquals("abc".getBytes(), FileLoadUtils.readFileBytes(shorter, 5));
   }

   @Test
   public void encodedFileIsDecoded() {
      byte[] plain = "plain text of an asset".getBytes();
      FileHandle file = Globals.getExternalFile("encoded.bin");
      // The same 25 goes to encodeBytes and to readFileBytes, so the read must undo the encoding.
      file.writeBytes(FileUtils.encodeBytes(plain, 25), false);
      assertArrayEquals(plain, FileLoadUtils.readFileBytes(file, 25));
   }
}
