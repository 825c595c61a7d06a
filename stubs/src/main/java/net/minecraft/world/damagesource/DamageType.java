// Stand-in for Minecraft's DamageType: the part of a damage-type data file that death messages use.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
