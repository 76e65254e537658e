package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/** Stand-in for Minecraft's ClientLevel: a level of one biome everywhere. */
public final class ClientLevel {
    /**
     * Returned for every position, ignoring pos.
     */
    private final Holder<Biome> biome;

    public ClientLevel(ResourceKey<Biome> biome) { this.biome = new Holder<>(biome); }

    /** The biome at a position. */
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }
}
