package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Stand-in for Forge's ModLoadingContext: registering a config loads
 * {@code config/<modid>-<type>.toml} under the game directory, when it exists, into the spec.
 */
public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private ModLoadingContext() {}

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String name = FMLJavaModLoadingContext.get().modId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        Path file = FMLPaths.GAMEDIR.get().resolve("config").resolve(name);
        // Loads at once and never writes the file; Forge loads client configs later and writes a
        // missing one with defaults.
        spec.load(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
    }
}
