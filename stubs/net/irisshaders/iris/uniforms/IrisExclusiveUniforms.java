package net.irisshaders.iris.uniforms;

import net.irisshaders.iris.gl.uniform.UniformHolder;

/**
 * Stand-in for Oculus's IrisExclusiveUniforms, the target of the mod's uniform hook. Oculus's own
 * uniforms are not rebuilt, so it adds none.
 */
public final class IrisExclusiveUniforms {
    private IrisExclusiveUniforms() {}

    public static void addIrisExclusiveUniforms(UniformHolder uniforms) {
    }
}
