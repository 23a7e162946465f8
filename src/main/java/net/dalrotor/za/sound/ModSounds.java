/*
 * Declares the mod's sound events on one DeferredRegister, which register(IEventBus) attaches to
 * the mod bus.
 */
package net.dalrotor.za.sound;

import net.dalrotor.za.ZaMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ZaMod.MOD_ID);

    public static final RegistryObject<SoundEvent> SNAKE_HURT = registerSoundEvent("snake_hurt");
    public static final RegistryObject<SoundEvent> TAMARIN_AMBIENT = registerSoundEvent("tamarin_ambient");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The sound's id equals its registry name, so "tamarin_ambient" becomes
        // "za:tamarin_ambient" in both places.
        return SOUND_EVENTS.register(name, () -> new SoundEvent(new ResourceLocation(ZaMod.MOD_ID, name)));
    }

    /**
     * Must receive the mod event bus, as ZaMod gives it, before registration runs.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
