// Stand-in for Forge's AnimalTameEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class AnimalTameEvent extends Event {
    private final Animal animal;

    /**
     * Ignores the tamer, unlike Forge's event, which offers getTamer.
     */
    public AnimalTameEvent(Animal animal, Player tamer) {
        this.animal = animal;
    }

    public Animal getAnimal() {
        return animal;
    }
}
