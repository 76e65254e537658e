/*
 * Binds three per-tick shader uniforms on an Iris uniform holder to the static getters of
 * IrisCavesValues, so each read returns whatever that class's last update stored. The uniform
 * names registered here are the ones the shader code must declare to receive the values.
 */
package com.lorlenix.iriscaves.uniform;

import com.lorlenix.iriscaves.IrisCaves;

import java.util.function.IntSupplier;

import net.irisshaders.iris.gl.uniform.FloatSupplier;
import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;

/**
 * Registers the bridge uniform suppliers on Iris's UniformHolder.
 */
public final class IrisCavesUniformRegistrar {

    private static volatile boolean logged;

    private IrisCavesUniformRegistrar() {}

    public static void register(UniformHolder uniforms) {
        IntSupplier biome = IrisCavesValues::biomeId;
        FloatSupplier deepsight = IrisCavesValues::deepsight;
        FloatSupplier bossSky = IrisCavesValues::bossSkyAmount;
        uniforms.uniform1i(UniformUpdateFrequency.PER_TICK, "acBiomeIdJava", biome)
                .uniform1f(UniformUpdateFrequency.PER_TICK, "acDeepsightIntensity", deepsight)
                .uniform1f(UniformUpdateFrequency.PER_TICK, "acBossSkyAmount", bossSky);
        // The flag is set on the first call, so the info line is logged once even if register runs
        // for several holders.
        if (!logged) {
            logged = true;
            IrisCaves.LOGGER.info("[IrisCaves] registered bridge uniforms: acBiomeIdJava, acDeepsightIntensity, acBossSkyAmount");
        }
    }

}
