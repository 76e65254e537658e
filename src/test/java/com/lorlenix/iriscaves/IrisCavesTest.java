/*
 * Runs the mod end to end through ExampleClient.main with a temporary game folder as its first
 * argument, and judges it by what lands on disk and what the run prints. Extra arguments, as the
 * tick test passes them, set a biome and two numbers before the printed values are checked. The
 * server half posts the client setup event with the dist set to a dedicated server and checks that
 * no patcher thread or output appears.
 */
package com.lorlenix.iriscaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the game starts it, through the example that plays the game's part. */
class IrisCavesTest {

    @TempDir
    Path gameDir;

    /**
     * Swaps System.out for a buffer for one run and restores it in finally, so a failing run still
     * gives the console back to later tests.
     */
    private static String start(String... args) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush on the print stream puts everything printed before main returns into the
        // buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            ExampleClient.main(args);
        } finally {
            System.setOut(stdout);
        }
        return printed.toString();
    }

    private Path output() {
        // The helper GLSL file of the Complementary copy; it exists only once the patcher has both
        // copied and patched the pack.
        return gameDir.resolve("shaderpacks/Complementary_iriscaves/shaders/lib/misc/alexCavesBiomes.glsl");
    }

    @Test
    void clientStartGeneratesThePackAndServerStartDoesNothing(@TempDir Path serverDir) throws Exception {
        TestPacks.install(gameDir, "Complementary");
        String printed = start(gameDir.toString());
        assertTrue(Files.isRegularFile(output()));
        // No player or level: every value is zero.
        assertTrue(printed.contains("acBiomeIdJava=0\nacDeepsightIntensity=0.0\nacBossSkyAmount=0.0\n"), printed);
        // autoSelect is off by default.
        assertFalse(Files.exists(gameDir.resolve("config/oculus.properties")));

        TestPacks.install(serverDir, "Complementary");
        // The server half sets the game folder and dist by hand instead of going through start, so
        // the mod's own dist check decides what runs.
        FMLPaths.GAMEDIR.set(serverDir);
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        try {
            FMLJavaModLoadingContext.load(IrisCaves.class);
            FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
        } finally {
            // FMLEnvironment.dist is static and shared with the other tests, so CLIENT is put back
            // even when loading fails.
            FMLEnvironment.dist = Dist.CLIENT;
        }
        // The patcher thread is looked up by name among all live threads.
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("IrisCaves-PackPatcher")));
        assertFalse(Files.exists(serverDir.resolve("shaderpacks/Complementary_iriscaves")));
    }

    @Test
    void clientConfigTurnsGenerationOffOrSelectsTheNewPack() throws Exception {
        TestPacks.install(gameDir, "Complementary");
        Files.createDirectories(gameDir.resolve("config"));
        Path config = gameDir.resolve("config/iriscaves-client.toml");

        // With autoPatch false the copy must not be written at all.
        Files.writeString(config, "[general]\nautoPatch = false\n");
        start(gameDir.toString());
        assertFalse(Files.exists(output()));

        // This file leaves autoPatch at its default, on, as the first test's run shows; autoSelect
        // then writes Oculus's properties with the output's name.
        Files.writeString(config, "[general]\nautoSelect = true\n");
        String printed = start(gameDir.toString());
        Properties oculus = new Properties();
        oculus.load(Files.newBufferedReader(gameDir.resolve("config/oculus.properties")));
        assertEquals("Complementary_iriscaves", oculus.getProperty("shaderPack"));
        assertEquals("true", oculus.getProperty("enableShaders"));
        assertTrue(printed.contains("shadersActive=true"), printed);
    }

    @Test
    void tickValuesFollowTheCaveBiomeDeepsightAndBossSky() throws Exception {
        // Arguments after the game folder are a biome and two numbers; the expected line shows
        // toxic caves as id 6 and the numbers coming out as 0.75 and 1.0.
        String toxic = start(gameDir.toString(), "alexscaves:toxic_caves", "1", "1.7");
        assertTrue(toxic.contains("acBiomeIdJava=6\nacDeepsightIntensity=0.75\nacBossSkyAmount=1.0\n"), toxic);
        // With only a biome the two numbers print as zero; abyssal chasm is id 1.
        String abyssal = start(gameDir.toString(), "alexscaves:abyssal_chasm");
        assertTrue(abyssal.contains("acBiomeIdJava=1\nacDeepsightIntensity=0.0\nacBossSkyAmount=0.0\n"), abyssal);
        // A vanilla biome gives id 0, the same as having no level at all.
        assertTrue(start(gameDir.toString(), "minecraft:plains").contains("acBiomeIdJava=0\n"));
    }
}
