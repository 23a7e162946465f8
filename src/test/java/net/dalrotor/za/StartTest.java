/*
 * Loads the mod and checks every registered entity type against a table of expected health, attack
 * and speed. This keeps the registries, ZaMod's attribute handler and each class's setAttributes
 * in step.
 */
package net.dalrotor.za;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class StartTest {
    @Test
    void everyEntityTypeSpawnsWithTheAttributesItsSetAttributesGives() {
        // health/max health, attack damage (- where none is given), movement speed
        Map<String, String> expected = Map.ofEntries(Map.entry("za:crab", "8/8 2 0.20"), Map.entry("za:fennec_fox", "15/15 100 0.20"),
                Map.entry("za:flamingo", "20/20 4 0.30"), Map.entry("za:frilled_lizard", "7/7 0 0.20"),
                Map.entry("za:golden_tamarin", "10/10 3 0.30"), Map.entry("za:leech", "2/2 1 0.15"), Map.entry("za:lionfish", "3/3 0 0.20"),
                Map.entry("za:seal", "20/20 - 0.20"), Map.entry("za:capybara", "20/20 - 0.20"), Map.entry("za:chameleon", "8/8 - 0.20"),
                Map.entry("za:shrimp", "3/3 - 0.20"));
        // Loading must yield a ZaMod instance before the registries are read.
        assertInstanceOf(ZaMod.class, ModLoader.load(ZaMod.MOD_ID));
        ServerLevel level = ZaTest.sand();
        // Every registered type needs an entry in expected, so adding a type without one fails
        // here.
        assertEquals(expected.size(), ForgeRegistries.ENTITY_TYPES.getValues().size());
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            LivingEntity entity = (LivingEntity) ZaTest.spawn(level, type, 0, 64, 0);
            AttributeInstance attack = entity.m_21051_(Attributes.f_22281_);
            // The crab, for example, prints health 8, max 8, attack 2 and speed 0.2 as "8/8 2
            // 0.20"; a mob with no attack attribute prints "-" in that place.
            assertEquals(expected.get(ForgeRegistries.ENTITY_TYPES.getKey(type).toString()), String.format("%.0f/%.0f %s %.2f", entity.m_21223_(),
                    entity.m_21233_(), attack == null ? "-" : String.format("%.0f", attack.getValue()), entity.m_21051_(Attributes.f_22279_).getValue()));
        }
    }
}
