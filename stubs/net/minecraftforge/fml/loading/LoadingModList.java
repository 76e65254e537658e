package net.minecraftforge.fml.loading;

import java.util.Set;

/**
 * Stand-in for Forge's LoadingModList: the ids of the mods found in mods/. {@link #get()} is null
 * until the game has built the list.
 */
public final class LoadingModList {
    private static LoadingModList current;

    private final Set<String> modIds;

    public LoadingModList(String... modIds) { this.modIds = Set.of(modIds); }

    public static LoadingModList get() { return current; }

    public static void set(LoadingModList list) { current = list; }

    /** Stands for the mod's file: non-null exactly when the mod is loaded. */
    public Object getModFileById(String modId) { return modIds.contains(modId) ? modId : null; }
}
