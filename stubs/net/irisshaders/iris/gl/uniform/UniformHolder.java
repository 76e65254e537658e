package net.irisshaders.iris.gl.uniform;

import java.util.function.IntSupplier;

/** Stand-in for Oculus's UniformHolder: where a pipeline's uniforms are registered. */
public interface UniformHolder {
    UniformHolder uniform1i(UniformUpdateFrequency frequency, String name, IntSupplier value);

    UniformHolder uniform1f(UniformUpdateFrequency frequency, String name, FloatSupplier value);
}
