package com.example.actualsodium;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common (server-side) entrypoint for the Actual Sodium Fabric mod.
 */
public class ActualSodium implements ModInitializer {

    /** Mod ID used in resource locations and assets. */
    public static final String MOD_ID = "actual_sodium";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Actual Sodium initializing – players will react to water like actual sodium.");

        // ── Per-tick logic (server side only) ───────────────────────────────
        ServerTickEvents.END_LEVEL_TICK.register(serverLevel -> {
            // Tick active reaction effects (geysers)
            ReactionEffectManager.getInstance().tickAll(serverLevel);

            // Check each player for water and rain exposure
            for (ServerPlayer player : serverLevel.players()) {
                // Water runs before rain, so a player killed by water this tick is already dying
                // when rain is checked and has their rain counter dropped.
                WaterReactionHandler.checkAndApply(player);
                RainDamageHandler.checkAndApply(player);
            }
        });

        // ── Clean up rain tracker when a player disconnects ─────────────────
        ServerPlayerEvents.LEAVE.register(player -> RainDamageHandler.remove(player));

        // ── Drop a level's geysers when that level unloads ──────────────────
        ServerLevelEvents.UNLOAD.register((server, level) -> ReactionEffectManager.getInstance().removeAllForLevel(level));

        // ── Clean up on server stop ───────────────────────────────────────────
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // The singleton outlives the server, and geysers hold level references, so clearing
            // here keeps them out of a later server run in the same process.
            ReactionEffectManager.getInstance().clearAll();
            RainDamageHandler.clearAll();
            LOGGER.info("Actual Sodium cleaned up.");
        });

        LOGGER.info("Actual Sodium initialized successfully.");
    }
}
