// Stand-in for Minecraft's Biome: dry biomes have no precipitation, cold ones snow, the rest rain.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;

public record Biome(String name) {
    public enum Precipitation {
        NONE, RAIN, SNOW
    }

    public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
        return switch (name) {
            case "desert", "nether_wastes" -> Precipitation.NONE;
            case "snowy_plains" -> Precipitation.SNOW;
            default -> Precipitation.RAIN;
        };
    }
}
