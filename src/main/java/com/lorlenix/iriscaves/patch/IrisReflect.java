package com.lorlenix.iriscaves.patch;

import com.lorlenix.iriscaves.IrisCaves;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;

/**
 * Calls into Oculus by reflection only, so the mod loads and runs with Oculus absent.
 */
public final class IrisReflect {

    private static Object api;
    private static Method shaderPackInUse;
    /**
     * Set before the lookup, so a failed lookup is never retried on later ticks.
     */
    private static boolean resolved;

    private IrisReflect() {}

    /**
     * True while Oculus has a shader pack in use; false when Oculus is absent or the call fails.
     * The API is looked up once, since this runs every client tick.
     */
    public static boolean isShaderPackInUse() {
        if (!resolved) {
            resolved = true;
            try {
                Class<?> apiClass = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
                api = apiClass.getMethod("getInstance").invoke(null);
                shaderPackInUse = apiClass.getMethod("isShaderPackInUse");
            } catch (Throwable t) {
                // Null marks the API as absent, so every later call returns false at once.
                shaderPackInUse = null;
                IrisCaves.LOGGER.debug("[IrisCaves] Oculus API not found; shaders count as inactive");
            }
        }
        if (shaderPackInUse == null) return false;
        try {
            return (Boolean) shaderPackInUse.invoke(api);
        } catch (Throwable t) {
            // A failing call counts as shaders off rather than breaking the tick that asked.
            return false;
        }
    }

    /**
     * Selects a pack in Oculus, turns shaders on and saves its config. The reload is handed to the
     * client thread, since this runs on the pack patcher's thread. Failures are only logged.
     */
    public static void trySelect(String packName) {
        try {
            Class<?> iris = Class.forName("net.irisshaders.iris.Iris");
            Object config = iris.getMethod("getIrisConfig").invoke(null);
            config.getClass().getMethod("setShaderPackName", String.class).invoke(config, packName);
            config.getClass().getMethod("setShadersEnabled", boolean.class).invoke(config, true);
            config.getClass().getMethod("save").invoke(config);
            // Looked up here so that a missing method is caught and logged below; only the call
            // itself runs on the client thread.
            Method reload = iris.getMethod("reload");
            Minecraft.m_91087_().m_18707_(() -> {
                try {
                    reload.invoke(null);
                } catch (Throwable t) {
                    IrisCaves.LOGGER.warn("[IrisCaves] Oculus reload after selecting {} failed", packName, t);
                }
            });
            // Logged once the reload is queued, so the reload may not have run yet.
            IrisCaves.LOGGER.info("[IrisCaves] selected shader pack {} in Oculus", packName);
        } catch (Throwable t) {
            IrisCaves.LOGGER.warn("[IrisCaves] could not select shader pack {} in Oculus", packName, t);
        }
    }
}
