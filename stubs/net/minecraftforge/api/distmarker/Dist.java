package net.minecraftforge.api.distmarker;

/** Stand-in for Forge's Dist: which side the game runs on. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
