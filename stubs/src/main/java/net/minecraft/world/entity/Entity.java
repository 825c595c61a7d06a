// Stand-in for Minecraft's Entity: a named thing at a position in a level.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public final String name;
    protected ServerLevel level;
    protected double x;
    protected double y;
    protected double z;

    protected Entity(String name) {
        this.name = name;
    }

    public void moveTo(ServerLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public ServerLevel level() {
        return level;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    /**
     * Derived from the name, so same-named entities share one UUID, whereas Minecraft gives each
     * entity a random UUID.
     */
    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public boolean isInWater() {
        return level.getBlock(blockPosition()).equals("water");
    }

    public Component getDisplayName() {
        return Component.literal(name);
    }
}
