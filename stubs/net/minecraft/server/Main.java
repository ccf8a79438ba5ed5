// Stand-in for Minecraft's net.minecraft.server.Main (the game is not available here): only the game's part that loads and runs heaven_block.
package net.minecraft.server;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import com.teltavel.woh.heaven_block.HeavenBlockMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The game's part, played the way NeoForge's loader does it: load the mod once, then open a level with one player.
 * Run with {@code mvn -q exec:java}; the tests call {@link #load()} and {@link #openLevel()}.
 */
public class Main {
    private static final String MOD_ID = "heaven_block";
    private static final String MOD_PACKAGE = "com/teltavel/woh/";
    private static final List<Class<?>> GAME_BUS_SUBSCRIBERS = new ArrayList<>();
    private static boolean loaded;

    public static void main(String[] args) {
        load();
        ServerPlayer player = openLevel();
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList()) {
            List<String> ids = registry.keySet().stream()
                    .filter(id -> id.getNamespace().equals(MOD_ID))
                    .map(ResourceLocation::getPath)
                    .sorted()
                    .toList();
            if (!ids.isEmpty()) {
                System.out.println(registry.key().location() + " (" + ids.size() + "): " + String.join(", ", ids));
            }
        }
        System.out.println("game bus handlers (" + GAME_BUS_SUBSCRIBERS.size() + "):");
        GAME_BUS_SUBSCRIBERS.forEach(handler -> System.out.println("  " + handler.getName()));
        System.out.println("level opened with " + player.serverLevel().players().size() + " player");
    }

    /** Loads the mod as NeoForge's loader does; only the first call in a JVM does anything. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        Bootstrap.bootStrap();
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(MOD_ID);
        new HeavenBlockMod(modBus, container);
        for (Class<?> type : modClasses()) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(MOD_ID))) {
                NeoForge.EVENT_BUS.register(type);
                GAME_BUS_SUBSCRIBERS.add(type);
            }
        }
        // Registries in their order (sounds, data components, blocks, entity types, ..., armor materials, items).
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList()) {
            ResourceKey<? extends Registry<?>> key = registry.key();
            modBus.post(new RegisterEvent(key, registry));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.MODDED));
        modBus.post(new FMLClientSetupEvent());
    }

    /** The classes annotated @EventBusSubscriber that loading put on the game bus. */
    public static List<Class<?>> gameBusSubscribers() {
        return Collections.unmodifiableList(GAME_BUS_SUBSCRIBERS);
    }

    /** A fresh server level (with its own server) where one player has joined; the client's copy of it is set too. */
    public static ServerPlayer openLevel() {
        load();
        ServerLevel level = new ServerLevel(new MinecraftServer());
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        ServerPlayer player = new ServerPlayer(level, profile);
        level.addFreshEntity(player);
        Minecraft.getInstance().player = new LocalPlayer(new ClientLevel(), profile);
        return player;
    }

    /** The mod's classes, found in the folder or jar that holds HeavenBlockMod, as FML's scan finds them. */
    private static List<Class<?>> modClasses() {
        try {
            Path root = Path.of(HeavenBlockMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                return classesUnder(root);
            }
            try (FileSystem jar = FileSystems.newFileSystem(root)) {
                return classesUnder(jar.getPath("/"));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
    }

    private static List<Class<?>> classesUnder(Path root) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.sorted().toList()) {
                String name = root.relativize(file).toString().replace('\\', '/');
                if (name.startsWith(MOD_PACKAGE) && name.endsWith(".class")) {
                    String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                    try {
                        classes.add(Class.forName(className, false, Main.class.getClassLoader()));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return classes;
    }
}
