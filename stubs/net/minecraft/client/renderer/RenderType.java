package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Minecraft's RenderType: renders nothing, and knows which factory and texture made
 * it.
 */
public final class RenderType {
    public final String factory;
    public final ResourceLocation texture;

    public RenderType(String factory, ResourceLocation texture) {
        this.factory = factory;
        this.texture = texture;
    }

    /** Translucent entity, lit by its own texture. */
    public static RenderType m_234338_(ResourceLocation texture) { return new RenderType("entity_translucent_emissive", texture); }

    /** Translucent entity. */
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    /** Solid entity. */
    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_solid", texture); }

    @Override
    public String toString() { return factory + "[" + texture + "]"; }
}
