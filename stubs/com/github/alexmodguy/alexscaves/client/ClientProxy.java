package com.github.alexmodguy.alexscaves.client;

/** Stand-in for Alex's Caves' ClientProxy: how far the primordial boss sky is showing. */
public final class ClientProxy {
    public static float primordialBossActiveAmount;

    private ClientProxy() {}
}
