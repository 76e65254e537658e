/*
 * Replaces the DarkArrow renderer's call to ForgeRenderTypes.getUnlitTranslucent with a handler
 * that returns RenderCompat.solid while shaders are active. Otherwise the handler makes the same
 * Forge call, so the path without shaders is unchanged.
 */
package com.lorlenix.iriscaves.mixin.alexscaves;

import com.lorlenix.iriscaves.compat.RenderCompat;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ForgeRenderTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The DarkArrow renders via {@link ForgeRenderTypes#getUnlitTranslucent(ResourceLocation)};
 * while shaders are active it gets {@link RenderCompat#solid} instead.
 */
@Mixin(targets = "com.github.alexmodguy.alexscaves.client.render.entity.DarkArrowRenderer",
        remap = false)
public class DarkArrowRendererMixin {

    /**
     * Both method names are listed so either name the class carries at runtime will match. Because
     * of require = 0, the mixin still applies without error if no call site matches; the handler
     * then never runs and no diag line appears.
     */
    @Redirect(
            method = { "render", "m_7392_" },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraftforge/client/ForgeRenderTypes;getUnlitTranslucent(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;",
                    // ForgeRenderTypes is a Forge class, so its target is not remapped.
                    remap = false
            ),
            remap = false,
            require = 0
    )
    private RenderType iriscaves$swapRenderType(ResourceLocation texture) {
        // Called on every render but logs only the first time, because diag skips keys it has
        // already seen.
        RenderCompat.diag("DarkArrowRenderer.render");
        return RenderCompat.shadersActive()
                ? RenderCompat.solid(texture)
                : ForgeRenderTypes.getUnlitTranslucent(texture);
    }
}
