package app.asset2;

import app.components.ComponentHealth;
import app.game.GameGlobals;
import app.asset.FileLoadUtils;
import app.files.AssetFile;

public class FileUtils
  extends GameGlobals
{
  static
  {
    ComponentHealth.allValid();
  }

  public static final boolean isValid(AssetFile file, int extraOffSet)
  {
    return hasSignature(file, extraOffSet);
  }

  public static final boolean hasSignature(AssetFile file, int extraOffSet)
  {
    // True only when the middle bytes decode to the configured signature. Files that were never
    // encoded fail this check, as do files shorter than the signature.
    if( file.length() < Globals.config.getSignature().length() ) return false;
    byte[] encodedSignature = extractPayload(file, Globals.config.getSignature().length(), extraOffSet);
    return FileLoadUtils.bytesEqualString(encodedSignature, Globals.config.getSignature());
  }

  public static final byte[] extractPayload(AssetFile file, int length, int extraOffSet)
  {
    byte[] encodedSignature = new byte[length];
    byte[] fileContent = file.readBytes();
    // This is where encodeSave put the signature block. Example: a 15-byte file with a 10-byte
    // signature gives (15 - 10) / 2 = 2.
    int baseOffset = ((int) file.length() - Globals.config.getSignature().length()) / 2;

    for( int i = 0; i < length; i++ ) {
      // Signature bytes are keyed by their position within the signature, matching encodeSave.
      encodedSignature[i] = FileUtils.decodeByte(fileContent[i + baseOffset], i, extraOffSet);
    }
    return encodedSignature;
  }

  public static final void deleteFile(AssetFile file)
  {
    file.delete();
  }

  public static final void decodeFile(AssetFile file, int extraOffSet)
  {
    // Reads the external copy at the same path and overwrites it in place.
    AssetFile realFile = GameGlobals.getExternalFile(file.path());
    byte[] decodedData = FileUtils.decodeSave(realFile.readBytes(), extraOffSet);
    realFile.write(decodedData, false);
  }

  // The signature sits in the middle of the encoded content and is skipped here.
  public static final byte[] decodeSave(byte[] encodedFileContent, int extraOffSet)
  {
    byte[] decodedFileContent = new byte[encodedFileContent.length - Globals.config.getSignature().length()];
    for( int i = 0; i < encodedFileContent.length; i++ ) {
      // This is the inverse of encodeSave. Bytes before and after the signature keep their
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
   * Example with seed 100, index 2 and extra 0: 100 * 7 + 3 + 0 = 703. That adds 703 mod 256 = 191
   * to the byte.
   */
  public static final int offset(int index1, int index2, int index3)
  {
    return index1 * (index2 + 5) + 3 + index3;
  }

  public static final byte unshiftByte(byte originalByte, int index1, int index2, int index3)
  {
    // Byte arithmetic wraps modulo 256, so unshiftByte exactly undoes shiftByte given the same
    // arguments.
    return (byte) (originalByte - FileUtils.offset(index1, index2, index3));
  }

  public static final void encodeFile(AssetFile file, int extraOffSet)
  {
    AssetFile realFile = GameGlobals.getExternalFile(file.path());
    byte[] encodedData = FileUtils.encodeSave(realFile.readBytes(), extraOffSet);
    realFile.write(encodedData, false);
  }

  // Inserts the encoded signature in the middle of the encoded content.
  public static final byte[] encodeSave(byte[] originalFileContent, int extraOffSet)
  {
    // Example: 5 content bytes and a 10-byte signature give 15 bytes. Content 0-1 comes first,
    // then the signature at 2-11, then content 2-4.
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

  public static final byte shiftByte(byte originalByte, int index1, int index2, int index3)
  {
    return (byte) (originalByte + FileUtils.offset(index1, index2, index3));
  }

  public static final void clearTemp()
  {
    AssetFile tempFolder = GameGlobals.getExternalFile("_temp/");
    tempFolder.delete();

    tempFolder = GameGlobals.getExternalFile("_tempSound/");
    tempFolder.delete();
  }

  public static AssetFile createTempFile(AssetFile originalFile)
  {
    FileLoadUtils.prepareFile(originalFile, 0);

    AssetFile tempFile = GameGlobals.getExternalFile("_temp/" + originalFile.name());
    originalFile.copyTo(tempFile);

    // The copy is decoded only when the signature is found. Other files are copied unchanged.
    if( Globals.config.isValid(tempFile, 0) ) {
      FileLoadUtils.decodeFile(tempFile, 0);
    }

    return tempFile;
  }

  public static AssetFile createTempMusic(AssetFile originalFile)
  {
    FileLoadUtils.prepareFile(originalFile, 0);

    AssetFile tempFile = GameGlobals.getExternalFile("_tempMusic/" + originalFile.fileName());
    originalFile.copyTo(tempFile);

    if( Globals.config.isValid(tempFile, 0) ) {
      FileLoadUtils.decodeFile(tempFile, 0);
    }

    return tempFile;
  }

  public static AssetFile createTempSound(AssetFile originalFile)
  {
    FileLoadUtils.prepareFile(originalFile, 0);

    AssetFile tempFile = GameGlobals.getExternalFile("_tempSound/" + originalFile.fileName());
    originalFile.copyTo(tempFile);

    if( Globals.config.isValid(tempFile, 0) ) {
      FileLoadUtils.decodeFile(tempFile, 0);
    }

    return tempFile;
  }
}
