package example;

import com.github.alexmodguy.alexscaves.client.ClientProxy;
import com.lorlenix.iriscaves.IrisCaves;
import com.lorlenix.iriscaves.uniform.IrisCavesUniformRegistrar;
import com.lorlenix.iriscaves.uniform.IrisCavesValues;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.gl.uniform.FloatSupplier;
import net.irisshaders.iris.gl.uniform.UniformHolder;
import net.irisshaders.iris.gl.uniform.UniformUpdateFrequency;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays the game's part, which can't run here: loads the mod as Forge would, runs client setup
 * and one client tick, and prints the uniforms Oculus would read.
 *
 * <p>Arguments: {@code [gameDir] [biome] [deepsightAmplifier] [bossAmount]}.</p>
 */
public final class ExampleClient {

    private ExampleClient() {}

    public static void main(String[] args) throws Exception {
        FMLPaths.GAMEDIR.set(Path.of(args.length > 0 ? args[0] : ""));
        FMLEnvironment.dist = Dist.CLIENT;
        // Oculus reads its config as the game starts.
        Iris.reload();
        FMLJavaModLoadingContext.load(IrisCaves.class);
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("IrisCaves-PackPatcher")) thread.join();
        }

        // Oculus builds its pipeline; the mod's hook adds the bridge uniforms to it.
        Map<String, Supplier<Object>> uniforms = new LinkedHashMap<>();
        IrisCavesUniformRegistrar.register(new UniformHolder() {
            @Override
            public UniformHolder uniform1i(UniformUpdateFrequency frequency, String name, IntSupplier value) {
                uniforms.put(name, value::getAsInt);
                return this;
            }

            @Override
            public UniformHolder uniform1f(UniformUpdateFrequency frequency, String name, FloatSupplier value) {
                uniforms.put(name, value::getAsFloat);
                return this;
            }
        });

        // With no biome given, no level is loaded and there is no player.
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = args.length > 1 ? new ClientLevel(new ResourceKey<>(new ResourceLocation(args[1]))) : null;
        mc.f_91074_ = args.length > 1 ? new LocalPlayer() : null;
        if (args.length > 1) {
            // Registered once, as the game's registries are.
            ResourceLocation id = new ResourceLocation("alexscaves", "deepsight");
            if (ForgeRegistries.MOB_EFFECTS.getValue(id) == null) ForgeRegistries.MOB_EFFECTS.register(id, new MobEffect());
            MobEffect deepsight = ForgeRegistries.MOB_EFFECTS.getValue(id);
            int amplifier = args.length > 2 ? Integer.parseInt(args[2]) : -1;
            if (amplifier >= 0) mc.f_91074_.addEffect(new MobEffectInstance(deepsight, amplifier));
            ClientProxy.primordialBossActiveAmount = args.length > 3 ? Float.parseFloat(args[3]) : 0f;
        }
        mc.runTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

        uniforms.forEach((name, value) -> System.out.println(name + "=" + value.get()));
        System.out.println("shadersActive=" + IrisCavesValues.shadersActive());
    }
}
