package com.example.actualsodium;

import net.minecraft.world.entity.player.Player;

/**
 * Centralized condition for Actual Sodium player damage and water-reaction eligibility.
 */
public final class SodiumPlayerRules {

    private SodiumPlayerRules() {}

    /**
     * Returns {@code true} when Actual Sodium should affect the given player.
     *
     * @param player the player to check
     * @return {@code true} when the player should be affected, otherwise {@code false}
     */
    public static boolean isAffected(Player player) {
        // Survival and adventure players are affected. Creative and spectator players skip both
        // the water and rain handling.
        return !player.isCreative() && !player.isSpectator();
    }
}
