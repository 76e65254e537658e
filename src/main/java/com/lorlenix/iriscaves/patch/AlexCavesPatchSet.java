/*
 * Adds Alex's Caves biome tinting to a Complementary shader pack by editing the pack's GLSL,
 * properties and language files in place. isSupported and alreadyIntegrated inspect the pack
 * through PackIO before any change is made. apply then runs the steps in a fixed order through one
 * PackPatcher: it first adds the helper GLSL file, then edits the fog, lighting, sky and
 * final-pass shaders, which include that file or call its functions, and finally the properties
 * and language files that expose the settings. Each edit is tied to a literal snippet of the host
 * text, so the snippets must match the pack's source character for character, indentation
 * included.
 */
package com.lorlenix.iriscaves.patch;

import java.io.IOException;

/**
 * Patches Complementary to tint cave fog and lighting based on the Alex's Caves cave biome
 * you're standing in.
 *
 * Iris reports modded biomes as 0 through its "biome" uniform, so the biome is matched on
 * the temperature/rainfall pair each Alex's Caves biome defines instead.
 */
public final class AlexCavesPatchSet {

    public static final int PATCHSET_VERSION = 10;

    // Helper definitions shared by all the patched host files.
    private static final String ALEX_CAVES_GLSL = "shaders/lib/misc/alexCavesBiomes.glsl";

    /**
     * Host file paths relative to the pack root; the GLSL includes written into these files use
     * the shader-root form "/lib/...", which points at the same shaders/lib tree.
     */
    private static final String CAVE_FACTOR = "shaders/lib/atmospherics/fog/caveFactor.glsl";
    private static final String MIN_LIGHTING = "shaders/lib/lighting/minimumLighting.glsl";
    private static final String MAIN_LIGHTING = "shaders/lib/lighting/mainLighting.glsl";
    private static final String FINAL_GLSL = "shaders/program/final.glsl";
    private static final String SHADERS_PROPS = "shaders/shaders.properties";
    private static final String LANG_EN = "shaders/lang/en_US.lang";
    private static final String LANG_RU = "shaders/lang/ru_RU.lang";
    private static final String SKY_COLORS = "shaders/lib/colors/skyColors.glsl";

    /**
     * Detection anchors for isSupported. Each is a substring of the original text that the
     * matching patch method replaces or inserts beside, so it must be kept in step with that
     * method's literal if either changes.
     */
    private static final String FOG_ANCHOR = "vec3 caveFogColorRaw = vec3(CAVE_FOG_R_NEW";
    private static final String MINLIGHT_ANCHOR = "minLighting *= vec3(0.45, 0.475, 0.6);";
    private static final String MAINLIGHT_ANCHOR = "sceneLighting *= moonPhaseInfluence;";
    private static final String SKY_ANCHOR = "vec3 skyColorTweaked =";

    private AlexCavesPatchSet() {}

    /**
     * Joins the parts with "\n" and adds no trailing newline, so a block keeps whatever line
     * ending surrounds its anchor; one part comes back unchanged and no parts give an empty
     * string.
     */
    private static String lines(String... parts) {
        return String.join("\n", parts);
    }

    /**
     * Eight host files that the patches read or write; the helper GLSL is left out because apply
     * creates it rather than editing it.
     */
    public static String[] signatureFiles() {
        return new String[]{CAVE_FACTOR, MIN_LIGHTING, MAIN_LIGHTING, FINAL_GLSL, SHADERS_PROPS, LANG_EN, LANG_RU, SKY_COLORS};
    }

    /**
     * Tests only for the helper file that addBiomesFile writes as the first step of apply, so it
     * reports true once apply has at least started on this pack.
     */
    public static boolean alreadyIntegrated(PackIO io) {
        return io.exists(ALEX_CAVES_GLSL);
    }

    /**
     * Supported if any of the host files still contains the line its patch anchors on.
     */
    public static boolean isSupported(PackIO io) {
        // Checks only four GLSL hosts. It short-circuits on the first file that still holds its
        // anchor, so one unmodified file is enough to report support, while the final pass,
        // properties and language files play no part in the decision.
        return containsAnchor(io, CAVE_FACTOR, FOG_ANCHOR)
                || containsAnchor(io, MIN_LIGHTING, MINLIGHT_ANCHOR)
                || containsAnchor(io, MAIN_LIGHTING, MAINLIGHT_ANCHOR)
                || containsAnchor(io, SKY_COLORS, SKY_ANCHOR);
    }

    /**
     * Returns false both when the file is absent and when reading it throws IOException, so a file
     * that cannot be read counts as having no anchor instead of aborting the check.
     */
    static boolean containsAnchor(PackIO io, String path, String needle) {
        try {
            return io.exists(path) && io.read(path).contains(needle);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The helper file is added first because every later GLSL edit includes it or calls its
     * functions. The properties edit defines the options and the uniform that those GLSL edits
     * test with #ifdef or read. Any IOException stops the sequence, and the steps already done
     * stay applied.
     */
    public static void apply(PackPatcher patcher) throws IOException {
        addBiomesFile(patcher);
        patchCaveFactor(patcher);
        patchMinimumLighting(patcher);
        patchMainLighting(patcher);
        patchFinal(patcher);
        patchShaderProperties(patcher);
        patchLangEn(patcher);
        patchLangRu(patcher);
        patchSkyColors(patcher);
    }

    /**
     * Wraps both sky color assignments in ApplyAlexsCavesSkyOverride().
     */
    private static void patchSkyColors(PackPatcher patcher) throws IOException {
        // Puts the helper include right after the INCLUDE_SKY_COLORS define, so the override
        // function is declared before either skyColorTweaked assignment below uses it.
        patcher.insertAfterAnchor(SKY_COLORS,
            "#define INCLUDE_SKY_COLORS",
            "#include \"/lib/misc/alexCavesBiomes.glsl\"",
            "alexCavesBiomes.glsl");

        // Branch where a custom sky texture or the hasCustomSky == 238 check picks the texture
        // color. The whole ternary is wrapped, so the override gets whichever color was chosen.
        final String wrapBefore = "vec3 skyColorTweaked = hasCustomSky == 238 || skyColorTexture.rgb != vec3(0.0) ? skyColorTexture.rgb : skyColor;";
        final String wrapAfter = "vec3 skyColorTweaked = ApplyAlexsCavesSkyOverride(hasCustomSky == 238 || skyColorTexture.rgb != vec3(0.0) ? skyColorTexture.rgb : skyColor);";
        // The twelve-space prefix reproduces the host's indentation, so the search string matches
        // only the line at that nesting depth. The marker passed last appears only in the
        // rewritten text.
        patcher.replaceOnce(SKY_COLORS,
            "            " + wrapBefore,
            "            " + wrapAfter,
            "ApplyAlexsCavesSkyOverride(hasCustomSky");

        // Plain branch with no custom sky. Its marker is different from the first one, so each of
        // the two rewrites is identified by its own text.
        final String skyBefore = "vec3 skyColorTweaked = skyColor;";
        final String skyAfter = "vec3 skyColorTweaked = ApplyAlexsCavesSkyOverride(skyColor);";
        patcher.replaceOnce(SKY_COLORS,
            "            " + skyBefore,
            "            " + skyAfter,
            "ApplyAlexsCavesSkyOverride(skyColor)");
    }

    static void addBiomesFile(PackPatcher patcher) throws IOException {
        // Copies the bundled resource into the pack at ALEX_CAVES_GLSL, the path that
        // alreadyIntegrated tests and that every #include written here resolves to.
        patcher.addFile(ALEX_CAVES_GLSL, "/iriscaves/patch/alexCavesBiomes.glsl");
    }

    /**
     * Blends the cave fog color toward the current Alex's Caves biome's fog color (strength
     * slider) and applies the sky override; without ALEXSCAVES_CAVE_LIGHTING the original line
     * is kept.
     */
    private static void patchCaveFactor(PackPatcher patcher) throws IOException {
        // Must match the host line exactly, including its four-space indent, because replaceOnce
        // searches for this whole string.
        final String original = "    vec3 caveFogColorRaw = vec3(CAVE_FOG_R_NEW, CAVE_FOG_G_NEW, CAVE_FOG_B_NEW) * CAVE_FOG_I;";

        // The include goes at the spot where the original line stood. The strength option is a
        // percentage: at 25 the weight is 25 * 0.01 = 0.25, so the fog is a quarter of the way
        // from the stock color toward the biome color. Biome id 0 keeps the stock color but still
        // runs it through the sky override. With the option off, the original line is restored
        // unchanged and no override applies.
        String modified = lines(
            "    #include \"/lib/misc/alexCavesBiomes.glsl\"",
            "    #ifdef ALEXSCAVES_CAVE_LIGHTING",
            "        vec3 caveFogColorBase = GetAlexsCavesBiomeID() > 0",
            "            ? mix(vec3(CAVE_FOG_R_NEW, CAVE_FOG_G_NEW, CAVE_FOG_B_NEW), GetAlexsCavesFogColor(GetAlexsCavesBiomeID()), ALEXSCAVES_CAVE_LIGHTING_STRENGTH * 0.01)",
            "            : vec3(CAVE_FOG_R_NEW, CAVE_FOG_G_NEW, CAVE_FOG_B_NEW);",
            "        vec3 caveFogColorRaw = ApplyAlexsCavesSkyOverride(caveFogColorBase * CAVE_FOG_I);",
            "    #else",
            "        vec3 caveFogColorRaw = vec3(CAVE_FOG_R_NEW, CAVE_FOG_G_NEW, CAVE_FOG_B_NEW) * CAVE_FOG_I;",
            "    #endif");

        // "ALEXSCAVES_CAVE_LIGHTING" is used as the marker because it occurs in the replacement
        // but not in the original line.
        patcher.replaceOnce(CAVE_FACTOR, original, modified, "ALEXSCAVES_CAVE_LIGHTING");
    }

    /**
     * Same idea for minimumLighting.glsl: blends the fixed cave ambient tint toward the biome's
     * ambient color, then applies the biome light multiplier and the Deepsight ambient.
     */
    private static void patchMinimumLighting(PackPatcher patcher) throws IOException {
        // The include is placed at the top of the file, not next to the edited line as in
        // caveFactor, so the helper functions are declared before any function in this file uses
        // them.
        patcher.ensureAtTop(MIN_LIGHTING, "#include \"/lib/misc/alexCavesBiomes.glsl\"\n", "alexCavesBiomes.glsl");

        // Eight spaces of indent are part of the match, so the edit works only while the host
        // keeps this line at that depth.
        String original = "        minLighting *= vec3(0.45, 0.475, 0.6);";
        // The biome id is read once into acBiome and reused by the tint and the multiplier. The
        // steps run in order: tint, then biome multiplier, then the Deepsight ambient is added.
        // Because it is added last, the Deepsight term is not scaled by the tint or the
        // multiplier. At strength 100 the tint becomes the biome ambient color itself; at 0 it
        // stays (0.45, 0.475, 0.6).
        String modified = lines(
            "        #ifdef ALEXSCAVES_CAVE_LIGHTING",
            "            int acBiome = GetAlexsCavesBiomeID();",
            "            vec3 caveAmbientTint = acBiome > 0",
            "                ? mix(vec3(0.45, 0.475, 0.6), GetAlexsCavesAmbientColor(acBiome), ALEXSCAVES_CAVE_LIGHTING_STRENGTH * 0.01)",
            "                : vec3(0.45, 0.475, 0.6);",
            "            minLighting *= caveAmbientTint;",
            "            minLighting *= GetAlexsCavesLightMultiplier(acBiome);",
            "            minLighting += GetAlexsCavesDeepsightAmbient();",
            "        #else",
            "            minLighting *= vec3(0.45, 0.475, 0.6);",
            "        #endif");
        // The marker is the local name caveAmbientTint, which exists only in the patched text.
        patcher.replaceOnce(MIN_LIGHTING, original, modified, "caveAmbientTint");
    }

    /**
     * Multiplies sceneLighting by the biome light multiplier, right after Complementary's own
     * moon phase block.
     */
    private static void patchMainLighting(PackPatcher patcher) throws IOException {
        // The search covers the whole moon-phase #ifdef block instead of just its inner line,
        // which anchors the insertion right after that block's #endif.
        final String original = lines(
            "    #ifdef MOON_PHASE_INF_LIGHT",
            "        sceneLighting *= moonPhaseInfluence;",
            "    #endif");

        // The original three lines are written back unchanged, followed by the biome multiplier in
        // its own #ifdef, so the moon-phase behaviour stays the same whether or not the biome
        // option is on.
        String modified = lines(
            "    #ifdef MOON_PHASE_INF_LIGHT",
            "        sceneLighting *= moonPhaseInfluence;",
            "    #endif",
            "    #ifdef ALEXSCAVES_CAVE_LIGHTING",
            "        sceneLighting *= GetAlexsCavesLightMultiplier(GetAlexsCavesBiomeID());",
            "    #endif");

        // The marker is the exact call expression, which does not occur in the unpatched file.
        patcher.replaceOnce(MAIN_LIGHTING, original, modified, "GetAlexsCavesLightMultiplier(GetAlexsCavesBiomeID())");
    }

    /**
     * Adds an on-screen readout of the matched biome id and related values to the final pass,
     * shown when ALEXSCAVES_DEBUG_BIOME_ID is 1.
     */
    private static void patchFinal(PackPatcher patcher) throws IOException {
        // The helper include and the debug-only temperature and rainfall uniforms go after the
        // end-credits include. The uniforms are declared only when ALEXSCAVES_DEBUG_BIOME_ID is 1,
        // which is the only case in which the readout below reads them.
        final String includeAnchor = "#include \"/lib/misc/endCreditsBackground.glsl\"";
        String includeBlock = lines(
            "#include \"/lib/misc/alexCavesBiomes.glsl\"",
            "#if ALEXSCAVES_DEBUG_BIOME_ID == 1",
            "    uniform float temperature;",
            "    uniform float rainfall;",
            "#endif");
        // The marker "alexCavesBiomes.glsl" is the included file's name, the same marker the
        // sky-colors include uses.
        patcher.insertAfterAnchor(FINAL_GLSL, includeAnchor, includeBlock, "alexCavesBiomes.glsl");

        // The readout is inserted after the text-rendering library include, so printString,
        // printInt, printFloat and the character constants are already defined where it runs.
        final String textAnchor = "#include \"/lib/textRendering/all_text_messages.glsl\"";
        // Draws a dark, 0.8-alpha box and prints one labelled value per line. fpPrecision is set
        // to 3 before the first printFloat and stays in force for every float after it. endText
        // then composites the text into color.rgb.
        String toInsert = lines(
            "    #if ALEXSCAVES_DEBUG_BIOME_ID == 1",
            "        beginTextM(2, vec2(5));",
            "        text.bgCol = vec4(0.0, 0.0, 0.0, 0.8);",
            "        printString((_A, _l, _e, _x, _s, _C, _a, _v, _e, _s, _space, _m, _a, _t, _c, _h, _colon, _space));",
            "        printInt(GetAlexsCavesBiomeID());",
            "        printLine();",
            "        printString((_j, _a, _v, _a, _colon, _space));",
            "        printInt(acBiomeIdJava);",
            "        printLine();",
            "        printString((_d, _e, _e, _p, _colon, _space));",
            "        text.fpPrecision = 3;",
            "        printFloat(acDeepsightIntensity);",
            "        printLine();",
            "        printString((_b, _o, _s, _s, _colon, _space));",
            "        printFloat(acBossSkyAmount);",
            "        printLine();",
            "        printString((_t, _e, _m, _p, _colon, _space));",
            "        printFloat(temperature);",
            "        printLine();",
            "        printString((_r, _a, _i, _n, _colon, _space));",
            "        printFloat(rainfall);",
            "        printLine();",
            "        printString((_l, _i, _g, _h, _t, _space, _m, _u, _l, _t, _colon, _space));",
            "        printFloat(GetAlexsCavesLightMultiplier(GetAlexsCavesBiomeID()));",
            "        printLine();",
            "        endText(color.rgb);",
            "    #endif");

        // The marker is the printInt call on the matched id, a line found only in this block.
        patcher.insertAfterAnchor(FINAL_GLSL, textAnchor, toInsert, "printInt(GetAlexsCavesBiomeID())");
    }

    /**
     * Adds the Alex's Caves settings page under the lighting settings and the uniform that maps
     * temperature/rainfall to an Alex's Caves biome id.
     */
    private static void patchShaderProperties(PackPatcher patcher) throws IOException {
        // The first string locates the LIGHTING_SETTINGS screen line, the second is what that line
        // already containing marks it as patched, and the third is what gets appended. The leading
        // space in the third keeps the new entry separate from the one before it.
        patcher.appendToLine(SHADERS_PROPS,
            "screen.LIGHTING_SETTINGS=",
            "[ALEXSCAVES_SETTINGS]",
            " [ALEXSCAVES_SETTINGS]");

        // Screen layout for the new page. The <empty> entries are blank slots that space out the
        // option groups, and each option name here needs a matching option key in both language
        // blocks.
        String screenLine = "        screen.ALEXSCAVES_SETTINGS=<empty> <empty> ALEXSCAVES_CAVE_LIGHTING ALEXSCAVES_CAVE_LIGHTING_STRENGTH <empty> <empty> ALEXSCAVES_CANDY_PRIMORDIAL_BRIGHTNESS ALEXSCAVES_FORLORN_DARKNESS ALEXSCAVES_DEEPSIGHT_STRENGTH <empty> <empty> <empty> ALEXSCAVES_BOSS_SKY_STRENGTH <empty> ALEXSCAVES_BOSS_SKY_R ALEXSCAVES_BOSS_SKY_G ALEXSCAVES_BOSS_SKY_B <empty> <empty> <empty> ALEXSCAVES_DEBUG_BIOME_ID";
        patcher.insertAfterAnchor(SHADERS_PROPS, "screen.LIGHTING_SETTINGS=", screenLine, "screen.ALEXSCAVES_SETTINGS");

        // Worked example for the uniform: temperature 0.70 and rainfall 0.20 fail the first test
        // (0.50), pass the temperature test of the second but fail its rainfall 0.00, then match
        // the third pair, giving id 3. Every test allows ±0.001. The six pairs are all different,
        // so at most one branch can match, and any other combination falls through to 0.
        String uniformBlock = lines(
            "    # Alex's Caves biome-lighting integration (injected by the IrisCaves mod).",
            "    # Iris only assigns real numeric ids (the \"biome\" uniform) to biomes it",
            "    # recognizes by name; modded biomes all read back as 0, so raw id matching",
            "    # doesn't work here. temperature/rainfall are read directly from each",
            "    # biome's own definition instead, which works for modded biomes too. The",
            "    # pairs below come straight from Alex's Caves' biome json files and are",
            "    # unique among its 6 cave biomes, so no per-instance calibration is needed.",
            "    uniform.int.alexCavesBiomeID = if(equals(temperature, 0.50, 0.001) && equals(rainfall, 0.50, 0.001), 1, equals(temperature, 0.70, 0.001) && equals(rainfall, 0.00, 0.001), 2, equals(temperature, 0.70, 0.001) && equals(rainfall, 0.20, 0.001), 3, equals(temperature, 0.60, 0.001) && equals(rainfall, 0.40, 0.001), 4, equals(temperature, 0.95, 0.001) && equals(rainfall, 0.40, 0.001), 5, equals(temperature, 0.50, 0.001) && equals(rainfall, 0.40, 0.001), 6, 0)");
        // The block goes after the uniform.float.inSand line, so alexCavesBiomeID is defined among
        // the pack's other custom uniforms.
        patcher.insertAfterAnchor(SHADERS_PROPS, "uniform.float.inSand", uniformBlock, "alexCavesBiomeID");
    }

    /**
     * Adds the English names and descriptions for the settings page and its options.
     */
    private static void patchLangEn(PackPatcher patcher) throws IOException {
        // Each option key must be spelled exactly as in the screen line and the shader macros. The
        // text after "=" is what the settings menu shows, and the § codes are color formatting
        // inside the description.
        String block = lines(
            "screen.ALEXSCAVES_SETTINGS=Alex's Caves Biome Lighting",
            "option.ALEXSCAVES_CAVE_LIGHTING=Alex's Caves Biome Lighting",
            "option.ALEXSCAVES_CAVE_LIGHTING.comment=Tints cave fog and ambient lighting to match the color of the Alex's Caves biome you're standing in (Abyssal Chasm, Candy Cavity, Forlorn Hollows, Magnetic Caves, Primordial Caves, Toxic Caves). Detection is based on each biome's temperature/rainfall values, so it works automatically without per-instance setup. §c[-]§r If another installed mod happens to define a biome with an identical temperature/rainfall pair, it could also be affected.",
            "option.ALEXSCAVES_CAVE_LIGHTING_STRENGTH=Alex's Caves Tint Strength",
            "option.ALEXSCAVES_CAVE_LIGHTING_STRENGTH.comment=How strongly the Alex's Caves biome color/brightness overrides the normal cave fog/lighting.",
            "option.ALEXSCAVES_CANDY_PRIMORDIAL_BRIGHTNESS=Alex's Caves Sunlit Brightness",
            "option.ALEXSCAVES_CANDY_PRIMORDIAL_BRIGHTNESS.comment=How much brighter Candy Cavity and Primordial Caves are lit compared to a normal cave, imitating Alex's Caves making these biomes look sunlit underground. 1.0 = no change.",
            "option.ALEXSCAVES_FORLORN_DARKNESS=Alex's Caves Forlorn Darkness",
            "option.ALEXSCAVES_FORLORN_DARKNESS.comment=How dark Forlorn Hollows gets compared to a normal cave, for a local \"true darkness\" feel. 1.0 = no change, 0.0 = pitch black. Uses the same brightness-multiplier approach as Complementary's own Moon Phase Influence setting, just applied to this biome instead of moon phases.",
            "option.ALEXSCAVES_DEEPSIGHT_STRENGTH=Deepsight Brightness",
            "option.ALEXSCAVES_DEEPSIGHT_STRENGTH.comment=How much the Alex's Caves Deepsight potion effect brightens dark areas so you can see. 0 = ignore Deepsight. Requires the IrisCaves mod (feeds the effect to the shader).",
            "option.ALEXSCAVES_BOSS_SKY_STRENGTH=Primordial Boss Sky Strength",
            "option.ALEXSCAVES_BOSS_SKY_STRENGTH.comment=How strongly the primordial boss (Luxtructosaurus) recolors the sky and fog while it is active, overriding the normal cave color. 0 = off. Requires the IrisCaves mod.",
            "option.ALEXSCAVES_BOSS_SKY_R=Primordial Boss Sky Red",
            "option.ALEXSCAVES_BOSS_SKY_R.comment=Red component of the primordial boss sky/fog color.",
            "option.ALEXSCAVES_BOSS_SKY_G=Primordial Boss Sky Green",
            "option.ALEXSCAVES_BOSS_SKY_G.comment=Green component of the primordial boss sky/fog color.",
            "option.ALEXSCAVES_BOSS_SKY_B=Primordial Boss Sky Blue",
            "option.ALEXSCAVES_BOSS_SKY_B.comment=Blue component of the primordial boss sky/fog color.",
            "option.ALEXSCAVES_DEBUG_BIOME_ID=Alex's Caves Biome ID Debug",
            "option.ALEXSCAVES_DEBUG_BIOME_ID.comment=Shows the matched Alex's Caves biome id (0-6), the current temperature/rainfall, and the resulting light multiplier in the top-left corner of the screen, for troubleshooting.");

        // Inserted after the stock CAVE_LIGHTING description, with screen.ALEXSCAVES_SETTINGS as
        // the marker, which is also the block's first key.
        patcher.insertAfterAnchor(LANG_EN, "option.CAVE_LIGHTING.comment=", block, "screen.ALEXSCAVES_SETTINGS");
    }

    /**
     * Same options/comments as patchLangEn(), translated to Russian.
     */
    private static void patchLangRu(PackPatcher patcher) throws IOException {
        // Uses the same keys in the same order as the English block. Only the values are
        // translated, so the two blocks must be changed together whenever an option is added or
        // renamed.
        String block = lines(
            "screen.ALEXSCAVES_SETTINGS=Освещение биомов Alex's Caves",
            "option.ALEXSCAVES_CAVE_LIGHTING=Освещение биомов Alex's Caves",
            "option.ALEXSCAVES_CAVE_LIGHTING.comment=Подкрашивает пещерный туман и фоновое освещение под цвет биома Alex's Caves, в котором вы находитесь (Abyssal Chasm, Candy Cavity, Forlorn Hollows, Magnetic Caves, Primordial Caves, Toxic Caves). Определение работает по значениям temperature/rainfall биома, поэтому работает автоматически без настройки под конкретный модлист. §c[-]§r Если у вас установлен другой мод с биомом с точно такой же парой temperature/rainfall, подкраска может случайно сработать и на нём.",
            "option.ALEXSCAVES_CAVE_LIGHTING_STRENGTH=Сила подкраски Alex's Caves",
            "option.ALEXSCAVES_CAVE_LIGHTING_STRENGTH.comment=Насколько сильно цвет и яркость биома Alex's Caves перекрывают обычный цвет пещерного тумана/освещения.",
            "option.ALEXSCAVES_CANDY_PRIMORDIAL_BRIGHTNESS=Яркость солнечных пещер Alex's Caves",
            "option.ALEXSCAVES_CANDY_PRIMORDIAL_BRIGHTNESS.comment=Насколько ярче обычной пещеры освещены Candy Cavity и Primordial Caves — имитирует то, что в моде эти биомы выглядят как залитые солнцем, несмотря на нахождение под землёй. 1.0 = без изменений.",
            "option.ALEXSCAVES_FORLORN_DARKNESS=Тьма Forlorn Hollows",
            "option.ALEXSCAVES_FORLORN_DARKNESS.comment=Насколько темнее обычной пещеры становится Forlorn Hollows — для ощущения локальной \"истинной тьмы\". 1.0 = без изменений, 0.0 = полная темнота. Использует тот же принцип множителя яркости, что и настройка Moon Phase Influence самого Complementary, только применённый к этому биому вместо фаз луны.",
            "option.ALEXSCAVES_DEEPSIGHT_STRENGTH=Яркость Deepsight",
            "option.ALEXSCAVES_DEEPSIGHT_STRENGTH.comment=Насколько эффект Deepsight из Alex's Caves подсвечивает тёмные зоны, чтобы было видно. 0 = игнорировать Deepsight. Требует мод IrisCaves (пробрасывает эффект в шейдер).",
            "option.ALEXSCAVES_BOSS_SKY_STRENGTH=Сила неба primordial-босса",
            "option.ALEXSCAVES_BOSS_SKY_STRENGTH.comment=Насколько сильно primordial-босс (Luxtructosaurus) перекрашивает небо и туман, пока активен, перекрывая обычный цвет пещеры. 0 = выключено. Требует мод IrisCaves.",
            "option.ALEXSCAVES_BOSS_SKY_R=Красный неба босса",
            "option.ALEXSCAVES_BOSS_SKY_R.comment=Красная компонента цвета неба/тумана primordial-босса.",
            "option.ALEXSCAVES_BOSS_SKY_G=Зелёный неба босса",
            "option.ALEXSCAVES_BOSS_SKY_G.comment=Зелёная компонента цвета неба/тумана primordial-босса.",
            "option.ALEXSCAVES_BOSS_SKY_B=Синий неба босса",
            "option.ALEXSCAVES_BOSS_SKY_B.comment=Синяя компонента цвета неба/тумана primordial-босса.",
            "option.ALEXSCAVES_DEBUG_BIOME_ID=Отладка ID биома Alex's Caves",
            "option.ALEXSCAVES_DEBUG_BIOME_ID.comment=Показывает определённый ID биома Alex's Caves (0-6), текущие temperature/rainfall и итоговый множитель яркости в левом верхнем углу экрана — для диагностики.");

        // Uses the same anchor and marker as the English insertion, applied to the Russian
        // language file.
        patcher.insertAfterAnchor(LANG_RU, "option.CAVE_LIGHTING.comment=", block, "screen.ALEXSCAVES_SETTINGS");
    }

}
