package com.lorlenix.iriscaves.patch;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Writes a patched {@code <pack>_iriscaves} copy of every supported pack, folder or zip, in
 * {@code <gameDir>/shaderpacks}. Each copy carries a stamp of its patch set and of the source's
 * signature files, so it is written again only when one of them changes.
 */
public final class ShaderPackPatcher {

    private static final String SUFFIX = "_iriscaves";
    private static final String STAMP = "iriscaves.stamp";

    /** Complementary's patch set, seen through the same type as the others. */
    private static final AbstractFogPatchSet COMPLEMENTARY = new AbstractFogPatchSet() {
        @Override public String id() { return "complementary"; }
        @Override public int version() { return AlexCavesPatchSet.PATCHSET_VERSION; }
        @Override public boolean isSupported(PackIO io) { return AlexCavesPatchSet.isSupported(io); }
        @Override public String[] signatureFiles() { return AlexCavesPatchSet.signatureFiles(); }
        @Override public void apply(PackPatcher patcher) throws IOException { AlexCavesPatchSet.apply(patcher); }
    };

    /** Tried in order; a pack takes the first that supports it. */
    private static final List<AbstractFogPatchSet> PATCH_SETS = List.of(COMPLEMENTARY, new SolasPatchSet());

    private final boolean regenerateOnChange;

    public ShaderPackPatcher(boolean regenerateOnChange) {
        this.regenerateOnChange = regenerateOnChange;
    }

    /** Names of the output packs, the names Oculus selects them by. */
    public static final class Result {
        public final List<String> generated = new ArrayList<>();
        public final List<String> upToDate = new ArrayList<>();
    }

    public Result run(Path gameDir) throws IOException {
        Result result = new Result();
        Path dir = gameDir.resolve("shaderpacks");
        if (!Files.isDirectory(dir)) return result;
        List<Path> packs;
        try (Stream<Path> list = Files.list(dir)) {
            // Only folders and .zip files count as packs. The list is sorted, so packs are patched
            // and reported in name order.
            packs = list.filter(p -> Files.isDirectory(p) || p.getFileName().toString().endsWith(".zip"))
                    .sorted().collect(Collectors.toList());
        }
        for (Path pack : packs) {
            patch(pack, result);
        }
        return result;
    }

    private void patch(Path pack, Result result) throws IOException {
        // Example: "Zipped.zip" gives "Zipped_iriscaves", and a folder named "Zipped" would give
        // the same name.
        String outName = pack.getFileName().toString().replaceFirst("\\.zip$", "") + SUFFIX;
        Path out = pack.resolveSibling(outName);
        try (PackIO io = new PackIO(pack)) {
            // The helper file marks a pack that is integrated already, this mod's outputs among them.
            if (AlexCavesPatchSet.alreadyIntegrated(io)) return;
            AbstractFogPatchSet set = PATCH_SETS.stream().filter(s -> s.isSupported(io)).findFirst().orElse(null);
            if (set == null) return;

            String stamp = stamp(io, set);
            Path stampFile = out.resolve(STAMP);
            // With regenerateOnChange off, any existing output folder counts as up to date,
            // whether or not it has a stamp.
            if (Files.isDirectory(out) && (!regenerateOnChange
                    || Files.isRegularFile(stampFile) && Files.readString(stampFile).equals(stamp))) {
                result.upToDate.add(outName);
                return;
            }
            // The old copy is removed first so that files the source has since dropped don't
            // linger.
            if (Files.exists(out)) delete(out);
            copy(io.root, out);
            set.apply(new PackPatcher(out));
            // The stamp is written last, so a run that fails partway leaves no matching stamp and
            // the copy is generated again.
            Files.writeString(stampFile, stamp);
            result.generated.add(outName);
        }
    }

    /** The patch set's id and version, and a digest of the source's signature files. */
    private static String stamp(PackIO io, AbstractFogPatchSet set) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (String file : set.signatureFiles()) {
                // A missing signature file is hashed as empty content, so the file appearing later
                // changes the stamp.
                String content = io.exists(file) ? io.read(file) : "";
                // The name and the NUL byte keep files apart: contents "ab" then "c" hash
                // differently from "a" then "bc".
                digest.update((file + "\n" + content + "\0").getBytes(StandardCharsets.UTF_8));
            }
            // Example shape: "complementary <version> " followed by 64 hex digits.
            return set.id() + " " + set.version() + " " + HexFormat.of().formatHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has to provide SHA-256, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    static void copy(Path from, Path to) throws IOException {
        List<Path> entries;
        try (Stream<Path> walk = Files.walk(from)) {
            entries = walk.collect(Collectors.toList());
        }
        for (Path source : entries) {
            // Resolved by name, since a zip's paths belong to another file system.
            Path target = to.resolve(from.relativize(source).toString());
            // A walk lists each folder before its contents, so the target folder exists before
            // files are copied into it.
            if (Files.isDirectory(source)) Files.createDirectories(target);
            else Files.copy(source, target);
        }
    }

    private static void delete(Path dir) throws IOException {
        List<Path> entries;
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse path order puts children before their parent, so each folder is already
            // empty when it is deleted.
            entries = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
        }
        for (Path path : entries) {
            Files.delete(path);
        }
    }
}
