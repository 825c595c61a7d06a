package com.example.actualsodium;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

/**
 * Detects when a player is in water and applies the appropriate consequences:
 * a lethal sodium-water reaction with an explosion and geyser.
 *
 * <p>This class operates entirely on the logical server side.</p>
 */
public final class WaterReactionHandler {

    private WaterReactionHandler() {}

    /**
     * Called each tick for every player in a server level.
     * Immediately deals lethal damage to non-creative, non-spectator players who are in water.
     *
     * <h3>Return value</h3>
     * <ul>
     *   <li>{@code false} – the player was not affected or survived the damage.</li>
     *   <li>{@code true} – the player died from the reaction and the reaction effect was triggered.</li>
     * </ul>
     *
     * @param player a player in the server level
     * @return {@code true} if this player just died from the reaction
     */
    public static boolean checkAndApply(ServerPlayer player) {
        if (!SodiumPlayerRules.isAffected(player)) {
            return false;
        }

        if (!player.isInWater()) {
            return false;
        }

        ServerLevel level = player.level();
        // Looked up before the death check, so a missing damage type throws even for players who
        // are already dying.
        DamageSource source = ActualSodiumDamageSources.waterReaction(level);

        // Skipping dying players makes the explosion and geyser fire once per death, not every
        // tick a dying player stays in water.
        if (player.isDeadOrDying()) {
            return false;
        }

        // The largest float, so no health pool survives it. LivingEntityMixin also skips the magic
        // reduction for this type.
        player.hurtServer(level, source, Float.MAX_VALUE);

        // Checked after the hit. If the player survives or the hit is refused, no effect fires and
        // the attempt repeats next tick while still in water.
        if (player.isDeadOrDying()) {
            triggerDeathEffect(level, player);
            return true;
        }

        return false;
    }

    /**
     * Triggers the reaction effect at the player's location:
     * an explosion, geyser particles and geyser sounds.
     */
    private static void triggerDeathEffect(ServerLevel level, ServerPlayer player) {
        ReactionEffectManager.getInstance().triggerReaction(level, player.position());
    }
}
