/*
 * Checks which GeckoLib clip each mob's controllers pick by rendering single frames. Each test
 * gets a fresh sand world because JUnit creates the level field per test instance. spawn ticks
 * once so that server-side state, such as the fox's sleep, is set before the first frame.
 */
package net.dalrotor.za.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.dalrotor.za.ZaTest;
import net.dalrotor.za.entity.ModEntityCreator;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

class AnimationTest {
    private final ServerLevel level = ZaTest.sand();

    /** Renders a frame of the entity, moved this far in its last tick, and tells the controller's clip. */
    private static String clip(LivingEntity entity, double moved, String controller) {
        // Setting xo to x minus moved makes the entity look as if it moved that far along x;
        // setting zo to z keeps z still.
        entity.xo = entity.m_20185_() - moved;
        entity.zo = entity.m_20189_();
        GeoEntityRenderer.render(entity);
        return controller(entity, controller).getCurrentAnimation().animationName();
    }

    private static AnimationController<?> controller(LivingEntity entity, String name) {
        // A controller name the entity never registered yields null from the map.
        return ((IAnimatable) entity).getFactory().getOrCreateAnimationData(entity.hashCode()).getAnimationControllers().get(name);
    }

    private <T extends Entity> T spawn(EntityType<T> type) {
        T entity = ZaTest.spawn(level, type, 0, 64, 0);
        ZaTest.tick(level, 1);
        return entity;
    }

    @Test
    void walkWhileMovingIdleWhileStill() {
        // Time 18000 is when FennecFoxEntityTest finds the fox awake, so the fox's sleep clip does
        // not replace walk or idle here.
        level.m_8615_(18000);
        for (EntityType<?> type : List.of(ModEntityCreator.CRAB.get(), ModEntityCreator.FENNEC_FOX.get(),
                ModEntityCreator.FRILLED_LIZARD.get(), ModEntityCreator.GOLDEN_TAMARIN.get(), ModEntityCreator.FLAMINGO.get())) {
            LivingEntity entity = (LivingEntity) spawn(type);
            // Moving 0.5 picks walk and standing still picks idle, for each of the five types.
            assertEquals("walk", clip(entity, 0.5, "controller"));
            assertEquals("idle", clip(entity, 0.0, "controller"));
        }
    }

    @Test
    void theClipsThatFollowTheEntitysState() {
        FennecFoxEntity fox = spawn(ModEntityCreator.FENNEC_FOX.get());
        // At the default time the fox is asleep, and sleep shows only while it stands still;
        // moving switches it to walk.
        assertEquals("sleep", clip(fox, 0.0, "controller"));
        assertEquals("walk", clip(fox, 0.5, "controller"));
        // Spawned at y 70 without the extra tick, six blocks above the ground, the flamingo shows
        // fly even though it isn't moving.
        assertEquals("fly", clip(ZaTest.spawn(level, ModEntityCreator.FLAMINGO.get(), 0, 70, 0), 0.0, "controller"));
        GoldenTamarinEntity tamarin = spawn(ModEntityCreator.GOLDEN_TAMARIN.get());
        tamarin.setSitting(true);
        assertEquals("sit", clip(tamarin, 0.0, "controller"));
        // Setting climbing while sitting is still set shows climb, so climb wins over sit, and
        // movement wins over both.
        tamarin.setClimbing(true);
        assertEquals("climb", clip(tamarin, 0.0, "controller"));
        assertEquals("walk", clip(tamarin, 0.5, "controller"));
        FrilledLizardEntity lizard = spawn(ModEntityCreator.FRILLED_LIZARD.get());
        // An aggressive lizard shows scare only while it moves; standing still it falls back to
        // idle.
        lizard.setAggressive(true);
        assertEquals("scare", clip(lizard, 0.5, "controller"));
        assertEquals("idle", clip(lizard, 0.0, "controller"));
        // The leech has no walk clip, so moving still shows idle, while the lionfish shows swim
        // even when still.
        assertEquals("idle", clip(spawn(ModEntityCreator.LEECH.get()), 0.5, "controller"));
        assertEquals("swim", clip(spawn(ModEntityCreator.LIONFISH.get()), 0.0, "controller"));
    }

    @Test
    void attackClipsPlayOncePerSwingAndTheFlamingoEatsOncePerDig() {
        FlamingoEntity flamingo = spawn(ModEntityCreator.FLAMINGO.get());
        for (LivingEntity entity : List.of(spawn(ModEntityCreator.CRAB.get()), spawn(ModEntityCreator.GOLDEN_TAMARIN.get()), flamingo)) {
            // Sets the swing flag directly. For the flamingo, digging is also true, and eat wins
            // over attack.
            entity.f_20911_ = true;
            flamingo.setDigging(true);
            assertEquals(entity == flamingo ? "eat" : "attack", clip(entity, 0.0, "attackController"));
            // The first frame clears the flag that started the clip: digging for the flamingo and
            // the swing flag for the others. That is what makes the clip run once per swing or
            // dig.
            assertFalse(entity == flamingo ? flamingo.isDigging() : entity.f_20911_);
            assertEquals(AnimationState.Running, controller(entity, "attackController").getAnimationState());
            GeoEntityRenderer.render(entity);
            // With the flag cleared, the next frame stops the clip instead of starting it again.
            assertEquals(AnimationState.Stopped, controller(entity, "attackController").getAnimationState());
        }
    }
}
