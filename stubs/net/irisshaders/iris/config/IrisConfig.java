package net.irisshaders.iris.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Stand-in for Oculus's IrisConfig: the chosen shader pack and whether shaders are on, loaded
 * from and saved to {@code config/oculus.properties} under the game directory.
 */
public final class IrisConfig {
    private final Path file = FMLPaths.GAMEDIR.get().resolve("config").resolve("oculus.properties");
    private final Properties properties = new Properties();

    public IrisConfig() {
        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file)) {
                properties.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public String getShaderPackName() { return properties.getProperty("shaderPack", ""); }

    public boolean areShadersEnabled() { return Boolean.parseBoolean(properties.getProperty("enableShaders", "false")); }

    public void setShaderPackName(String name) { properties.setProperty("shaderPack", name); }

    public void setShadersEnabled(boolean enabled) { properties.setProperty("enableShaders", String.valueOf(enabled)); }

    public void save() throws IOException {
        Files.createDirectories(file.getParent());
        try (Writer out = Files.newBufferedWriter(file)) {
            properties.store(out, "Oculus configuration");
        }
    }
}
