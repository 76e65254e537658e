package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/**
 * Stand-in for Minecraft's client: the player and level, null while none is loaded, and the
 * tasks queued for the client thread.
 */
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /** The player. */
    public LocalPlayer f_91074_;
    /** The level. */
    public ClientLevel f_91073_;

    private Minecraft() {}

    /** The client. */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** Queues a task for the client thread. */
    public void m_18707_(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks; called on the client thread. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
