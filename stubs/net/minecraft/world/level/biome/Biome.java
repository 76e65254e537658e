package net.minecraft.world.level.biome;

/** Stand-in for Minecraft's Biome; only its key is ever read. */
public final class Biome {
    private Biome() {}
}
