package net.irisshaders.iris.api.v0;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.config.IrisConfig;

/** Stand-in for Oculus's public API: whether a shader pack is in use. */
public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();

    private IrisApi() {}

    public static IrisApi getInstance() { return INSTANCE; }

    /** True while shaders are enabled and a pack is named. */
    public boolean isShaderPackInUse() {
        IrisConfig config = Iris.getIrisConfig();
        return config.areShadersEnabled() && !config.getShaderPackName().isEmpty();
    }
}
