package com.lorlenix.iriscaves.mixin;

import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Mixin plugin — applies the mixins only when Oculus (and, for the Alex's Caves mixins,
 * Alex's Caves) is loaded.
 */
public final class IrisCavesMixinPlugin implements IMixinConfigPlugin {

    private boolean oculusPresent;
    private boolean alexsCavesPresent;

    /**
     * Presence flags are computed once here and reused for every shouldApplyMixin call that
     * follows.
     */
    @Override
    public void onLoad(String mixinPackage) {
        // LoadingModList may be null here; in that case treat both mods as absent.
        boolean haveList = LoadingModList.get() != null;
        // Looked up by mod id in the loading list, so a mod counts as present before its code has
        // loaded.
        oculusPresent = haveList && LoadingModList.get().getModFileById("oculus") != null;
        alexsCavesPresent = haveList && LoadingModList.get().getModFileById("alexscaves") != null;
        LoggerFactory.getLogger("IrisCaves").info(
                "[IrisCaves] mixin config loaded (oculus={}, alexscaves={})",
                oculusPresent, alexsCavesPresent);
    }

    /**
     * Matching relies on the package name: any mixin under a package segment named alexscaves
     * needs both mods.
     */
    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Alex's Caves mixins need both Oculus and Alex's Caves.
        if (mixinClassName.contains(".alexscaves.")) {
            // Applying these without Alex's Caves would target classes that do not exist.
            return oculusPresent && alexsCavesPresent;
        }
        // Everything else only loads when Oculus exists.
        return oculusPresent;
    }

    /**
     * Returning null keeps the refmap and mixin list from the mixin json itself.
     */
    @Override public String  getRefMapperConfig()                        { return null; }
    @Override public void    acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}
    @Override public List<String> getMixins()                            { return null; }
    @Override public void    preApply (String targetClassName, ClassNode classNode, String mixinClassName, IMixinInfo mixinInfo) {}
    @Override public void    postApply(String targetClassName, ClassNode classNode, String mixinClassName, IMixinInfo mixinInfo) {}
}
