// Stand-in for Minecraft's ParticleTypes: the geyser particle's id.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final Identifier GEYSER = Identifier.fromNamespaceAndPath("minecraft", "geyser");

    private ParticleTypes() {}
}
