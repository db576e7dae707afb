package app.files;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * libGDX FileHandle under the member names the asset code calls. It wraps the handle the backend
 * gives (Gdx.files), so reads and writes keep that backend's own file resolution.
 */
public class AssetFile extends FileHandle {
   public final FileHandle handle;

   public AssetFile(FileHandle handle) {
      super(new File(handle.path()), handle.type());
      this.handle = handle;
   }

   public String getName() {
      return handle.name();
   }

   public String fileName() {
      return handle.name();
   }

   public String getKey() {
      return handle.nameWithoutExtension();
   }

   public String getPath() {
      return handle.path();
   }

   public String getPathWithoutExt() {
      return handle.pathWithoutExtension();
   }

   public AssetFile getDirectory() {
      return parent();
   }

   public void write(byte[] bytes, boolean append) {
      handle.writeBytes(bytes, append);
   }

   @Override
   public File file() {
      return handle.file();
   }

   @Override
   public InputStream read() {
      return handle.read();
   }

   @Override
   public OutputStream write(boolean append) {
      return handle.write(append);
   }

   @Override
   public boolean exists() {
      return handle.exists();
   }

   @Override
   public boolean isDirectory() {
      return handle.isDirectory();
   }

   @Override
   public long length() {
      return handle.length();
   }

   @Override
   public boolean delete() {
      return handle.delete();
   }

   @Override
   public AssetFile child(String name) {
      return new AssetFile(handle.child(name));
   }

   @Override
   public AssetFile parent() {
      return new AssetFile(handle.parent());
   }

   @Override
   public AssetFile[] list() {
      FileHandle[] children = handle.list();
      AssetFile[] files = new AssetFile[children.length];
      for (int i = 0; i < children.length; i++) {
         files[i] = new AssetFile(children[i]);
      }
      return files;
   }
}
