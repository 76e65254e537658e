/*
 * Calls the render-type handlers of the Alex's Caves mixins by reflection, as Mixin would, with
 * Oculus set to a named pack and shaders switched on or off. Each switch is followed by
 * IrisCavesValues.update, as a client tick would do, before any handler runs. The static handlers
 * are judged by their callback, the instance ones by the render type they return.
 */
package com.lorlenix.iriscaves.mixin.alexscaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.lorlenix.iriscaves.uniform.IrisCavesValues;

import java.lang.reflect.Method;
import java.nio.file.Path;

import net.irisshaders.iris.Iris;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The mixin handlers as Mixin would call them, with shaders on and off in Oculus. */
class RenderTypeSwapTest {

    private static final ResourceLocation TEXTURE = new ResourceLocation("alexscaves", "textures/entity/x.png");

    /**
     * The static handlers take the texture and a callback; the callback then holds the chosen
     * render type, or stays uncancelled when the original method is left to run.
     */
    private static CallbackInfoReturnable<RenderType> factory(String handler) throws Exception {
        Method m = ACRenderTypesMixin.class.getDeclaredMethod(handler, ResourceLocation.class, CallbackInfoReturnable.class);
        m.setAccessible(true);
        // The true flag makes the callback cancellable, which Mixin requires before a return value
        // can be set.
        CallbackInfoReturnable<RenderType> cir = new CallbackInfoReturnable<>(handler, true);
        m.invoke(null, TEXTURE, cir);
        return cir;
    }

    /**
     * The instance handlers are called on a bare instance of the mixin class; only the factory
     * name of the result is compared.
     */
    private static String renderer(Object mixin) throws Exception {
        Method m = mixin.getClass().getDeclaredMethod("iriscaves$swapRenderType", ResourceLocation.class);
        m.setAccessible(true);
        return ((RenderType) m.invoke(mixin, TEXTURE)).factory;
    }

    private static void shaders(boolean enabled) {
        Iris.getIrisConfig().setShaderPackName("Complementary_iriscaves");
        Iris.getIrisConfig().setShadersEnabled(enabled);
        IrisCavesValues.update();
    }

    @Test
    void swapsRenderTypesOnlyWhileShadersAreActive(@TempDir Path gameDir) throws Exception {
        // Oculus keeps its config under the game folder, as IrisCavesTest reads
        // config/oculus.properties there, so the folder is set before the reload.
        FMLPaths.GAMEDIR.set(gameDir);
        Iris.reload();

        shaders(true);
        // With shaders on, ghostly maps to an emissive translucent type, gel to plain translucent
        // on the same texture, and the two renderers to solid and translucent.
        assertEquals("entity_translucent_emissive", factory("ic$getGhostly").getReturnValue().factory);
        assertEquals("entity_translucent", factory("ic$getGel").getReturnValue().factory);
        assertEquals(TEXTURE, factory("ic$getGel").getReturnValue().texture);
        assertEquals("entity_solid", renderer(new DarkArrowRendererMixin()));
        assertEquals("entity_translucent", renderer(new ExtinctionSpearRendererMixin()));

        shaders(false);
        // With shaders off the static handlers leave the original methods to run, and both
        // renderer handlers return unlit_translucent.
        assertFalse(factory("ic$getRedGhost").isCancelled());
        assertFalse(factory("ic$getBubbledCull").isCancelled());
        assertEquals("unlit_translucent", renderer(new DarkArrowRendererMixin()));
        assertEquals("unlit_translucent", renderer(new ExtinctionSpearRendererMixin()));
    }
}
