// Stand-in for Minecraft's SoundEvents: the geyser sounds' ids.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Identifier GEYSER_ERUPTION_START = Identifier.fromNamespaceAndPath("minecraft", "geyser.eruption_start");
    public static final Identifier GEYSER_ERUPTION_ACTIVE = Identifier.fromNamespaceAndPath("minecraft", "geyser.eruption_active");

    private SoundEvents() {}
}
