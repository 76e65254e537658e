    vec3 minLighting = vec3(0.1);
        minLighting *= vec3(0.45, 0.475, 0.6);
