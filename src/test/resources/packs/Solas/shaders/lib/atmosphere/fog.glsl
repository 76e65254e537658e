void getNormalFog(inout vec3 color) {
    vec3 fogCol = caveBiomeColor;
    fogCol = mix(fogCol, vec3(0.1), caveFactor);
}
