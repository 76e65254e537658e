/*
 * Builds a game folder of test packs and runs ShaderPackPatcher over it, checking which copies are
 * generated or kept, the text the patch sets add, and that patching again changes nothing. A
 * second test edits a generated copy and then its source to show that the stamp alone decides
 * regeneration, and that regenerateOnChange false keeps every existing copy. A last test compiles
 * the helper GLSL with glslangValidator when that tool is on the PATH.
 */
package com.lorlenix.iriscaves.patch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.lorlenix.iriscaves.TestPacks;

import java.io.IOException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShaderPackPatcherTest {

    @TempDir
    Path gameDir;

    private Path packs() {
        return gameDir.resolve("shaderpacks");
    }

    private String read(String path) throws IOException {
        return Files.readString(packs().resolve(path));
    }

    /** Every file of a folder by its relative path, with its text. */
    private static Map<String, String> contents(Path dir) throws IOException {
        // A TreeMap keeps the paths sorted, so two folders compare equal when they hold the same
        // files with the same text, whatever order the walk returns.
        Map<String, String> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(dir)) {
            // Only regular files are kept, so empty directories don't take part in the comparison.
            for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                files.put(dir.relativize(file).toString(), Files.readString(file));
            }
        }
        return files;
    }

    @Test
    void patchesFolderZipAndSolasPacksAndSkipsTheRest() throws Exception {
        Path folder = TestPacks.install(gameDir, "Complementary");
        TestPacks.install(gameDir, "Solas");
        // Other is a pack that no patch set supports, so the expected result leaves it out.
        Files.createDirectories(packs().resolve("Other/shaders"));
        Files.writeString(packs().resolve("Other/shaders/final.fsh"), "void main() {}\n");
        // The zip is filled from the Complementary folder with ShaderPackPatcher.copy through a
        // zip file system; create=true makes the file.
        try (FileSystem zip = FileSystems.newFileSystem(URI.create("jar:" + packs().resolve("Zipped.zip").toUri()), Map.of("create", "true"))) {
            ShaderPackPatcher.copy(folder, zip.getPath("/"));
        }

        ShaderPackPatcher.Result result = new ShaderPackPatcher(true).run(gameDir);
        // Outputs follow the sorted order of the source names, and .zip is dropped from Zipped.zip
        // before the suffix is added.
        assertEquals(List.of("Complementary_iriscaves", "Solas_iriscaves", "Zipped_iriscaves"), result.generated);

        String out = "Complementary_iriscaves/shaders/";
        // A sample of the edits across the properties file, both lang files, the final program and
        // the lighting and fog sources.
        assertTrue(read(out + "shaders.properties").contains("screen.LIGHTING_SETTINGS=CAVE_LIGHTING [ALEXSCAVES_SETTINGS]\n"));
        assertTrue(read(out + "shaders.properties").contains("uniform.int.alexCavesBiomeID = if("));
        assertTrue(read(out + "lang/en_US.lang").contains("screen.ALEXSCAVES_SETTINGS=Alex's Caves Biome Lighting"));
        assertTrue(read(out + "lang/ru_RU.lang").contains("screen.ALEXSCAVES_SETTINGS=Освещение биомов Alex's Caves"));
        assertTrue(read(out + "program/final.glsl").contains("printInt(GetAlexsCavesBiomeID());"));
        assertTrue(read(out + "lib/atmospherics/fog/caveFactor.glsl").contains("#ifdef ALEXSCAVES_CAVE_LIGHTING"));
        // The include must be the very first line, ahead of anything that calls the helper.
        assertTrue(read(out + "lib/lighting/minimumLighting.glsl").startsWith("#include \"/lib/misc/alexCavesBiomes.glsl\""));
        assertTrue(read(out + "lib/lighting/mainLighting.glsl").contains("sceneLighting *= GetAlexsCavesLightMultiplier("));
        // Only the plain form of the sky colour is in this pack; its missing twin is skipped.
        assertTrue(read(out + "lib/colors/skyColors.glsl").contains("ApplyAlexsCavesSkyOverride(skyColor);"));
        // Solas's fog edit lands as a new tab-indented line right after the line ending with
        // caveFactor);.
        assertTrue(read("Solas_iriscaves/shaders/lib/atmosphere/fog.glsl").contains("caveFactor);\n\tfogCol = ApplyAlexsCavesFog(fogCol);\n"));
        assertTrue(Files.isRegularFile(packs().resolve("Solas_iriscaves/shaders/lib/misc/alexCavesBiomes.glsl")));
        // The zip and folder sources give identical copies, since both are read through PackIO
        // from the same files.
        assertEquals(contents(packs().resolve("Complementary_iriscaves")), contents(packs().resolve("Zipped_iriscaves")));

        // Patching a patched copy again changes nothing.
        Map<String, String> once = contents(packs().resolve("Complementary_iriscaves"));
        // Applying the Complementary set to its own output must leave every file as it was, since
        // each edit is skipped once its marker is present.
        AlexCavesPatchSet.apply(new PackPatcher(packs().resolve("Complementary_iriscaves")));
        assertEquals(once, contents(packs().resolve("Complementary_iriscaves")));

        // A game folder without shaderpacks gives an empty result rather than an error.
        assertTrue(new ShaderPackPatcher(true).run(gameDir.resolve("missing")).generated.isEmpty());
    }

    @Test
    void regeneratesACopyOnlyWhenItsSourceChanged() throws Exception {
        Path source = TestPacks.install(gameDir, "Solas");
        TestPacks.install(gameDir, "Complementary");
        new ShaderPackPatcher(true).run(gameDir);
        Path fog = packs().resolve("Solas_iriscaves/shaders/lib/atmosphere/fog.glsl");
        // Only the output is edited; the stamp covers the source's signature files, so this edit
        // doesn't count as a change.
        Files.writeString(fog, "edited by hand\n");

        ShaderPackPatcher.Result unchanged = new ShaderPackPatcher(true).run(gameDir);
        // Both copies are up to date and the hand edit survives, because each stored stamp still
        // matches.
        assertEquals(List.of("Complementary_iriscaves", "Solas_iriscaves"), unchanged.upToDate);
        assertEquals("edited by hand\n", Files.readString(fog));

        // fog.glsl is among Solas's signature files, so appending to it in the source changes that
        // pack's stamp.
        Files.writeString(source.resolve("shaders/lib/atmosphere/fog.glsl"), "// new\n", StandardOpenOption.APPEND);
        // With regenerateOnChange false any existing output folder counts as up to date, whatever
        // its stamp says.
        ShaderPackPatcher.Result kept = new ShaderPackPatcher(false).run(gameDir);
        assertEquals(List.of("Complementary_iriscaves", "Solas_iriscaves"), kept.upToDate);
        assertEquals("edited by hand\n", Files.readString(fog));

        ShaderPackPatcher.Result changed = new ShaderPackPatcher(true).run(gameDir);
        // Only Solas is rewritten; its fresh copy replaces the hand edit and ends with the
        // appended line.
        assertEquals(List.of("Solas_iriscaves"), changed.generated);
        assertEquals(List.of("Complementary_iriscaves"), changed.upToDate);
        assertTrue(Files.readString(fog).endsWith("// new\n"));
    }

    /** The helper is included several times into one program, and must compile each time. */
    @Test
    void helperCompilesAsGlsl330WhenIncludedTwice() throws Exception {
        // The test is skipped, not failed, when no PATH entry holds an executable
        // glslangValidator; PATH is split on ':'.
        assumeTrue(Stream.of(System.getenv("PATH").split(":")).anyMatch(d -> Files.isExecutable(Path.of(d, "glslangValidator"))),
                "glslangValidator is not installed");
        String helper = new String(getClass().getResourceAsStream("/iriscaves/patch/alexCavesBiomes.glsl").readAllBytes());
        Path shader = gameDir.resolve("check.frag");
        // The helper is pasted twice after the version line, as repeated includes would place it,
        // and then each of its functions is called once.
        Files.writeString(shader, "#version 330\n" + helper + helper + String.join("\n",
                "out vec4 fragColor;",
                "void main() {",
                "    int id = GetAlexsCavesBiomeID();",
                "    vec3 c = GetAlexsCavesFogColor(id) + GetAlexsCavesAmbientColor(id) * GetAlexsCavesLightMultiplier(id)",
                "        + GetAlexsCavesDeepsightAmbient() + ApplyAlexsCavesSkyOverride(vec3(0.1)) + ApplyAlexsCavesFog(vec3(0.2));",
                "    fragColor = vec4(c, 1.0);",
                "}", ""));
        Process check = new ProcessBuilder("glslangValidator", shader.toString()).redirectErrorStream(true).start();
        String log = new String(check.getInputStream().readAllBytes());
        // A non-zero exit fails the test with the validator's merged output as the message.
        assertEquals(0, check.waitFor(), log);
    }
}
