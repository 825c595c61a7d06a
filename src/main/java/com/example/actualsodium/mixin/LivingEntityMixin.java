/*
 * Hooks into LivingEntity damage handling so that water-reaction damage keeps its full amount
 * through magic absorption, and rain-exposure damage applies no default knockback.
 */
package com.example.actualsodium.mixin;

import com.example.actualsodium.ActualSodiumDamageSources;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Allows water-reaction damage to bypass magical damage reduction and suppresses knockback
 * from rain-exposure damage.
 */
@Mixin(LivingEntity.class)
public class LivingEntityMixin {

    /**
     * Injecting at HEAD with cancellable means setting a return value skips the vanilla reduction
     * body entirely.
     */
    @Inject(method = "getDamageAfterMagicAbsorb", at = @At("HEAD"), cancellable = true)
    private void actualSodium$bypassMagicAbsorb(
            DamageSource source,
            float amount,
            CallbackInfoReturnable<Float> cir) {
        if (source.is(ActualSodiumDamageSources.SODIUM_WATER_REACTION)) {
            // Returning the incoming amount unchanged keeps the Float.MAX_VALUE water hit from
            // being reduced here; other damage types fall through to normal reduction.
            cir.setReturnValue(amount);
        }
    }

    @Inject(method = "dealDefaultKnockback", at = @At("HEAD"), cancellable = true)
    private void actualSodium$suppressRainKnockback(
            DamageSource source,
            float amount,
            boolean flag,
            CallbackInfo ci) {
        // Cancelling before the method body runs suppresses knockback only for rain exposure;
        // every other source keeps default knockback.
        if (source.is(ActualSodiumDamageSources.SODIUM_RAIN_EXPOSURE)) {
            ci.cancel();
        }
    }
}
