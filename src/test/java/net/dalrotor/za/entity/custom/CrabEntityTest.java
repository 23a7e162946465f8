/*
 * Tests the crab's digging, its rattling at survival players, and its hunting. The digging tests
 * count dropped items of one kind and compare the test level's recorded particles and sounds. The
 * rattle test freezes the crab by zeroing its speed, so the distances to players stay fixed.
 */
package net.dalrotor.za.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.dalrotor.za.ZaTest;
import net.dalrotor.za.entity.ModEntityCreator;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

class CrabEntityTest {
    private static long nuggets(ServerLevel level) {
        // Counts item entities of the Items.f_42749_ kind anywhere in the 198-wide box, not only
        // next to the crab.
        return level.m_6443_(ItemEntity.class, new AABB(-99, 0, -99, 99, 99, 99), item -> item.getItem().m_41720_() == Items.f_42749_).size();
    }

    @Test
    void digsWhenIdleAndDigsAgainAfterAnotherGoalInterruptedIt() {
        ServerLevel level = ZaTest.sand();
        ZaTest.spawn(level, ModEntityCreator.CRAB.get(), 0, 64, 0);
        // Two such items within 3000 ticks means the crab dug at least twice on its own.
        assertTrue(ZaTest.tickUntil(level, 3000, () -> nuggets(level) == 2));
        // Each dig sound comes with four particles, as in the next test, where five sounds give 20
        // particles.
        assertEquals(level.particles.size(), 4 * level.sounds.stream().filter(sound -> sound == SoundEvents.f_11995_).count());
    }

    @Test
    void aDigGivesFiveBurstsOfTheBlockUnderItAndOneNuggetIn35Ticks() {
        // Uses a ground other than sand, so the particle check shows the bursts come from the
        // block under the crab.
        ServerLevel level = ZaTest.world(Blocks.f_49994_);
        // The crab is created rather than spawned, then ticked once by hand, and the dig goal is
        // driven directly, so no other goal interferes.
        CrabEntity crab = ModEntityCreator.CRAB.get().m_20615_(level);
        crab.m_6034_(0.5, 64, 0.5);
        crab.m_8119_();
        CrabEntity.DigGoal dig = crab.new DigGoal();
        dig.m_8056_();
        for (int tick = 1; tick <= 40; tick++) {
            dig.m_8037_();
            // There is no item for ticks 1 to 24, then exactly one inside the crab's box from tick
            // 25 through 40.
            assertEquals(tick >= 25 ? 1 : 0, level.m_6443_(ItemEntity.class, crab.m_20191_(), item -> true).size());
        }
        // Five bursts of four particles each.
        assertEquals(20, level.particles.size());
        assertTrue(level.particles.stream().allMatch(p -> ((BlockParticleOption) p).getState().m_60713_(Blocks.f_49994_)));
        assertEquals(5, level.sounds.size());
        // After 40 ticks the goal does not continue.
        assertFalse(dig.m_8045_());
    }

    @Test
    void rattlesWhileASurvivalPlayerIsNearAndStopsWhenItLeaves() {
        ServerLevel level = ZaTest.sand();
        CrabEntity crab = ZaTest.spawn(level, ModEntityCreator.CRAB.get(), 0, 64, 0);
        // Zero base speed keeps the crab in place, so each player's distance stays as set.
        crab.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
        ZaTest.player(level, GameType.CREATIVE, 3.5, 64, 0.5);
        ZaTest.player(level, GameType.SPECTATOR, 0.5, 64, 3.5);
        // Creative and spectator players three blocks away cause no rattle within 20 ticks.
        ZaTest.tick(level, 20);
        assertFalse(crab.isRattling());
        ServerPlayer player = ZaTest.player(level, GameType.SURVIVAL, crab.m_20185_() + 6, 64, crab.m_20189_());
        for (int i = 0; i < 40; i++) {
            ZaTest.tick(level, 1);
            // A survival player six blocks away keeps the crab rattling on every tick without
            // becoming its target.
            assertTrue(crab.isRattling());
            assertNull(crab.m_5448_());
        }
        player.m_6034_(50, 64, 0);
        // At x 50 the player is out of range, and one tick is enough to stop the rattle.
        ZaTest.tick(level, 1);
        assertFalse(crab.isRattling());

        player.m_6034_(crab.m_20185_() + 6, 64, crab.m_20189_());
        ZaTest.tick(level, 1);
        CrabEntity.WarnPredatorsGoal warn = ZaTest.goal(crab, CrabEntity.WarnPredatorsGoal.class);
        assertTrue(warn.m_8045_());
        // Once the crab has any target, here a turtle, the warning goal no longer continues.
        crab.m_6710_(EntityType.TURTLE.m_20615_(level));
        assertFalse(warn.m_8045_());
        player.m_6034_(crab.m_20185_() + 2, 64, crab.m_20189_());
        // At two blocks the rattle gives way to an attack: within 100 ticks the player becomes the
        // crab's target.
        assertTrue(ZaTest.tickUntil(level, 100, () -> crab.m_5448_() == player));
    }

    @Test
    void huntsANearTurtleAndHitsItForItsAttackDamage() {
        ServerLevel level = ZaTest.sand();
        CrabEntity crab = ZaTest.spawn(level, ModEntityCreator.CRAB.get(), 0, 64, 0);
        Turtle turtle = ZaTest.spawn(level, EntityType.TURTLE, 4, 64, 0);
        // A turtle starts at 30 health, so waiting until it drops catches the first hit.
        assertTrue(ZaTest.tickUntil(level, 300, () -> turtle.m_21223_() < 30.0F));
        assertEquals(turtle, crab.m_5448_());
        // 30 minus the crab's attack damage of 2, as StartTest lists it, leaves 28, so exactly one
        // hit landed.
        assertEquals(28.0F, turtle.m_21223_());
    }
}
