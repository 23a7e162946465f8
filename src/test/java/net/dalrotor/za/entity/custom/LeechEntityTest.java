/*
 * Tests a leech's choice of prey and how it clings to a host: clinging, draining health, letting
 * go, the cap on how many leeches one host takes, and dying when the host is high up. Each test
 * spawns leeches and hosts in a ZaTest.sand() level. It ticks until a target or m_20202_ host
 * appears, then checks health, m_20197_ passengers and targets.
 */
package net.dalrotor.za.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.dalrotor.za.ZaTest;
import net.dalrotor.za.entity.ModEntityCreator;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.Zombie;

class LeechEntityTest {
    @Test
    void huntsItsPreyAndZombiesOnly() {
        ServerLevel level = ZaTest.sand();
        // Each of these six types, made by m_20615_ but never spawned, must pass PREY_SELECTOR,
        // while EntityType.TURTLE must fail it.
        for (EntityType<?> type : List.of(EntityType.f_20520_, EntityType.f_20557_, EntityType.f_20457_, EntityType.f_20519_,
                ModEntityCreator.CHAMELEON.get(), ModEntityCreator.CAPYBARA.get())) {
            assertTrue(LeechEntity.PREY_SELECTOR.test((LivingEntity) type.m_20615_(level)));
        }
        assertFalse(LeechEntity.PREY_SELECTOR.test(EntityType.TURTLE.m_20615_(level)));
        LeechEntity leech = ZaTest.spawn(level, ModEntityCreator.LEECH.get(), 0, 64, 0);
        Zombie zombie = ZaTest.spawn(level, EntityType.ZOMBIE, 3, 64, 0);
        // A zombie, which is not in that list, must still become the target within 200 ticks.
        assertTrue(ZaTest.tickUntil(level, 200, () -> leech.m_5448_() == zombie));
    }

    @Test
    void clingsToItsPreyDrainsItAndLetsGoWhenItDies() {
        ServerLevel level = ZaTest.sand();
        LeechEntity leech = ZaTest.spawn(level, ModEntityCreator.LEECH.get(), 0, 64, 0);
        Sheep sheep = ZaTest.spawn(level, EntityType.f_20520_, 3, 64, 0);
        assertTrue(ZaTest.tickUntil(level, 300, () -> leech.m_20202_() == sheep));
        // The leech is set to 1.0 so the drain shows. After 15 ticks the sheep is at 8.0, and on
        // the 16th the sheep drops to 6.0 while the leech rises to 2.0.
        leech.m_21153_(1.0F);
        ZaTest.tick(level, 15);
        assertEquals(8.0F, sheep.m_21223_());
        ZaTest.tick(level, 1);
        assertEquals(6.0F, sheep.m_21223_());
        assertEquals(2.0F, leech.m_21223_());
        // Within 10 ticks the sheep must die, and then the leech has let go (m_20159_ false) and
        // has no target.
        assertTrue(ZaTest.tickUntil(level, 10, () -> !sheep.m_6084_()));
        assertFalse(leech.m_20159_());
        assertNull(leech.m_5448_());
        // A sheep spawned on the leech's block must go unclung for 95 ticks, then be clung to
        // within 300 more. The (int) casts truncate toward zero, so -2.3 gives -2 rather than -3.
        Sheep next = ZaTest.spawn(level, EntityType.f_20520_, (int) leech.m_20185_(), 64, (int) leech.m_20189_());
        for (int i = 0; i < 95; i++) {
            ZaTest.tick(level, 1);
            assertFalse(leech.m_20159_());
        }
        assertTrue(ZaTest.tickUntil(level, 300, () -> leech.m_20202_() == next));
    }

    @Test
    void atMostFourClingToOneHostEachInItsOwnPlace() {
        ServerLevel level = ZaTest.sand();
        Horse horse = ZaTest.spawn(level, EntityType.f_20457_, 0, 64, 0);
        horse.m_21051_(Attributes.f_22276_).m_22100_(500.0D);
        horse.m_21153_(500.0F);
        for (int i = 0; i < 6; i++) {
            // Six leeches in a grid around the horse: x alternates -3 and 3, and z steps -2, -2,
            // 0, 0, 2, 2 as i goes from 0 to 5.
            ZaTest.spawn(level, ModEntityCreator.LEECH.get(), i % 2 * 6 - 3, 64, i / 2 * 2 - 2);
        }
        // Passengers must reach four within 400 ticks and stay at exactly four for 40 ticks,
        // although six leeches are nearby.
        assertTrue(ZaTest.tickUntil(level, 400, () -> horse.m_20197_().size() == 4));
        for (int i = 0; i < 40; i++) {
            ZaTest.tick(level, 1);
            assertEquals(4, horse.m_20197_().size());
        }
        // Each passenger's x and z, rounded to tenths, form a key, for example 0.25,-0.31 gives
        // 3,-3. Four distinct keys means no two leeches share a spot.
        assertEquals(4, horse.m_20197_().stream().map(e -> Math.round(e.m_20185_() * 10) + "," + Math.round(e.m_20189_() * 10)).distinct().count());
    }

    @Test
    void aHostOffTheGroundKillsTheLeech() {
        ServerLevel level = ZaTest.sand();
        // Leech and sheep start 16 blocks above the height other tests use. m_7998_ with true puts
        // the leech on the sheep, and after 16 ticks the leech must be dead.
        LeechEntity leech = ZaTest.spawn(level, ModEntityCreator.LEECH.get(), 0, 80, 0);
        leech.m_7998_(ZaTest.spawn(level, EntityType.f_20520_, 0, 80, 0), true);
        ZaTest.tick(level, 16);
        assertFalse(leech.m_6084_());
    }
}
