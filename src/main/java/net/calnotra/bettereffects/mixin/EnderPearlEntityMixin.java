/*
 * When an ender pearl's collision handler starts, plays a shockwave sound at the hit point, passes
 * the world and that point to BetterEffects.addParticleTask, and adds a 5-tick screen shake at
 * intensity 0.8 with linear easing through Lodestone's handler.
 */
package net.calnotra.bettereffects.mixin;

import net.calnotra.bettereffects.BetterEffects;
import net.calnotra.bettereffects.sound.ModSounds;
import net.minecraft.class_1684;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import team.lodestar.lodestone.handlers.ScreenshakeHandler;
import team.lodestar.lodestone.systems.easing.Easing;
import team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance;

@Mixin(class_1684.class)
public class EnderPearlEntityMixin {
   @Inject(method = "onCollision", at = @At("HEAD"))
    public void Shockwave(class_239 hitResult, CallbackInfo info){
       // A null hit result would have no position to read, so nothing is done in that case.
       if(hitResult != null){
           class_243 collisionPos = hitResult.method_17784();
            class_1684 enderPearl = (class_1684) (Object) this;
            class_1937 world = enderPearl.method_37908();
           // The hit coordinates are cast to int for the sound's block position; null excludes no
           // listener, and volume and pitch are both 1.
           world.method_8396(null,new class_2338((int) collisionPos.field_1352,(int) collisionPos.field_1351,(int) collisionPos.field_1350), ModSounds.SHOCKWAVE, class_3419.field_15245, 1, 1);
           BetterEffects.addParticleTask(world,collisionPos);
           ScreenshakeHandler.addScreenshake(new ScreenshakeInstance(5).setIntensity(0.8F).setEasing(Easing.LINEAR));
       }
   }
}
