// Stand-in for Fabric Loader's launcher: it reads every fabric.mod.json on the class path and runs
// the mods' entrypoints, "main" then "client" when the game starts, "fabric-datagen" in a
// data-generation run.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    // Every fabric.mod.json on the class path, read once, when the agent or the game first asks.
    static final List<JsonObject> MODS = mods(Launcher.class.getClassLoader());
    private static class_310 game;

    /**
     * Starts the single-player game, an integrated server and its client, with every mod
     * initialised; a second call returns the game already started.
     */
    public static synchronized class_310 boot() {
        if (game != null) {
            return game;
        }
        try {
            // The game's bootstrap: the vanilla items exist before any mod starts.
            Class.forName("net.minecraft.class_1802");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        game = new class_310(new MinecraftServer());
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        return game;
    }

    // A data-generation run: the game starts, then each mod's generator writes into the output folder.
    public static void datagen(Path output) {
        boot();
        FabricDataGenerator generator = new FabricDataGenerator(output);
        for (Object entrypoint : entrypoints("fabric-datagen")) {
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
        }
    }

    private static List<Object> entrypoints(String name) {
        List<Object> instances = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(name)) {
                continue;
            }
            for (JsonElement className : entrypoints.getAsJsonArray(name)) {
                try {
                    // Each entry must be a plain class name with a no-argument constructor; Fabric
                    // Loader also accepts an object with an adapter and a value, which fails here.
                    instances.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + className, e);
                }
            }
        }
        return instances;
    }

    private static List<JsonObject> mods(ClassLoader loader) {
        try {
            List<JsonObject> mods = new ArrayList<>();
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                mods.add(read(url));
            }
            return mods;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonObject read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
