// Alex's Caves biome lighting, added by the IrisCaves mod. Included many times into one program,
// hence the guard. Biome ids: 0 none, 1 Abyssal Chasm, 2 Candy Cavity, 3 Forlorn Hollows,
// 4 Magnetic Caves, 5 Primordial Caves, 6 Toxic Caves.
#ifndef INCLUDE_ALEXSCAVES_BIOMES
#define INCLUDE_ALEXSCAVES_BIOMES

#define ALEXSCAVES_CAVE_LIGHTING // Tints cave fog and light by the Alex's Caves biome
#define ALEXSCAVES_CAVE_LIGHTING_STRENGTH 70 //[0 10 20 30 40 50 60 70 80 90 100]
#define ALEXSCAVES_CANDY_PRIMORDIAL_BRIGHTNESS 1.50 //[1.00 1.25 1.50 1.75 2.00 2.50 3.00]
#define ALEXSCAVES_FORLORN_DARKNESS 0.40 //[0.00 0.10 0.20 0.30 0.40 0.50 0.60 0.70 0.80 0.90 1.00]
#define ALEXSCAVES_DEEPSIGHT_STRENGTH 0.30 //[0.00 0.10 0.20 0.30 0.40 0.50 0.60 0.70 0.80 0.90 1.00]
#define ALEXSCAVES_BOSS_SKY_STRENGTH 1.00 //[0.00 0.25 0.50 0.75 1.00]
#define ALEXSCAVES_BOSS_SKY_R 1.00 //[0.00 0.10 0.20 0.30 0.40 0.50 0.60 0.70 0.80 0.90 1.00]
#define ALEXSCAVES_BOSS_SKY_G 0.40 //[0.00 0.10 0.20 0.30 0.40 0.50 0.60 0.70 0.80 0.90 1.00]
#define ALEXSCAVES_BOSS_SKY_B 0.10 //[0.00 0.10 0.20 0.30 0.40 0.50 0.60 0.70 0.80 0.90 1.00]
#define ALEXSCAVES_DEBUG_BIOME_ID 0 //[0 1]

// Matched from temperature/rainfall in shaders.properties; 0 where the pack doesn't define it.
uniform int alexCavesBiomeID;
// Fed each tick by the IrisCaves mod.
uniform int acBiomeIdJava;
uniform float acDeepsightIntensity;
uniform float acBossSkyAmount;

int GetAlexsCavesBiomeID() {
    return alexCavesBiomeID > 0 ? alexCavesBiomeID : acBiomeIdJava;
}

vec3 GetAlexsCavesFogColor(int id) {
    if (id == 1) return vec3(0.04, 0.10, 0.22);
    if (id == 2) return vec3(0.55, 0.30, 0.45);
    if (id == 3) return vec3(0.06, 0.06, 0.07);
    if (id == 4) return vec3(0.25, 0.12, 0.30);
    if (id == 5) return vec3(0.45, 0.38, 0.20);
    if (id == 6) return vec3(0.18, 0.35, 0.06);
    return vec3(0.5);
}

vec3 GetAlexsCavesAmbientColor(int id) {
    if (id == 1) return vec3(0.30, 0.42, 0.70);
    if (id == 2) return vec3(0.70, 0.50, 0.62);
    if (id == 3) return vec3(0.35, 0.35, 0.38);
    if (id == 4) return vec3(0.55, 0.40, 0.65);
    if (id == 5) return vec3(0.70, 0.62, 0.40);
    if (id == 6) return vec3(0.45, 0.65, 0.30);
    return vec3(0.45, 0.475, 0.6);
}

// Candy Cavity and Primordial Caves look sunlit, Forlorn Hollows dark; 1.0 leaves light alone.
float GetAlexsCavesLightMultiplier(int id) {
    if (id == 2 || id == 5) return ALEXSCAVES_CANDY_PRIMORDIAL_BRIGHTNESS;
    if (id == 3) return ALEXSCAVES_FORLORN_DARKNESS;
    return 1.0;
}

vec3 GetAlexsCavesDeepsightAmbient() {
    return vec3(acDeepsightIntensity * ALEXSCAVES_DEEPSIGHT_STRENGTH);
}

vec3 ApplyAlexsCavesSkyOverride(vec3 color) {
    vec3 bossSky = vec3(ALEXSCAVES_BOSS_SKY_R, ALEXSCAVES_BOSS_SKY_G, ALEXSCAVES_BOSS_SKY_B);
    return mix(color, bossSky, clamp(acBossSkyAmount * ALEXSCAVES_BOSS_SKY_STRENGTH, 0.0, 1.0));
}

// Solas's fog: the biome tint while the switch is on, then the boss sky.
vec3 ApplyAlexsCavesFog(vec3 fogCol) {
    #ifdef ALEXSCAVES_CAVE_LIGHTING
        int id = GetAlexsCavesBiomeID();
        if (id > 0) fogCol = mix(fogCol, GetAlexsCavesFogColor(id), ALEXSCAVES_CAVE_LIGHTING_STRENGTH * 0.01);
    #endif
    return ApplyAlexsCavesSkyOverride(fogCol);
}

#endif
