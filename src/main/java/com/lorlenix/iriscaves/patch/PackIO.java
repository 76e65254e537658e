package com.lorlenix.iriscaves.patch;

import java.io.Closeable;
import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads one shader pack by paths relative to its root ({@code shaders/...}). A pack is a folder
 * or a zip file; a zip is read through its zip file system, so both read the same way.
 */
public final class PackIO implements Closeable {

    /** Null for a folder; closed with this reader for a zip. */
    private final FileSystem zip;
    final Path root;

    PackIO(Path pack) throws IOException {
        // Anything that is not a folder is opened as a zip; a file that no file system provider
        // can open throws here.
        zip = Files.isDirectory(pack) ? null : FileSystems.newFileSystem(pack);
        // Both kinds resolve relative paths against this root, so callers never need to know which
        // kind they read.
        root = zip == null ? pack : zip.getPath("/");
    }

    public boolean exists(String path) {
        return Files.isRegularFile(root.resolve(path));
    }

    public String read(String path) throws IOException {
        return Files.readString(root.resolve(path));
    }

    @Override
    public void close() throws IOException {
        if (zip != null) zip.close();
    }
}
