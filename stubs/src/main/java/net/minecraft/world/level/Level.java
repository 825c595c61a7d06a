// Stand-in for Minecraft's Level: its registries and the explosion kinds.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public abstract class Level {
    private final RegistryAccess registryAccess = new RegistryAccess();

    public enum ExplosionInteraction {
        NONE
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }
}
