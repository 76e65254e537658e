package com.lorlenix.iriscaves.patch;

import java.io.IOException;

/**
 * Makes Alex's Caves fog respond inside the Iris/Solas pipeline.
 *
 * The patch wires in:
 *  - the cave-biome include      -> {@code /lib/misc/alexCavesBiomes.glsl}
 *  - a fog multiplier            -> {@code ApplyAlexsCavesFog} in {@code fog.glsl}
 */
public final class SolasPatchSet extends AbstractFogPatchSet {

    private static final String FOG = "shaders/lib/atmosphere/fog.glsl";

    @Override public String id() { return "solas"; }
    @Override public int version() { return 1; }

    @Override
    public boolean isSupported(PackIO io) {
        // Both markers are required: the fog function that the anchor sits in, and the cave-biome
        // colour code whose "caveFactor);" line the multiplier is inserted after.
        return contains(io, FOG, "void getNormalFog(") && contains(io, FOG, "caveBiomeColor");
    }

    @Override
    public String[] signatureFiles() { return new String[]{ FOG }; }

    @Override
    public void apply(PackPatcher p) throws IOException {
        addBiomesFile(p);
        // Include goes at the top so ApplyAlexsCavesFog is declared before the inserted call uses
        // it; the last argument is the marker that stops a second copy.
        p.ensureAtTop(FOG, "#include \"/lib/misc/alexCavesBiomes.glsl\"", "alexCavesBiomes.glsl");
        // The marker string keeps the line from being added twice when the patch is reapplied.
        p.insertAfterAnchor(FOG, "caveFactor);", "\tfogCol = ApplyAlexsCavesFog(fogCol);", "ApplyAlexsCavesFog");
    }
}
