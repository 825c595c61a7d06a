// Stand-in for Minecraft's ServerLevel: blocks by position, players, weather and one biome; effects show a line.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.GeyserParticleOptions;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public final String name;
    public Biome biome;
    private final MinecraftServer server;
    private final Map<BlockPos, String> blocks = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, String name, Biome biome) {
        this.server = server;
        this.name = name;
        this.biome = biome;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public String getBlock(BlockPos pos) {
        return blocks.getOrDefault(pos, "air");
    }

    public void setBlock(BlockPos pos, String block) {
        blocks.put(pos, block);
    }

    public boolean isRaining() {
        return server.raining;
    }

    public boolean isRainingAt(BlockPos pos) {
        boolean openSky = blocks.entrySet().stream().noneMatch(e -> e.getKey().x() == pos.x()
                && e.getKey().z() == pos.z() && e.getKey().y() > pos.y() && !e.getValue().equals("air"));
        return isRaining() && openSky && biome.getPrecipitationAt(pos, getSeaLevel()) == Biome.Precipitation.RAIN;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return () -> biome;
    }

    public int getSeaLevel() {
        return 63;
    }

    public void explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        log("explosion at " + new Vec3(x, y, z) + ", power " + power + ", " + interaction);
    }

    public void playSound(Player player, double x, double y, double z, Identifier sound, SoundSource source,
                          float volume, float pitch) {
        log("sound " + sound + " at " + new Vec3(x, y, z) + ", volume " + volume + ", pitch " + pitch);
    }

    public void sendParticles(GeyserParticleOptions particle, double x, double y, double z, int count,
                              double xSpread, double ySpread, double zSpread, double speed) {
        log("particle " + particle.type() + " " + particle.value() + " at " + new Vec3(x, y, z) + ", count " + count
                + ", spread " + new Vec3(xSpread, ySpread, zSpread) + ", speed " + speed);
    }

    public void log(String message) {
        server.log(name + ": " + message);
    }
}
