package com.lorlenix.iriscaves.client;

import com.lorlenix.iriscaves.uniform.IrisCavesValues;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Forge-bus listeners of the client, registered by {@link com.lorlenix.iriscaves.IrisCaves}.
 */
public final class ClientEvents {

    /** Recomputes the bridge values once per tick, at its end, after the world has moved on. */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Forge fires this event at both START and END of every tick, so without this check the
        // values would be computed twice per tick.
        if (event.phase == TickEvent.Phase.END) {
            IrisCavesValues.update();
        }
    }
}
