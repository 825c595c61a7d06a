package com.example.actualsodium;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.biome.Biome;

/**
 * Handles repeated rain-exposure damage for players who are standing in rain.
 */
public final class RainDamageHandler {

    /** Damage applied each time the exposure interval elapses. */
    public static final float RAIN_DAMAGE = 4.0f;

    /** Ticks between consecutive rain-exposure damage ticks. */
    public static final int RAIN_DAMAGE_INTERVAL = 10;

    /**
     * Keyed by UUID, so the count is not tied to one player object. Entries go on death, leaving
     * rain, disconnect and server stop. Only the server tick thread touches it.
     */
    private static final Map<UUID, Integer> exposureTicks = new HashMap<>();

    private RainDamageHandler() {}

    /**
     * Checks whether {@code player} should currently take rain-exposure damage and applies it if
     * the correct number of ticks have elapsed.
     *
     * <p>This method should be called once per server tick per player.</p>
     *
     * @param player the {@link ServerPlayer} to evaluate.
     */
    public static void checkAndApply(ServerPlayer player) {
        // Exempt players return here without touching their stored count.
        if (!SodiumPlayerRules.isAffected(player)) {
            return;
        }

        if (player.isDeadOrDying()) {
            remove(player);
            return;
        }

        if (!isExposedToRain(player)) {
            // Leaving rain discards progress, so the next hit needs a full interval of exposure
            // again.
            remove(player);
            return;
        }

        UUID id = player.getUUID();
        // Example: counts 1 to 9 are stored; the 10th exposed tick deals 4 damage and stores 0.
        // Constant exposure gives 4 damage every 10 ticks.
        int ticks = exposureTicks.getOrDefault(id, 0) + 1;

        if (ticks >= RAIN_DAMAGE_INTERVAL) {
            DamageSource source = ActualSodiumDamageSources.rainExposure(player.level());
            player.hurtServer(player.level(), source, RAIN_DAMAGE);
            ticks = 0;
        }

        exposureTicks.put(id, ticks);
    }

    /**
     * Resets the rain-exposure tick counter for {@code player}.
     *
     * @param player the {@link ServerPlayer} to remove from tracking
     */
    public static void remove(ServerPlayer player) {
        exposureTicks.remove(player.getUUID());
    }

    /**
     * Clears all tracked players.
     */
    public static void clearAll() {
        exposureTicks.clear();
    }

    /**
     * Returns {@code true} when it is raining at the player's position and the biome's
     * precipitation there is rain.
     */
    private static boolean isExposedToRain(ServerPlayer player) {
        ServerLevel level = player.level();
        BlockPos pos = player.blockPosition();

        // Cheap level-wide check before the per-position ones.
        if (!level.isRaining()) {
            return false;
        }

        if (!level.isRainingAt(pos)) {
            return false;
        }

        // Only rain counts; snow or no precipitation at this position returns false.
        Biome.Precipitation precipitation = level.getBiome(pos).value().getPrecipitationAt(pos, level.getSeaLevel());
        return precipitation == Biome.Precipitation.RAIN;
    }
}
