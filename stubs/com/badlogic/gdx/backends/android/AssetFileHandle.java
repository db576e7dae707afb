// Part of the stand-in for libGDX's Android backend: a file handle whose relative path is resolved
// against the folder AssetFiles gives for its type.
package com.badlogic.gdx.backends.android;

import java.io.File;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

class AssetFileHandle extends FileHandle {
    private final AssetFiles files;

    AssetFileHandle(AssetFiles files, File file, FileType type) {
        super(file, type);
        this.files = files;
    }

    @Override
    public File file() {
        File root = files.root(type);
        return root == null ? file : new File(root, file.getPath());
    }

    @Override
    public FileHandle child(String name) {
        return new AssetFileHandle(files, file.getPath().isEmpty() ? new File(name) : new File(file, name), type);
    }

    @Override
    public FileHandle sibling(String name) {
        return new AssetFileHandle(files, new File(file.getParent(), name), type);
    }

    @Override
    public FileHandle parent() {
        File parent = file.getParentFile();
        if (parent == null) parent = new File(type == FileType.Absolute ? "/" : "");
        return new AssetFileHandle(files, parent, type);
    }
}
