// Stand-in for Minecraft's Player: a living entity with a game mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
    public String gameMode = "survival";

    protected Player(String name) {
        super(name);
    }

    public boolean isCreative() {
        return gameMode.equals("creative");
    }

    public boolean isSpectator() {
        return gameMode.equals("spectator");
    }
}
