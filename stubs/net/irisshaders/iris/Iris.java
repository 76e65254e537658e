package net.irisshaders.iris;

import net.irisshaders.iris.config.IrisConfig;

/**
 * Stand-in for Oculus's Iris: holds the config, which the game's start and each reload read
 * again from disk.
 */
public final class Iris {
    private static IrisConfig config;

    private Iris() {}

    public static synchronized IrisConfig getIrisConfig() {
        if (config == null) config = new IrisConfig();
        return config;
    }

    /** Stands for reloading the shader pipeline: there is none here, only the config. */
    public static synchronized void reload() {
        config = new IrisConfig();
    }
}
