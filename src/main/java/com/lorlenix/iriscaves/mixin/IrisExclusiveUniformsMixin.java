package com.lorlenix.iriscaves.mixin;

import com.lorlenix.iriscaves.uniform.IrisCavesUniformRegistrar;

import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.uniforms.IrisExclusiveUniforms;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the bridge uniforms wherever Oculus adds its own exclusive uniforms, so every shader
 * pipeline it builds carries them. Lives outside {@code alexscaves} because it needs Oculus only.
 */
@Mixin(value = IrisExclusiveUniforms.class, remap = false)
public class IrisExclusiveUniformsMixin {

    /**
     * TAIL runs after Oculus has added its own exclusive uniforms, so the bridge uniforms go into
     * the same holder as those.
     */
    @Inject(method = "addIrisExclusiveUniforms", at = @At("TAIL"), remap = false)
    private static void iriscaves$addBridgeUniforms(UniformHolder uniforms, CallbackInfo ci) {
        IrisCavesUniformRegistrar.register(uniforms);
    }
}
