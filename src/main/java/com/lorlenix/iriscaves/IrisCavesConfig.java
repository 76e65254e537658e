/*
 * Builds the client config once in a static initializer, pairing the spec that Forge registers
 * with the single instance whose three boolean options the client reads through CONFIG. The
 * constructor defines the options in order inside a "general" section. The builder returns each
 * option as a live value, so callers must call get() when they need the current setting rather
 * than keep a copy.
 */
package com.lorlenix.iriscaves;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Client-side configuration.
 */
public final class IrisCavesConfig {

    public static final ForgeConfigSpec SPEC;
    public static final IrisCavesConfig CONFIG;

    static {
        // configure runs the private constructor against this builder and then returns both the
        // instance it built and the finished spec, so CONFIG's fields and SPEC describe the same
        // entries.
        Pair<IrisCavesConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder()
                .configure(IrisCavesConfig::new);
        CONFIG = pair.getLeft();
        SPEC = pair.getRight();
    }

    public final ForgeConfigSpec.BooleanValue autoPatch;
    public final ForgeConfigSpec.BooleanValue regenerateOnChange;
    public final ForgeConfigSpec.BooleanValue autoSelect;

    private IrisCavesConfig(ForgeConfigSpec.Builder b) {
        b.comment("IrisCaves \u2014 automatic shader pack patching").push("general");

        autoPatch = b.comment(
                "Scan the shaderpacks folder on startup and write a patched '<pack>_iriscaves' copy",
                "of every supported Complementary Reimagined pack found."
        ).define("autoPatch", true);

        regenerateOnChange = b.comment(
                "Re-generate the patched copy when the source pack (or this mod's patch set) changes.",
                "When false, an existing patched copy is left untouched."
        ).define("regenerateOnChange", true);

        autoSelect = b.comment(
                "After generating, attempt to select the patched pack in Iris/Oculus automatically.",
                "Off by default so the mod never overrides the pack you picked; enable if you want",
                "IrisCaves to switch you onto the patched pack on its own."
        ).define("autoSelect", false);

        // Closes the section pushed at the top, so all three options end up under "general".
        b.pop();
    }
}
