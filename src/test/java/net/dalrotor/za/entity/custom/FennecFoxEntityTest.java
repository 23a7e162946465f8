/*
 * Tests the fennec fox's sleeping by day and the saving of its sleeping flag. It also tests how
 * sleep blocks looking around and pathing, breeding with scorpion tails, which items the fox
 * takes, and the isFoxy name check. Each test builds its own sand world through ZaTest and spawns
 * the fox at the origin.
 */
package net.dalrotor.za.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.dalrotor.za.ZaTest;
import net.dalrotor.za.entity.ModEntityCreator;
import net.dalrotor.za.entity.custom.ai.FoxSleepGoal;
import net.dalrotor.za.item.ModItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

class FennecFoxEntityTest {
    @Test
    void sleepsByDayAndWakesAtNight() {
        ServerLevel level = ZaTest.sand();
        FennecFoxEntity fox = ZaTest.spawn(level, ModEntityCreator.FENNEC_FOX.get(), 0, 64, 0);
        ZaTest.tick(level, 1);
        // One tick at the default time is enough for the fox to fall asleep.
        assertTrue(fox.m_5803_());
        ZaTest.tick(level, 5);
        // sleepProgress reaches 5 within five more ticks and stays there, so 5 is its cap.
        assertEquals(5.0F, fox.sleepProgress);
        ZaTest.tick(level, 5);
        assertEquals(5.0F, fox.sleepProgress);
        level.m_8615_(18000);
        ZaTest.tick(level, 1);
        // At time 18000 the fox wakes within one tick.
        assertFalse(fox.m_5803_());
        ZaTest.tick(level, 4);
        // sleepProgress then drops from 5 to 1 over the next four ticks and stops at 0.
        assertEquals(1.0F, fox.sleepProgress);
        ZaTest.tick(level, 5);
        assertEquals(0.0F, fox.sleepProgress);
    }

    @Test
    void theSleepingFlagIsSavedAndLoaded() {
        ServerLevel level = ZaTest.sand();
        FennecFoxEntity fox = ZaTest.spawn(level, ModEntityCreator.FENNEC_FOX.get(), 0, 64, 0);
        fox.setSleeping(true);
        // m_20240_ writes the flag under the key "Sleeping".
        CompoundTag tag = fox.m_20240_(new CompoundTag());
        assertTrue(tag.m_128471_("Sleeping"));
        FennecFoxEntity loaded = ModEntityCreator.FENNEC_FOX.get().m_20615_(level);
        // A freshly created fox that reads that tag reports itself asleep, so the flag survives a
        // save and load.
        loaded.m_20258_(tag);
        assertTrue(loaded.m_5803_());
    }

    @Test
    void asleepItDoesNotLookAroundAndItsSleepGoalHaltsItsPathUnlessALivingMobHurtIt() {
        ServerLevel level = ZaTest.sand();
        FennecFoxEntity fox = ZaTest.spawn(level, ModEntityCreator.FENNEC_FOX.get(), 0, 64, 0);
        // A survival player two blocks away gives LookAtPlayerGoal something to look at.
        ZaTest.player(level, GameType.SURVIVAL, 2.5, 64, 0.5);
        fox.setSleeping(true);
        for (int i = 0; i < 300; i++) {
            ZaTest.tick(level, 1);
            // This is checked on each of 300 ticks, so a single tick of looking around fails the
            // test.
            assertFalse(ZaTest.running(fox, LookAtPlayerGoal.class) || ZaTest.running(fox, RandomLookAroundGoal.class));
        }
        FoxSleepGoal sleep = ZaTest.goal(fox, FoxSleepGoal.class);
        // Gives the fox a path toward (8, 64, 8) so the test can show that starting the sleep goal
        // halts it.
        fox.m_21573_().m_26519_(8, 64, 8, 1.0D);
        assertTrue(sleep.m_8036_());
        sleep.m_8056_();
        // Starting the sleep goal leaves the navigation with no path to follow.
        assertTrue(fox.m_21573_().m_26571_());
        Zombie zombie = EntityType.ZOMBIE.m_20615_(level);
        // A living zombie set as the last attacker makes the goal refuse to start.
        fox.m_6703_(zombie);
        assertFalse(sleep.m_8036_());
        zombie.m_21153_(0.0F);
        ZaTest.tick(level, 1);
        // Once that zombie's health is 0, the goal can start again one tick later, so only a
        // living attacker keeps the fox awake.
        assertTrue(sleep.m_8036_());
    }

    @Test
    void twoFoxesFedScorpionTailsBreedAFennecFox() {
        ServerLevel level = ZaTest.sand();
        // Two foxes two blocks apart, fed scorpion tails, must produce a baby within the five
        // rounds of ZaTest.breeds.
        assertTrue(ZaTest.breeds(level, ZaTest.spawn(level, ModEntityCreator.FENNEC_FOX.get(), 0, 64, 0),
                ZaTest.spawn(level, ModEntityCreator.FENNEC_FOX.get(), 2, 64, 0), ModItems.SCORPION_TAIL.get()));
    }

    @Test
    void frilledLizardMeatTemptsItButIsNotFood() {
        ServerLevel level = ZaTest.sand();
        FennecFoxEntity fox = ZaTest.spawn(level, ModEntityCreator.FENNEC_FOX.get(), 0, 64, 0);
        ServerPlayer player = ZaTest.player(level, GameType.SURVIVAL, 0.5, 64, 3.5);
        // The PASS result together with m_27593_ staying false shows the meat is not taken as
        // food.
        assertEquals(InteractionResult.PASS, ZaTest.click(player, fox, new ItemStack(ModItems.FRILLED_LIZARD_MEAT.get())));
        assertFalse(fox.m_27593_());
    }

    @Test
    void isFoxyForNamesWithFoxyOrNamedPirateInAnyCaseAndFormatting() {
        ServerLevel level = ZaTest.sand();
        FennecFoxEntity fox = ZaTest.spawn(level, ModEntityCreator.FENNEC_FOX.get(), 0, 64, 0);
        assertFalse(fox.isFoxy());
        // Matching ignores case and formatting codes, so "mr FOXY" with a color code counts
        // because it contains the word foxy.
        fox.m_6593_(Component.m_237113_("mr \u00a7cFOXY"));
        assertTrue(fox.isFoxy());
        // With the codes removed, "PiRATE" equals pirate ignoring case, so it counts.
        fox.m_6593_(Component.m_237113_("\u00a7cPi\u00a7lRATE"));
        assertTrue(fox.isFoxy());
        // "Pirates" fails, so pirate must be the whole name and not just a part of it.
        fox.m_6593_(Component.m_237113_("Pirates"));
        assertFalse(fox.isFoxy());
    }
}
