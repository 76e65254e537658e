/*
 * Copies a named pack folder from the test class path into gameDir/shaderpacks, entry by entry, so
 * a test can install a pack and then edit its own copy.
 */
package com.lorlenix.iriscaves;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Copies the small packs under test resources {@code packs/} into a game's shaderpacks/. */
public final class TestPacks {

    private TestPacks() {}

    public static Path install(Path gameDir, String pack) throws IOException, URISyntaxException {
        // A pack name missing from the resources gives a null URL here, so the call fails at once.
        Path from = Path.of(TestPacks.class.getResource("/packs/" + pack).toURI());
        Path to = gameDir.resolve("shaderpacks").resolve(pack);
        List<Path> entries;
        try (Stream<Path> walk = Files.walk(from)) {
            entries = walk.collect(Collectors.toList());
        }
        // Files.walk lists each directory before its contents, so every folder exists before a
        // file is copied into it; Files.copy without options fails on an existing target.
        for (Path source : entries) {
            Path target = to.resolve(from.relativize(source));
            if (Files.isDirectory(source)) Files.createDirectories(target);
            else Files.copy(source, target);
        }
        return to;
    }
}
