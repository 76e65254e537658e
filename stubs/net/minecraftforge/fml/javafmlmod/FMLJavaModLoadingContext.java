package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;

/**
 * Stand-in for Forge's FMLJavaModLoadingContext: the context of the mod being constructed, with
 * that mod's own event bus.
 */
public final class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final EventBus modEventBus = new EventBus();

    private FMLJavaModLoadingContext(String modId) { this.modId = modId; }

    public static FMLJavaModLoadingContext get() { return current; }

    public EventBus getModEventBus() { return modEventBus; }

    public String modId() { return modId; }

    /** Constructs a {@link Mod} class the way the loader does, inside a new context of its own. */
    public static <T> T load(Class<T> modClass) throws ReflectiveOperationException {
        current = new FMLJavaModLoadingContext(modClass.getAnnotation(Mod.class).value());
        return modClass.getConstructor().newInstance();
    }
}
