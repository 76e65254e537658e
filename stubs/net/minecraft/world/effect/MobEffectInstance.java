package net.minecraft.world.effect;

/** Stand-in for Minecraft's MobEffectInstance: an effect at some amplifier on an entity. */
public final class MobEffectInstance {
    public final MobEffect effect;
    private final int amplifier;

    /**
     * Minecraft's int here is duration.
     */
    public MobEffectInstance(MobEffect effect, int amplifier) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    /** The amplifier, 0 for level I. */
    public int m_19564_() { return amplifier; }
}
