package net.minecraft.world.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/** Stand-in for Minecraft's LivingEntity: a position and the active effects. */
public class LivingEntity {
    private final Map<MobEffect, MobEffectInstance> effects = new ConcurrentHashMap<>();
    public BlockPos position = new BlockPos(0, 0, 0);

    /** The block position. */
    public BlockPos m_20183_() { return position; }

    /** The active instance of an effect, or null. */
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    /**
     * Replaces; Minecraft's merges with an active instance.
     */
    public void addEffect(MobEffectInstance instance) { effects.put(instance.effect, instance); }
}
