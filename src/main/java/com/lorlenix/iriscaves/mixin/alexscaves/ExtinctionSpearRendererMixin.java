/*
 * Redirects the ExtinctionSpear renderer's call to ForgeRenderTypes.getUnlitTranslucent to a
 * handler that returns RenderCompat.translucent while shaders are active. When shaders are off,
 * the handler falls back to the same Forge call with the same texture, so rendering without
 * shaders is unchanged.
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
 * The ExtinctionSpear renderer renders via
 * {@link ForgeRenderTypes#getUnlitTranslucent(ResourceLocation)};
 * while shaders are active it gets {@link RenderCompat#translucent} instead.
 */
@Mixin(targets = "com.github.alexmodguy.alexscaves.client.render.entity.ExtinctionSpearRenderer",
        remap = false)
public class ExtinctionSpearRendererMixin {

    /**
     * Listing both method names lets the redirect match the render method under either name. With
     * require = 0, a missing match is not an error, but the swap then silently does not happen and
     * no diag line is logged.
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
        // This key is separate from the DarkArrow one, so each renderer logs its own first
        // interception.
        RenderCompat.diag("ExtinctionSpearRenderer.render");
        return RenderCompat.shadersActive()
                ? RenderCompat.translucent(texture)
                : ForgeRenderTypes.getUnlitTranslucent(texture);
    }
}
