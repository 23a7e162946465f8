// Stand-in for FML's mod loading.
package net.minecraftforge.fml.javafmlmod;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Map<String, Object> MODS = new HashMap<>();

    public static synchronized Object load(String modId) {
        return MODS.computeIfAbsent(modId, ModLoader::construct);
    }

    private static Object construct(String modId) {
        try {
            MethodHandles.lookup().ensureInitialized(Items.class);
            Class<?> modClass = findModClass(modId);
            EventBus bus = new EventBus();
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
            Object mod = modClass.getConstructor().newInstance();
            // Fires registration for only these three registries, then attribute creation, all on
            // the mod's own bus; Forge posts a RegisterEvent for every registry it knows.
            bus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
            bus.post(new RegisterEvent(ForgeRegistries.ITEMS));
            bus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
            bus.post(new EntityAttributeCreationEvent());
            return mod;
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Failed to load mod " + modId, e);
        }
    }

    private static Class<?> findModClass(String modId) throws IOException, URISyntaxException, ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Paths.get(modsToml.toURI()).getParent().getParent();
            List<String> classes;
            try (Stream<Path> files = Files.walk(root)) {
                classes = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                        .map(name -> name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), ".")).toList();
            }
            for (String name : classes) {
                Class<?> type = Class.forName(name, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    return type;
                }
            }
        }
        throw new ClassNotFoundException("No @Mod(\"" + modId + "\") class beside a META-INF/mods.toml");
    }
}
