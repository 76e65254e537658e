package com.lorlenix.iriscaves;

import com.lorlenix.iriscaves.client.ClientEvents;
import com.lorlenix.iriscaves.client.PackGenerationRunner;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point (client-only).
 *
 * <h3>Flow</h3>
 * <ol>
 *   <li>Register config and listeners, including {@link ClientEvents} on the Forge event bus.</li>
 *   <li>On {@link FMLClientSetupEvent}, launch pack generation on a background thread.</li>
 *   <li>Mixins ({@link com.lorlenix.iriscaves.mixin}) intercept Alex's Caves render types
 *       and swap them for other render types while shaders are active.</li>
 * </ol>
 */
@Mod(IrisCaves.MOD_ID)
public final class IrisCaves {
    public static final String MOD_ID = "iriscaves";
    public static final Logger LOGGER = LoggerFactory.getLogger("IrisCaves");

    /**
     * On a dedicated server the constructor returns before touching config or events, so no client
     * config file is registered and ClientEvents never loads there.
     */
    public IrisCaves() {
        if (FMLEnvironment.dist != Dist.CLIENT) return;

        FMLJavaModLoadingContext ctx = FMLJavaModLoadingContext.get();
        // The spec must be registered here, before client setup, or CONFIG values read later in
        // PackGenerationRunner would not be loaded yet.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, IrisCavesConfig.SPEC);

        ctx.getModEventBus().addListener(this::onClientSetup);
        MinecraftForge.EVENT_BUS.register(new ClientEvents());
    }

    /**
     * Only schedules work on a thread and returns at once, so client setup is never held up by
     * pack scanning.
     */
    private void onClientSetup(FMLClientSetupEvent event) {
        PackGenerationRunner.launchAsync();
    }
}
