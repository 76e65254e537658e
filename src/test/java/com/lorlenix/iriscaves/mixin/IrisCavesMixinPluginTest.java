/*
 * Reads the mixin list from iriscaves.mixins.json, loads each named class, and asks the plugin
 * which of them it would apply for a set of loaded mods given through LoadingModList. The test
 * shows the Alex's Caves mixins need both mods, the uniform hook needs only oculus, and a null
 * list applies none.
 */
package com.lorlenix.iriscaves.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.loading.LoadingModList;

import org.junit.jupiter.api.Test;

class IrisCavesMixinPluginTest {

    /** Which of the mixins listed in the config the plugin applies with these mods loaded. */
    private static List<String> applied(LoadingModList mods) throws Exception {
        String config = new String(IrisCavesMixinPluginTest.class.getResourceAsStream("/iriscaves.mixins.json").readAllBytes());
        // Set before the plugin is built and loaded, so whichever of its calls reads the mod list
        // sees this one.
        LoadingModList.set(mods);
        IrisCavesMixinPlugin plugin = new IrisCavesMixinPlugin();
        plugin.onLoad("com.lorlenix.iriscaves.mixin");
        List<String> applied = new ArrayList<>();
        // Matches every quoted name ending in Mixin, dots allowed, so entries under subpackages
        // such as alexscaves. are found too; the result keeps the config's order.
        Matcher listed = Pattern.compile("\"([\\w.]+Mixin)\"").matcher(config);
        while (listed.find()) {
            // Each listed mixin must exist under the config's package.
            String mixin = Class.forName("com.lorlenix.iriscaves.mixin." + listed.group(1)).getName();
            // Only the mixin name varies between calls; the target argument is the same for all.
            if (plugin.shouldApplyMixin("target", mixin)) applied.add(listed.group(1));
        }
        return applied;
    }

    @Test
    void alexsCavesMixinsNeedBothModsAndTheHookNeedsOculus() throws Exception {
        List<String> all = List.of("IrisExclusiveUniformsMixin", "alexscaves.ACRenderTypesMixin",
                "alexscaves.DarkArrowRendererMixin", "alexscaves.ExtinctionSpearRendererMixin");
        try {
            assertEquals(all, applied(new LoadingModList("oculus", "alexscaves")));
            assertEquals(List.of("IrisExclusiveUniformsMixin"), applied(new LoadingModList("oculus")));
            assertEquals(List.of(), applied(new LoadingModList("alexscaves")));
            assertEquals(List.of(), applied(null));
        } finally {
            // LoadingModList is static state shared across tests, so it is cleared even when an
            // assertion fails.
            LoadingModList.set(null);
        }
    }
}
