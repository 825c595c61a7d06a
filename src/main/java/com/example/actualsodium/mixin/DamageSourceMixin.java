package com.example.actualsodium.mixin;

import com.example.actualsodium.ActualSodiumDamageSources;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides the localised death message for the {@code actual_sodium:sodium_water_reaction}
 * and {@code actual_sodium:sodium_rain_exposure} damage types with a chemistry-flavoured message:
 * <pre>
 *   X was involved in 2Na + 2H₂O → 2NaOH + H₂
 * </pre>
 */
@Mixin(DamageSource.class)
public class DamageSourceMixin {

    /**
     * Intercepts {@link DamageSource#getLocalizedDeathMessage(LivingEntity)} and returns a
     * custom message when this {@code DamageSource} is one of the sodium damage types.
     *
     * @param entity the entity that died; used to include their display name in the message
     * @param cir    callback that allows overriding the return value
     */
    @Inject(method = "getLocalizedDeathMessage", at = @At("HEAD"), cancellable = true)
    private void actualSodium$overrideDeathMessage(LivingEntity entity,
                                              CallbackInfoReturnable<Component> cir) {
        // The mixin is merged into DamageSource, so this is the real source. The cast goes through
        // Object because the compiler sees the mixin type.
        DamageSource self = (DamageSource) (Object) this;

        boolean isSodiumDamage = self.is(ActualSodiumDamageSources.SODIUM_WATER_REACTION)
                || self.is(ActualSodiumDamageSources.SODIUM_RAIN_EXPOSURE);

        // Other damage types fall through to the vanilla message.
        if (!isSodiumDamage) {
            return;
        }

        Component name = entity.getDisplayName();
        // An unstyled empty root keeps the name's own styling from spreading to the appended text.
        Component message = Component.empty()
                .append(name)
                .append(Component.literal(" was involved in 2Na + 2H₂O → 2NaOH + H₂"));

        // Setting the value at HEAD skips the vanilla method. The text is a literal, so it is not
        // translated per client language.
        cir.setReturnValue(message);
    }
}
