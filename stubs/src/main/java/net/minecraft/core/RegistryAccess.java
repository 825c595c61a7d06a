// Stand-in for Minecraft's RegistryAccess: serves the one registry the mod looks up, damage types.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        if (!key.equals(Registries.DAMAGE_TYPE)) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return new Registry<>();
    }
}
