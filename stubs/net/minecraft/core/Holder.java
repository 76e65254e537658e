package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** Stand-in for Minecraft's Holder: a registry entry that may know its key. */
public final class Holder<T> {
    private final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) { this.key = key; }

    /** The entry's key, empty for an unregistered entry. */
    public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
}
