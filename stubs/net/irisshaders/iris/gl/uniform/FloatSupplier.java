package net.irisshaders.iris.gl.uniform;

/** Stand-in for Oculus's FloatSupplier: a float uniform's value. */
@FunctionalInterface
public interface FloatSupplier {
    float getAsFloat();
}
