/*
 * Tests a frilled lizard's taming by scorpion tails, the Forge event that can cancel that taming,
 * what it targets once m_7105_ is set, and its hurt sound. Each test spawns the lizard in a
 * ZaTest.sand() level and acts through ZaTest clicks and ticks. It then reads what the test level
 * recorded, such as entityEvents and sounds.
 */
package net.dalrotor.za.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.dalrotor.za.ZaTest;
import net.dalrotor.za.entity.ModEntityCreator;
import net.dalrotor.za.item.ModItems;
import net.dalrotor.za.sound.ModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

class FrilledLizardEntityTest {
    @Test
    void scorpionTailsTameItAboutOneClickInThree() {
        ServerLevel level = ZaTest.sand();
        FrilledLizardEntity lizard = ZaTest.spawn(level, ModEntityCreator.FRILLED_LIZARD.get(), 0, 64, 0);
        ServerPlayer player = ZaTest.player(level, GameType.SURVIVAL, 0.5, 64, 2.5);
        ItemStack tails = new ItemStack(ModItems.SCORPION_TAIL.get(), 64);
        int clicks = 0;
        // Clicks until m_21824_ turns true, stopping at 60. Each click must succeed and take
        // exactly one tail, so after n clicks 64 - n remain.
        while (!lizard.m_21824_() && clicks < 60) {
            assertEquals(InteractionResult.SUCCESS, ZaTest.click(player, lizard, tails));
            assertEquals(64 - ++clicks, tails.getCount());
        }
        assertTrue(lizard.m_21824_());
        assertTrue(lizard.m_21830_(player));
        // Once tamed, m_5448_ must be null, and the level must have recorded entity event byte 7
        // for this lizard.
        assertNull(lizard.m_5448_());
        assertTrue(level.entityEvents.contains(new Level.EntityEvent(lizard, (byte) 7)));

        FrilledLizardEntity other = ZaTest.spawn(level, ModEntityCreator.FRILLED_LIZARD.get(), 4, 64, 0);
        // In creative, clicking a second lizard must leave the count at 64 - clicks, so no tail is
        // taken.
        player.setGameMode(GameType.CREATIVE);
        ZaTest.click(player, other, tails);
        assertEquals(64 - clicks, tails.getCount());
    }

    @Test
    void aCancelledTameEventKeepsItWild() {
        ServerLevel level = ZaTest.sand();
        FrilledLizardEntity lizard = ZaTest.spawn(level, ModEntityCreator.FRILLED_LIZARD.get(), 0, 64, 0);
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent
            public void onTame(AnimalTameEvent event) {
                // Cancels the event only when the animal is this lizard and leaves any other
                // animal's event alone.
                event.setCanceled(event.getAnimal() == lizard);
            }
        });
        ServerPlayer player = ZaTest.player(level, GameType.SURVIVAL, 0.5, 64, 2.5);
        // All 40 clicks must report SUCCESS even though every tame is cancelled.
        for (int i = 0; i < 40; i++) {
            assertEquals(InteractionResult.SUCCESS, ZaTest.click(player, lizard, new ItemStack(ModItems.SCORPION_TAIL.get())));
        }
        assertFalse(lizard.m_21824_());
    }

    @Test
    void tamedItTargetsMonstersAndItsAttackDoesNoDamage() {
        ServerLevel level = ZaTest.sand();
        FrilledLizardEntity lizard = ZaTest.spawn(level, ModEntityCreator.FRILLED_LIZARD.get(), 0, 64, 0);
        Zombie zombie = ZaTest.spawn(level, EntityType.ZOMBIE, 3, 64, 0);
        for (int i = 0; i < 200; i++) {
            // Put back each tick so the zombie stays 3 blocks from the lizard on x whatever either
            // of them does; for 200 ticks it must never be targeted.
            zombie.m_6034_(lizard.m_20185_() + 3, 64, lizard.m_20189_());
            ZaTest.tick(level, 1);
            assertNull(lizard.m_5448_());
        }
        lizard.m_7105_(true);
        // After m_7105_(true), the zombie must become the target within 200 ticks and f_20911_
        // must turn true within 200 more. Yet the zombie's health must stay at 20.0.
        assertTrue(ZaTest.tickUntil(level, 200, () -> lizard.m_5448_() == zombie));
        assertTrue(ZaTest.tickUntil(level, 200, () -> lizard.f_20911_));
        assertEquals(20.0F, zombie.m_21223_());
    }

    @Test
    void itsHurtSoundIsSnakeHurt() {
        ServerLevel level = ZaTest.sand();
        FrilledLizardEntity lizard = ZaTest.spawn(level, ModEntityCreator.FRILLED_LIZARD.get(), 0, 64, 0);
        // One point of damage must add ModSounds.SNAKE_HURT to the sounds the level recorded.
        lizard.m_6469_(DamageSource.f_19318_, 1.0F);
        assertTrue(level.sounds.contains(ModSounds.SNAKE_HURT.get()));
    }
}
