// Stand-in for Minecraft's DamageSource: a hit of one damage type, with the game's untranslated death message.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Holder.Reference<DamageType> type;

    public DamageSource(Holder.Reference<DamageType> type) {
        this.type = type;
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.key().equals(key);
    }

    /**
     * Literal key-and-name text here, where Minecraft returns a translatable component with the
     * name as its argument.
     */
    public Component getLocalizedDeathMessage(LivingEntity entity) {
        return Component.literal("death.attack." + type.value().msgId() + " " + entity.getDisplayName().getString());
    }

    @Override
    public String toString() {
        return type.key().location().toString();
    }
}
