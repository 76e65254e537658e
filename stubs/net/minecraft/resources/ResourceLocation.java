package net.minecraft.resources;

import java.util.Objects;

/** Stand-in for Minecraft's ResourceLocation: a namespace and a path, "minecraft" by default. */
public final class ResourceLocation {
    private final String namespace;
    private final String path;

    /**
     * No character check, unlike Minecraft, which throws on invalid ids.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** Parses {@code namespace:path}, or a bare path in the minecraft namespace. */
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    /** The namespace. */
    public String m_135827_() { return namespace; }

    /** The path. */
    public String m_135815_() { return path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() { return Objects.hash(namespace, path); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
