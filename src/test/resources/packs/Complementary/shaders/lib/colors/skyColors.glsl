#ifndef INCLUDE_SKY_COLORS
#define INCLUDE_SKY_COLORS
            vec3 skyColorTweaked = skyColor;
#endif
