package net.irisshaders.iris.gl.uniform;

/** Stand-in for Oculus's UniformUpdateFrequency: how often a uniform is read again. */
public enum UniformUpdateFrequency {
    PER_TICK
}
