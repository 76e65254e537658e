/*
 * Hooks the head of ten static render type factories and sends each to one of two shared handlers:
 * six go to the emissive handler and four to the translucent one. Each handler first records a
 * one-time diagnostic. Only when RenderCompat reports shaders active does it set the callback's
 * return value, which ends the factory early with the replacement. Otherwise it leaves the
 * callback untouched and the original factory body runs. With remap = false, target and method
 * names are used exactly as written.
 */
package com.lorlenix.iriscaves.mixin.alexscaves;

import com.lorlenix.iriscaves.compat.RenderCompat;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts the static RenderType factories in Alex's Caves'
 * {@code com.github.alexmodguy.alexscaves.client.render.ACRenderTypes}.
 *
 * <p>While shaders are active, the ghostly / glowing factories return
 * {@link RenderCompat#emissive} and the bubbled / gel factories return
 * {@link RenderCompat#translucent} instead of the mod's own render types.
 * Without shaders the original factories run unchanged.</p>
 */
@Mixin(targets = "com.github.alexmodguy.alexscaves.client.render.ACRenderTypes", remap = false)
public class ACRenderTypesMixin {

    /**
     * Each hook's parameters must mirror its target, a single ResourceLocation argument followed
     * by the returnable callback, and each handler forwards both arguments unchanged.
     */
    @Inject(method = "getRedGhost", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getRedGhost(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$emissive(tex, cir); }

    @Inject(method = "getGhostly", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getGhostly(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$emissive(tex, cir); }

    @Inject(method = "getHologram", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getHologram(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$emissive(tex, cir); }

    @Inject(method = "getRadiationGlow", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getRadiationGlow(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$emissive(tex, cir); }

    @Inject(method = "getBlueRadiationGlow", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getBlueRadiationGlow(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$emissive(tex, cir); }

    @Inject(method = "getPurpleWitch", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getPurpleWitch(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$emissive(tex, cir); }

    /**
     * Both bubbled variants, cull and no-cull, and both gel variants, including the triangles one,
     * go to the translucent handler.
     */
    @Inject(method = "getBubbledCull", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getBubbledCull(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$translucent(tex, cir); }

    @Inject(method = "getBubbledNoCull", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getBubbledNoCull(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$translucent(tex, cir); }

    @Inject(method = "getGel", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getGel(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$translucent(tex, cir); }

    @Inject(method = "getGelTriangles", at = @At("HEAD"), cancellable = true, remap = false)
    private static void ic$getGelTriangles(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) { ic$translucent(tex, cir); }

    /**
     * diag runs before the shaders check, so the line is logged on the first call even with
     * shaders off, which confirms the injection matched. All six emissive hooks share one key, so
     * only the first of them to fire is logged.
     */
    private static void ic$emissive(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) {
        RenderCompat.diag("ACRenderTypes(emissive)");
        if (RenderCompat.shadersActive()) {
            // Setting a return value on the cancellable callback cancels the factory, so its own
            // render type is never built. The texture is passed through unchanged.
            cir.setReturnValue(RenderCompat.emissive(tex));
        }
    }

    /**
     * Same shape as ic$emissive, but with its own diag key, so the translucent group logs once on
     * its own, independent of the emissive group.
     */
    private static void ic$translucent(ResourceLocation tex, CallbackInfoReturnable<RenderType> cir) {
        RenderCompat.diag("ACRenderTypes(translucent)");
        if (RenderCompat.shadersActive()) {
            cir.setReturnValue(RenderCompat.translucent(tex));
        }
    }
}
