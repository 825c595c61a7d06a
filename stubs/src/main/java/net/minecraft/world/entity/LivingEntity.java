// Stand-in for Minecraft's LivingEntity: health, Resistance, and hits that reduce, knock back and kill.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;

public abstract class LivingEntity extends Entity {
    /** The Resistance effect's amplifier, -1 without the effect. */
    public int resistance = -1;
    private float health = 20;

    protected LivingEntity(String name) {
        super(name);
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isDeadOrDying()) {
            return false;
        }
        float taken = getDamageAfterMagicAbsorb(source, amount);
        health = Math.max(0, health - taken);
        level.log(name + " took " + taken + " " + source + " damage, health " + health);
        dealDefaultKnockback(source, taken, true);
        if (isDeadOrDying()) {
            level.log(source.getLocalizedDeathMessage(this).getString());
        }
        return true;
    }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        // As in the game, each Resistance level takes a fifth off.
        return resistance < 0 ? amount : Math.max(amount * (25 - (resistance + 1) * 5) / 25, 0);
    }

    protected void dealDefaultKnockback(DamageSource source, float amount, boolean hurt) {
        // The game pushes the entity on its next movement; the stand-in has none, so it only shows the push.
        level.log(name + " was knocked back");
    }
}
