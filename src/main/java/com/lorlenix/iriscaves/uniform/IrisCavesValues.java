/*
 * Computes, on each update call, the values the shader bridge exposes from the client player and
 * level: a small integer for the Alex's Caves biome at the player's position, a 0..1 deepsight
 * intensity, a 0..1 primordial boss sky amount, and whether a shader pack is in use. Lookups into
 * Alex's Caves go through the Forge registry and reflection. Each lookup is resolved once and
 * cached in static fields, and any failure falls back to zero. The volatile fields are written by
 * update and read through the getters that IrisCavesUniformRegistrar binds as uniform suppliers.
 */
package com.lorlenix.iriscaves.uniform;

import com.lorlenix.iriscaves.IrisCaves;
import com.lorlenix.iriscaves.patch.IrisReflect;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holder for the Java->GLSL bridge uniform values.
 *
 * Every value defaults to zero and is recomputed on each {@link #update()}. Values fall back to
 * zero when there is no player or world, or when the Alex's Caves lookups fail.
 */
public final class IrisCavesValues {

    // -- Cave-biome mapping. --
    // 0=none, 1=Abyssal Chasm, 2=Candy Cavity, 3=Forlorn Hollows, 4=Magnetic Caves, 5=Primordial Caves, 6=Toxic Caves.

    private static volatile int biomeId;
    /**
     * Volatile, so a reader on another thread sees the latest value written by update.
     */
    private static volatile float deepsight;
    private static volatile boolean shadersActive;
    private static volatile float bossSkyAmount;

    /**
     * This is a cached handle to a public static field on the Alex's Caves ClientProxy class. It
     * stays null if the class or field is missing, and bossResolved limits the lookup to a single
     * attempt.
     */
    private static Field bossAmountField;
    private static boolean bossResolved;

    private IrisCavesValues() {}

    // -------------------------------------------------------------------------------------
    // Suppliers read by IrisCavesUniformRegistrar
    // -------------------------------------------------------------------------------------

    public static int biomeId() { return biomeId; }
    public static float deepsight() { return deepsight; }
    public static boolean shadersActive() { return shadersActive; }
    public static float bossSkyAmount() { return bossSkyAmount; }

    // -------------------------------------------------------------------------------------
    // Per-tick update
    // -------------------------------------------------------------------------------------

    public static void update() {
        shadersActive = IrisReflect.isShaderPackInUse();
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        // Without a player or level no world is loaded, so the values are reset to zero rather
        // than left over from a previous world.
        if (player == null || level == null) {
            biomeId = 0; deepsight = 0f; bossSkyAmount = 0f;
            return;
        }
        // --- cave-biome id ---
        ResourceLocation id = level.m_204166_(player.m_20183_())
                .m_203543_().map(ResourceKey::m_135782_).orElse(null);
        // A biome holder without a key yields null above, which maps to 0 like any biome outside
        // Alex's Caves.
        biomeId = mapBiome(id);
        // --- deepsight intensity ---
        deepsight = computeDeepsight(player);
        // --- primordial boss sky amount ---
        updateBossSky();
    }

    private static void updateBossSky() {
        if (!bossResolved) {
            // Marked resolved before the lookup, so a missing class or field is not looked up
            // again on every tick.
            bossResolved = true;
            try {
                Class<?> clientProxy = Class.forName("com.github.alexmodguy.alexscaves.client.ClientProxy");
                bossAmountField = clientProxy.getField("primordialBossActiveAmount");
            } catch (Throwable t) {
                bossAmountField = null;
                IrisCaves.LOGGER.debug("[IrisCaves] Alex's Caves primordialBossActiveAmount not found; boss sky uniform stays 0");
            }
        }
        if (bossAmountField == null) { bossSkyAmount = 0f; return; }
        try {
            // getFloat(null) reads the static field, and the result is clamped, so 1.3 becomes 1
            // and -0.2 becomes 0.
            bossSkyAmount = clamp01(bossAmountField.getFloat(null));
        } catch (Throwable t) {
            bossSkyAmount = 0f;
        }
    }

    private static int mapBiome(ResourceLocation id) {
        // Only the alexscaves namespace counts: alexscaves:toxic_caves gives 6, while
        // minecraft:lush_caves or an unknown alexscaves path gives 0.
        if (id == null || !"alexscaves".equals(id.m_135827_())) return 0;
        switch (id.m_135815_()) {
            case "abyssal_chasm":     return 1;
            case "candy_cavity":      return 2;
            case "forlorn_hollows":   return 3;
            case "magnetic_caves":    return 4;
            case "primordial_caves":  return 5;
            case "toxic_caves":       return 6;
            default:                  return 0;
        }
    }

    // -------------------------------------------------------------------------------------
    // Deepsight intensity (reflection on the registered alexscaves:deepsight MobEffect)
    //
    // Preferred path: call a static getIntensity / getDeepsightIntensity(LivingEntity, float)
    // on the effect class. Fallback: derive a 0..1 intensity from the instance amplifier.
    // -------------------------------------------------------------------------------------

    private static final ResourceLocation DEEPSIGHT_ID = new ResourceLocation("alexscaves", "deepsight");
    private static MobEffect deepsightEffect;
    private static boolean deepsightResolved;
    private static java.lang.reflect.Method intensityMethod;
    private static boolean intensityMethodResolved;

    private static float computeDeepsight(LocalPlayer player) {
        MobEffect effect = resolveDeepsightEffect();
        if (effect == null) return 0f;
        MobEffectInstance inst = player.m_21124_(effect);
        // With no active deepsight instance on the player, the intensity is 0 and no reflective
        // call is made.
        if (inst == null) return 0f;
        // Try the Alex's Caves intensity method first.
        Float fromAc = tryAcIntensity(effect, player);
        // A value returned by the Alex's Caves method takes priority over the amplifier estimate
        // and is only clamped.
        if (fromAc != null) return clamp01(fromAc);
        // Fallback: scale with the amplifier.
        return clamp01(0.5f + 0.25f * inst.m_19564_());
    }

    private static MobEffect resolveDeepsightEffect() {
        if (!deepsightResolved) {
            // Marked resolved first, so a missing effect or registry failure is logged once and
            // not retried.
            deepsightResolved = true;
            try {
                deepsightEffect = ForgeRegistries.MOB_EFFECTS.getValue(DEEPSIGHT_ID);
            } catch (Throwable t) {
                deepsightEffect = null;
            }
            if (deepsightEffect == null) IrisCaves.LOGGER.debug("[IrisCaves] Alex's Caves 'deepsight' effect not present; deepsight uniform stays 0");
        }
        return deepsightEffect;
    }

    /** Null when AC's intensity method is unavailable or fails; the raw result otherwise. */
    private static Float tryAcIntensity(MobEffect effect, LocalPlayer player) {
        if (!intensityMethodResolved) {
            // The method is looked up from the class of the first effect seen, and later calls
            // reuse that result even when it is null.
            intensityMethod = findIntensityMethod(effect.getClass());
            intensityMethodResolved = true;
        }
        if (intensityMethod == null) return null;
        try {
            // The method is invoked statically with the player and a float argument of 1.
            // Non-numeric results or exceptions return null so the amplifier fallback runs.
            Object result = intensityMethod.invoke(null, player, 1f);
            if (!(result instanceof Number)) return null;
            return ((Number) result).floatValue();
        } catch (Throwable t) {
            return null;
        }
    }

    private static java.lang.reflect.Method findIntensityMethod(Class<?> effectClass) {
        for (String name : new String[]{"getIntensity", "getDeepsightIntensity"}) {
            try {
                java.lang.reflect.Method m = effectClass.getMethod(name,
                        Class.forName("net.minecraft.world.entity.LivingEntity"), float.class);
                // Instance methods are skipped because invoke passes a null receiver, and
                // getMethod only finds public methods, including inherited ones.
                if (!java.lang.reflect.Modifier.isStatic(m.getModifiers())) continue;
                return m;
            } catch (Throwable t) { /* try next */ }
        }
        return null;
    }

    private static float clamp01(float v) {
        // NaN fails both comparisons and passes through unchanged.
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }
}
