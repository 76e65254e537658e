package com.lorlenix.iriscaves.patch;

import com.lorlenix.iriscaves.IrisCaves;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.UnaryOperator;

/**
 * Edits the generated copy of a pack. Each edit is skipped when the file already holds its
 * marker, so patching twice gives the same text. A missing file or anchor skips only that edit,
 * with a warning, so a pack that moved one anchor still gets the others.
 */
public final class PackPatcher {

    private final Path root;

    PackPatcher(Path root) {
        this.root = root;
    }

    /** Writes a class-path resource to {@code dest}, replacing what is there. */
    public void addFile(String dest, String resource) throws IOException {
        try (InputStream in = PackPatcher.class.getResourceAsStream(resource)) {
            if (in == null) throw new IOException("resource not found: " + resource);
            Path target = root.resolve(dest);
            Files.createDirectories(target.getParent());
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Adds {@code text} as new lines after the first line that contains {@code anchor}. */
    public void insertAfterAnchor(String file, String anchor, String text, String marker) throws IOException {
        edit(file, marker, anchor, content -> {
            // The anchor is known to be present here, because edit() checks for it before calling
            // this.
            int end = lineEnd(content, content.indexOf(anchor));
            // Example: "a\nb" with anchor "a" and text "X" gives "a\nX\nb"; with "a\r\nb" it gives
            // "a\nX\r\nb".
            return content.substring(0, end) + "\n" + text + content.substring(end);
        });
    }

    /** Replaces the first occurrence of {@code original}. */
    public void replaceOnce(String file, String original, String replacement, String marker) throws IOException {
        edit(file, marker, original, content -> {
            int at = content.indexOf(original);
            return content.substring(0, at) + replacement + content.substring(at + original.length());
        });
    }

    /** Puts {@code line} at the top of the file. */
    public void ensureAtTop(String file, String line, String marker) throws IOException {
        // An empty anchor is contained in every file, so only a missing file or the marker skips
        // this edit.
        edit(file, marker, "", content -> line + "\n" + content);
    }

    /**
     * Appends {@code suffix} to the end of the first line that contains {@code anchor}, unless that
     * line already holds {@code marker}.
     */
    public void appendToLine(String file, String anchor, String marker, String suffix) throws IOException {
        // There is no file-wide marker here; the check below looks only at the anchor's line, so
        // the suffix may also appear elsewhere in the file.
        edit(file, null, anchor, content -> {
            int at = content.indexOf(anchor);
            int end = lineEnd(content, at);
            // On the first line lastIndexOf gives -1, so adding 1 starts the line at 0.
            if (content.substring(content.lastIndexOf('\n', at) + 1, end).contains(marker)) return content;
            return content.substring(0, end) + suffix + content.substring(end);
        });
    }

    /** The end of the line holding {@code at}, before its line break ({@code \r\n} too). */
    private static int lineEnd(String content, int at) {
        // The search starts at the anchor, so it finds the break of the anchor's own line.
        int end = content.indexOf('\n', at);
        if (end < 0) return content.length();
        // The end > 0 test avoids charAt(-1) when the file starts with a line break.
        return end > 0 && content.charAt(end - 1) == '\r' ? end - 1 : end;
    }

    /**
     * Applies one edit to a file of the copy. It is skipped when the file holds {@code marker}
     * (none when null), and with a warning when the file or {@code anchor} is missing.
     */
    private void edit(String file, String marker, String anchor, UnaryOperator<String> change) throws IOException {
        Path path = root.resolve(file);
        if (!Files.isRegularFile(path)) {
            IrisCaves.LOGGER.warn("[IrisCaves] {} not found in {}, edit skipped", file, root.getFileName());
            return;
        }
        String content = Files.readString(path);
        // The marker is checked before the anchor, so a patched file whose anchor an earlier edit
        // replaced is skipped quietly, without a warning.
        if (marker != null && content.contains(marker)) return;
        if (!content.contains(anchor)) {
            IrisCaves.LOGGER.warn("[IrisCaves] anchor not found in {} of {}, edit skipped: {}", file, root.getFileName(), anchor);
            return;
        }
        Files.writeString(path, change.apply(content));
    }
}
