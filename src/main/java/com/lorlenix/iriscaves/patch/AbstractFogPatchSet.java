package com.lorlenix.iriscaves.patch;

import java.io.IOException;

/**
 * Base of the patch sets that ShaderPackPatcher applies to a pack other than Complementary.
 */
public abstract class AbstractFogPatchSet {

    /** Names the patch set in the stamp of its outputs. */
    public abstract String id();

    /** Raised whenever the injected text changes, so older outputs are generated again. */
    public abstract int version();

    /**
     * Decides from the source pack alone; ShaderPackPatcher uses the first set in its list that
     * answers true.
     */
    public abstract boolean isSupported(PackIO io);

    /** The source files whose contents decide whether an output is still up to date. */
    public abstract String[] signatureFiles();

    /**
     * Edits the generated copy only, and may run again on a copy already patched, so every edit it
     * makes needs a marker.
     */
    public abstract void apply(PackPatcher patcher) throws IOException;

    /** False when the file is missing or can't be read. */
    protected static boolean contains(PackIO io, String path, String needle) {
        // Delegated so that both kinds of patch set test anchors the same way.
        return AlexCavesPatchSet.containsAnchor(io, path, needle);
    }

    /** Adds the helper GLSL file at the same path as the Complementary patch set does. */
    protected static void addBiomesFile(PackPatcher patcher) throws IOException {
        AlexCavesPatchSet.addBiomesFile(patcher);
    }
}
