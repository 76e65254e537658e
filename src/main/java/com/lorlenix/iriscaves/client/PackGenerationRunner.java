/*
 * Runs shader pack patching once per client boot on a daemon thread, then logs the outcome. If
 * autoSelect is on, it also passes the first newly generated pack to IrisReflect.trySelect. Config
 * is read when needed: autoPatch is checked on the calling thread before the worker starts, and
 * regenerateOnChange and autoSelect are read inside the worker.
 */
package com.lorlenix.iriscaves.client;

import com.lorlenix.iriscaves.IrisCaves;
import com.lorlenix.iriscaves.IrisCavesConfig;
import com.lorlenix.iriscaves.patch.IrisReflect;
import com.lorlenix.iriscaves.patch.ShaderPackPatcher;

import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Launches pack generation on a background thread at client boot, gated by
 * {@link IrisCavesConfig}. Runs off the render thread so it does not block client setup.
 */
public final class PackGenerationRunner {

    private PackGenerationRunner() {}

    /** Called from {@link com.lorlenix.iriscaves.IrisCaves} on FMLClientSetupEvent. */
    public static void launchAsync() {
        if (!IrisCavesConfig.CONFIG.autoPatch.get()) {
            IrisCaves.LOGGER.info("[IrisCaves] autoPatch disabled in config, skipping pack generation");
            return;
        }
        Path gameDir = FMLPaths.GAMEDIR.get();
        // The game directory is resolved here on the calling thread and captured by the lambda, so
        // the worker uses that fixed path.
        Thread t = new Thread(() -> runOnce(gameDir), "IrisCaves-PackPatcher");
        // A daemon thread does not keep the JVM running, so a patch run still in progress will not
        // hold up exit.
        t.setDaemon(true);
        t.start();
    }

    private static void runOnce(Path gameDir) {
        try {
            boolean regen = IrisCavesConfig.CONFIG.regenerateOnChange.get();
            ShaderPackPatcher patcher = new ShaderPackPatcher(regen);
            ShaderPackPatcher.Result result = patcher.run(gameDir);

            // Empty generated and upToDate lists mean no supported pack was handled, so the hint
            // is logged and selection is skipped.
            if (result.generated.isEmpty() && result.upToDate.isEmpty()) {
                IrisCaves.LOGGER.info("[IrisCaves] no supported Complementary Reimagined pack found "
                        + "in shaderpacks/. Drop one in and restart to have it patched automatically.");
                return;
            }

            IrisCaves.LOGGER.info("[IrisCaves] done. generated={}, upToDate={}", result.generated, result.upToDate);

            // Only packs generated in this run are eligible, and only the first entry is passed,
            // so a run where every pack was already up to date selects nothing.
            if (IrisCavesConfig.CONFIG.autoSelect.get() && !result.generated.isEmpty()) {
                IrisReflect.trySelect(result.generated.get(0));
            }
        } catch (Throwable e) {
            // Catching Throwable keeps every failure, errors included, inside this thread and
            // reports it in the log instead of letting it escape as an uncaught exception.
            IrisCaves.LOGGER.error("[IrisCaves] pack generation failed", e);
        }
    }
}
