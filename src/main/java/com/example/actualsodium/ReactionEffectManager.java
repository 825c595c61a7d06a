package com.example.actualsodium;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.particles.GeyserParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Manages the world effects that appear when a player touches water as though they
 * were pure sodium:
 * <ul>
 *   <li>An explosion at the player's position with {@value #EXPLOSION_POWER} power.</li>
 *   <li>A geyser that lasts {@value #GEYSER_DURATION_TICKS} ticks and periodically sends
 *       geyser particles.</li>
 *   <li>Geyser eruption sounds played at the point of reaction.</li>
 * </ul>
 *
 * <p>All methods must be called on the logical server thread.</p>
 */
public final class ReactionEffectManager {

    /** Duration (ticks) for which the geyser is active. 60 ticks == 3 seconds. */
    public static final int GEYSER_DURATION_TICKS = 60;

    /** Ticks between geyser particle bursts. */
    public static final int GEYSER_PARTICLE_INTERVAL = 4;

    /** Value passed to each geyser particle's options. */
    public static final int GEYSER_WATER_BLOCKS = 3;

    /** Explosion power of the reaction. */
    public static final float EXPLOSION_POWER = 3.0f;

    /**
     * One shared list serves every level, so each entry records its own level.
     */
    private static final ReactionEffectManager INSTANCE = new ReactionEffectManager();

    /** All currently active geyser entries. */
    private final List<ActiveGeyser> activeGeysers = new ArrayList<>();

    private ReactionEffectManager() {}

    /** Returns the shared singleton instance. */
    public static ReactionEffectManager getInstance() {
        return INSTANCE;
    }

    /**
     * Triggers a sodium-water reaction effect at the given position.
     *
     * @param level the server level
     * @param pos   world-space position where the reaction occurs (player's feet)
     */
    public void triggerReaction(ServerLevel level, Vec3 pos) {
        // NONE means no blocks are destroyed. The null source means no entity is credited.
        level.explode(null, pos.x, pos.y, pos.z, EXPLOSION_POWER, Level.ExplosionInteraction.NONE);
        activeGeysers.add(new ActiveGeyser(level, pos, GEYSER_DURATION_TICKS));
        level.playSound(null, pos.x, pos.y, pos.z, SoundEvents.GEYSER_ERUPTION_START, SoundSource.BLOCKS, 1.0f, 1.0f);
    }

    /**
     * Updates all active geysers in {@code level} and removes them once their duration has expired.
     * Should be called once per server tick.
     *
     * @param level the server level being ticked
     */
    public void tickAll(ServerLevel level) {
        Iterator<ActiveGeyser> it = activeGeysers.iterator();
        while (it.hasNext()) {
            ActiveGeyser geyser = it.next();
            // END_LEVEL_TICK fires once per level. Skipping other levels' geysers makes each
            // advance exactly once per tick, in its own level.
            if (geyser.level != level) continue;
            geyser.tick();
            if (geyser.isExpired()) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                it.remove();
            }
        }
    }

    /**
     * Forcibly removes all active geysers belonging to {@code level}.
     *
     * @param level the level whose geysers are removed
     */
    public void removeAllForLevel(ServerLevel level) {
        // Matched by identity against the stored level reference.
        activeGeysers.removeIf(g -> g.level == level);
    }

    /**
     * Removes all tracked geysers (e.g. during server shutdown).
     */
    public void clearAll() {
        activeGeysers.clear();
    }

    // ---------------------------------------------------------------------------
    // Inner class – geyser state
    // ---------------------------------------------------------------------------

    private static final class ActiveGeyser {

        final ServerLevel level;
        final Vec3 position;
        int remainingTicks;
        boolean playedActiveSound;

        ActiveGeyser(ServerLevel level, Vec3 position, int duration) {
            this.level = level;
            this.position = position;
            this.remainingTicks = duration;
        }

        void tick() {
            // Decrementing first means a 60-tick geyser bursts at remaining 56, 52, ..., 4, 0,
            // giving 15 bursts. The expiring tick still gets one.
            remainingTicks--;

            // Spawn particles every 4 ticks
            if (remainingTicks % GEYSER_PARTICLE_INTERVAL == 0) {
                spawnGeyserParticle();
            }

            // The flag limits this to one play. It fires on the 10th tick after the trigger, when
            // remaining first reaches 50.
            if (!playedActiveSound && remainingTicks <= GEYSER_DURATION_TICKS - 10) {
                playedActiveSound = true;
                level.playSound(null, position.x, position.y, position.z, SoundEvents.GEYSER_ERUPTION_ACTIVE, SoundSource.BLOCKS, 0.8f, 1.0f);
            }
        }

        boolean isExpired() {
            // At or below zero, so a geyser created with a non-positive duration expires after its
            // first tick.
            return remainingTicks <= 0;
        }

        private void spawnGeyserParticle() {
            GeyserParticleOptions particle = new GeyserParticleOptions(ParticleTypes.GEYSER, GEYSER_WATER_BLOCKS);
            // One particle 0.5 above the reaction point, spread 0.3 horizontally and 0.1
            // vertically, with zero speed.
            level.sendParticles(particle,
                    position.x, position.y + 0.5, position.z,
                    1, 0.3, 0.1, 0.3, 0.0);
        }
    }
}
