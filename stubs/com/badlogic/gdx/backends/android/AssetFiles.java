// Part of the stand-in for libGDX's Android backend: Gdx.files. Internal files are the APK's assets,
// here the project's src/main/assets; local and external files live in folders of the app's own.
package com.badlogic.gdx.backends.android;

import java.io.File;

import android.content.Context;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

class AssetFiles implements Files {
    private final File assets = new File("src/main/assets");
    private final File local, external;

    AssetFiles(Context context) {
        local = context.getFilesDir();
        external = context.getExternalFilesDir(null);
    }

    /** The folder a relative path of the given type is resolved against, or null for none. */
    File root(FileType type) {
        switch (type) {
            case Internal: return assets;
            case Local: return local;
            case External: return external;
            default: return null;
        }
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        return new AssetFileHandle(this, new File(path), type);
    }

    @Override
    public FileHandle classpath(String path) {
        return getFileHandle(path, FileType.Classpath);
    }

    @Override
    public FileHandle internal(String path) {
        return getFileHandle(path, FileType.Internal);
    }

    @Override
    public FileHandle external(String path) {
        return getFileHandle(path, FileType.External);
    }

    @Override
    public FileHandle absolute(String path) {
        return getFileHandle(path, FileType.Absolute);
    }

    @Override
    public FileHandle local(String path) {
        return getFileHandle(path, FileType.Local);
    }

    @Override
    public String getExternalStoragePath() {
        return external.getAbsolutePath() + File.separator;
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return external != null;
    }

    @Override
    public String getLocalStoragePath() {
        return local.getAbsolutePath() + File.separator;
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return true;
    }
}
