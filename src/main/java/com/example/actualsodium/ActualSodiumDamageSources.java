package com.example.actualsodium;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

/**
 * Central registry of custom {@link DamageSource} helpers for the Actual Sodium mod.
 */
public final class ActualSodiumDamageSources {

    /** The {@link ResourceKey} for the sodium-water reaction damage type. */
    public static final ResourceKey<DamageType> SODIUM_WATER_REACTION =
            ResourceKey.create(Registries.DAMAGE_TYPE,
                    Identifier.fromNamespaceAndPath(ActualSodium.MOD_ID, "sodium_water_reaction"));

    /** The {@link ResourceKey} for the repeated sodium-rain-exposure damage type. */
    public static final ResourceKey<DamageType> SODIUM_RAIN_EXPOSURE =
            ResourceKey.create(Registries.DAMAGE_TYPE,
                    Identifier.fromNamespaceAndPath(ActualSodium.MOD_ID, "sodium_rain_exposure"));

    /**
     * Static helpers only; never instantiated.
     */
    private ActualSodiumDamageSources() {}

    /**
     * Returns a {@link DamageSource} representing the sodium–water explosion reaction.
     *
     * @param level the level whose registry is used to look up the {@link DamageType}
     * @return a new damage source instance
     */
    public static DamageSource waterReaction(Level level) {
        // Damage types are data-driven, so the key is resolved against this level's registry on
        // every call. Both lookups throw rather than return null if the entry is absent.
        Registry<DamageType> registry = level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE);
        Holder.Reference<DamageType> holder = registry.getOrThrow(SODIUM_WATER_REACTION);
        // Fresh source with no causing entity or position, so the damage counts as environmental.
        return new DamageSource(holder);
    }

    /**
     * Returns a {@link DamageSource} representing repeated exposure to rain.
     *
     * @param level the level whose registry is used to look up the {@link DamageType}
     * @return a new damage source instance
     */
    public static DamageSource rainExposure(Level level) {
        Registry<DamageType> registry = level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE);
        Holder.Reference<DamageType> holder = registry.getOrThrow(SODIUM_RAIN_EXPOSURE);
        return new DamageSource(holder);
    }
}
