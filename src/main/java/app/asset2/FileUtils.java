/*
 * Implements a reversible byte transform for asset files. encodeBytes adds a position-dependent
 * offset to every byte and inserts the shifted signature in the middle; decodeBytes drops that
 * block and subtracts the same offsets. hasSignature detects the block so callers can tell encoded
 * files from plain ones. The createTemp methods copy an asset to an external temp folder and
 * decode the copy in place when it is signed. Seed, signature and per-byte work all come through
 * Globals.config, so encoding and decoding must see the same values and extraOffSet.
 */
package app.asset2;

import app.components.ComponentHealth;
import app.game.GameGlobals;
import app.asset.FileLoadUtils;
import com.badlogic.gdx.files.FileHandle;

public class FileUtils
  extends GameGlobals
{
  static
  {
    ComponentHealth.allValid();
  }

  public static final boolean isValid(FileHandle file, int extraOffSet)
  {
    return hasSignature(file, extraOffSet);
  }

  public static final boolean hasSignature(FileHandle file, int extraOffSet)
  {
    // True only when the middle bytes decode to the configured signature. Files that were never
    // encoded fail this check, as do files shorter than the signature.
    if( file.length() < Globals.config.getSignature().length() ) return false;
    byte[] encodedSignature = extractPayload(file, Globals.config.getSignature().length(), extraOffSet);
    return FileLoadUtils.bytesEqualString(encodedSignature, Globals.config.getSignature());
  }

  /**
   * Reads the whole file on each call. The start position comes from the signature length, not
   * from length, so the block lines up when length equals the signature length, as hasSignature
   * passes it.
   */
  public static final byte[] extractPayload(FileHandle file, int length, int extraOffSet)
  {
    byte[] encodedSignature = new byte[length];
    byte[] fileContent = file.readBytes();
    // This is where encodeBytes put the signature block. Example: a 15-byte file with a 10-byte
    // signature gives (15 - 10) / 2 = 2.
    int baseOffset = ((int) file.length() - Globals.config.getSignature().length()) / 2;

    for( int i = 0; i < length; i++ ) {
      // Signature bytes are keyed by their position within the signature, matching encodeBytes.
      encodedSignature[i] = FileUtils.decodeByte(fileContent[i + baseOffset], i, extraOffSet);
    }
    return encodedSignature;
  }

  public static final void deleteFile(FileHandle file)
  {
    file.delete();
  }

  /**
   * Resolves file.path() as an external file and overwrites it with append false, so the decode
   * happens in place.
   */
  public static final void decodeFile(FileHandle file, int extraOffSet)
  {
    FileHandle realFile = GameGlobals.getExternalFile(file.path());
    byte[] decodedData = FileUtils.decodeBytes(realFile.readBytes(), extraOffSet);
    realFile.writeBytes(decodedData, false);
  }

  // The signature sits in the middle of the encoded content and is skipped here.
  public static final byte[] decodeBytes(byte[] encodedFileContent, int extraOffSet)
  {
    // Example: a 25-byte input with a 10-byte signature gives 15 output bytes; 15 / 2 = 7, so
    // input 0..6 map to 0..6, 7..16 are dropped and 17..24 map to 7..14. An input shorter than the
    // signature makes the array size negative and throws.
    byte[] decodedFileContent = new byte[encodedFileContent.length - Globals.config.getSignature().length()];
    for( int i = 0; i < encodedFileContent.length; i++ ) {
      // This is the inverse of encodeBytes. Bytes before and after the signature keep their
      // original indexes, so each is decoded with the same key it was encoded with.
      if( i < (decodedFileContent.length / 2) ) {
        decodedFileContent[i] = FileUtils.decodeByte(encodedFileContent[i], i, extraOffSet);
      } else if( i >= (decodedFileContent.length / 2 + Globals.config.getSignature().length()) ) {
        decodedFileContent[i - Globals.config.getSignature().length()] = FileUtils.decodeByte(encodedFileContent[i], i - Globals.config.getSignature().length(), extraOffSet);
      }
    }
    return decodedFileContent;
  }

  public static final byte decodeByte(byte encodedByte, int index, int extraOffSet)
  {
    return Globals.config.decodeByte(encodedByte, Globals.config.getScrambleSeed(), index, extraOffSet);
  }

  /**
   * Only the low 8 bits survive the byte casts, and int overflow wraps modulo 2^32, so shift and
   * unshift still cancel for any index. Example: seed 100, index 2, no extra offset gives 100 * 7
   * + 3 = 703.
   */
  public static final int offset(int seed, int index, int extraOffSet)
  {
    return seed * (index + 5) + 3 + extraOffSet;
  }

  public static final byte unshiftByte(byte encodedByte, int seed, int index, int extraOffSet)
  {
    return (byte) (encodedByte - FileUtils.offset(seed, index, extraOffSet));
  }

  /**
   * Does not check for an existing signature, so encoding an encoded file shifts it again and
   * inserts a second block.
   */
  public static final void encodeFile(FileHandle file, int extraOffSet)
  {
    FileHandle realFile = GameGlobals.getExternalFile(file.path());
    byte[] encodedData = FileUtils.encodeBytes(realFile.readBytes(), extraOffSet);
    realFile.writeBytes(encodedData, false);
  }

  // Inserts the encoded signature in the middle of the encoded content.
  public static final byte[] encodeBytes(byte[] originalFileContent, int extraOffSet)
  {
    // With a 10-byte signature, a 15-byte input yields 25 bytes: original 0..6 at 0..6, signature
    // at 7..16 keyed 0..9, original 7..14 at 17..24 keyed by their original index.
    byte[] encodedFileContent = new byte[originalFileContent.length + Globals.config.getSignature().length()];
    for( int i = 0; i < encodedFileContent.length; i++ ) {
      if( i < (originalFileContent.length / 2) ) {
        encodedFileContent[i] = FileUtils.encodeByte(originalFileContent[i], i, extraOffSet);
      } else if( i < (originalFileContent.length / 2) + Globals.config.getSignature().length() ) {
        int signatureIndex = i - (originalFileContent.length / 2);
        encodedFileContent[i] = FileUtils.encodeByte((byte) Globals.config.getSignature().charAt(signatureIndex), signatureIndex, extraOffSet);
      } else {
        int originalFileContentIndex = i - Globals.config.getSignature().length();
        encodedFileContent[i] = FileUtils.encodeByte(originalFileContent[originalFileContentIndex], originalFileContentIndex, extraOffSet);
      }
    }
    return encodedFileContent;
  }

  public static final byte encodeByte(byte originalByte, int index, int extraOffSet)
  {
    return Globals.config.encodeByte(originalByte, Globals.config.getScrambleSeed(), index, extraOffSet);
  }

  public static final byte shiftByte(byte originalByte, int seed, int index, int extraOffSet)
  {
    return (byte) (originalByte + FileUtils.offset(seed, index, extraOffSet));
  }

  public static final void clearTemp()
  {
    FileHandle tempFolder = GameGlobals.getExternalFile("_temp/");
    tempFolder.delete();

    tempFolder = GameGlobals.getExternalFile("_tempSound/");
    tempFolder.delete();
  }

  /**
   * The copy is named by the file name alone, so same-named assets from different folders share
   * one temp file. An unsigned asset comes back as a plain copy.
   */
  public static FileHandle createTempFile(FileHandle originalFile)
  {
    FileLoadUtils.prepareFile(originalFile, 0);

    FileHandle tempFile = GameGlobals.getExternalFile("_temp/" + originalFile.name());
    originalFile.copyTo(tempFile);

    if( Globals.config.isValid(tempFile, 0) ) {
      FileLoadUtils.decodeFile(tempFile, 0);
    }

    return tempFile;
  }

  public static FileHandle createTempMusic(FileHandle originalFile)
  {
    FileLoadUtils.prepareFile(originalFile, 0);

    FileHandle tempFile = GameGlobals.getExternalFile("_tempMusic/" + originalFile.name());
    originalFile.copyTo(tempFile);

    if( Globals.config.isValid(tempFile, 0) ) {
      FileLoadUtils.decodeFile(tempFile, 0);
    }

    return tempFile;
  }

  public static FileHandle createTempSound(FileHandle originalFile)
  {
    FileLoadUtils.prepareFile(originalFile, 0);

    FileHandle tempFile = GameGlobals.getExternalFile("_tempSound/" + originalFile.name());
    originalFile.copyTo(tempFile);

    if( Globals.config.isValid(tempFile, 0) ) {
      FileLoadUtils.decodeFile(tempFile, 0);
    }

    return tempFile;
  }
}
