// Stand-in for Minecraft's geyser particle options: the particle type and its value.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public record GeyserParticleOptions(Identifier type, int value) {}
