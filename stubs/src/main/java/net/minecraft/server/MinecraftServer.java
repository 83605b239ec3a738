// Stand-in for Minecraft's MinecraftServer: only what topsyturvy calls.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.clock.ServerClockManager;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.LevelResource;

import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    private final Path worldDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final ReloadableServerRegistries.Holder reloadableRegistries = new ReloadableServerRegistries.Holder();
    private final ServerClockManager clockManager = new ServerClockManager(this);
    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager();
    private final StructureTemplateManager structureTemplateManager = new StructureTemplateManager();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        // Only these three dimensions exist, set at construction; Minecraft creates one level per
        // dimension in the world's data.
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            levels.put(key, new ServerLevel(this, key));
        }
    }

    /** The stand-in's LevelResource knows only ROOT, the world folder itself. */
    public Path getWorldPath(LevelResource resource) {
        return worldDir;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public @Nullable ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public RegistryAccess registryAccess() {
        return overworld().registryAccess();
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return reloadableRegistries;
    }

    public ServerClockManager clockManager() {
        return clockManager;
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(overworld());
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public StructureTemplateManager getStructureTemplateManager() {
        return structureTemplateManager;
    }

    /**
     * Does nothing, unlike Minecraft, which stores the difficulty and sends it to players.
     */
    public void setDifficulty(Difficulty difficulty, boolean forced) {
    }

    /**
     * Does nothing: no level's weather changes, unlike Minecraft, which sets the overworld's
     * weather.
     */
    public void setWeatherParameters(int clearWeatherTime, int weatherTime, boolean raining, boolean thundering) {
    }

    /** Runs the task at once: the stand-in has no server thread. */
    public void execute(Runnable task) {
        task.run();
    }
}
