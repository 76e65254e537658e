package net.minecraftforge.client;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Forge's ForgeRenderTypes: the unlit translucent render type of a texture. */
public final class ForgeRenderTypes {
    private ForgeRenderTypes() {}

    public static RenderType getUnlitTranslucent(ResourceLocation texture) {
        return new RenderType("unlit_translucent", texture);
    }
}
