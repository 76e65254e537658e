package net.minecraftforge.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

/** Stand-in for Forge's ForgeRegistries: the mob effects, looked up by id. */
public final class ForgeRegistries {
    public static final Registry<MobEffect> MOB_EFFECTS = new Registry<>();

    private ForgeRegistries() {}

    /** Entries by id. */
    public static final class Registry<V> {
        private final Map<ResourceLocation, V> entries = new ConcurrentHashMap<>();

        /**
         * No freeze or duplicate check, unlike Forge.
         */
        public void register(ResourceLocation id, V value) { entries.put(id, value); }

        public V getValue(ResourceLocation id) { return entries.get(id); }
    }
}
