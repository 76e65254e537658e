package com.lorlenix.iriscaves.compat;

import com.lorlenix.iriscaves.IrisCaves;
import com.lorlenix.iriscaves.uniform.IrisCavesValues;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Helpers shared by the per-mod mixins under {@code mixin/}.
 *
 * <p>The mixins intercept Alex's Caves render type factories and, while shaders are active,
 * return one of the render types below instead of the mod's own.</p>
 */
public final class RenderCompat {

    private RenderCompat() {}

    /** True iff shaders are active. Thin wrapper over {@link IrisCavesValues#shadersActive()}. */
    public static boolean shadersActive() {
        return IrisCavesValues.shadersActive();
    }

    /**
     * A concurrent set because the mixin hooks can fire from more than one thread; add returning
     * true marks the first call per location.
     */
    private static final Set<String> DIAG_SEEN = ConcurrentHashMap.newKeySet();

    /** Logs the first time we see a mixin invocation at each location. Helps verify the
     *  target methods actually matched (vs. silently no-op'ing). */
    public static void diag(String where) {
        if (DIAG_SEEN.add(where)) {
            IrisCaves.LOGGER.info(
                    "[IrisCaves] render-type interception fired at: {} (shadersActive={})",
                    where, shadersActive());
        }
    }

    /** Replacement render type for the glowing / ghostly family of textures. */
    public static RenderType emissive(ResourceLocation texture) {
        // Each helper builds a fresh vanilla render type for the given texture; which one is used
        // is decided by the caller.
        return RenderType.m_234338_(texture);
    }

    /** Replacement render type for the translucent (bubbled / gel) family of textures. */
    public static RenderType translucent(ResourceLocation texture) {
        return RenderType.m_110473_(texture);
    }

    /** Replacement render type for textures the caller knows are opaque. */
    public static RenderType solid(ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }
}
