// Stand-in for Minecraft's dedicated server: two levels ticked on the commands typed at its console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.biome.Biome;

public class MinecraftServer {
    private static final ResourceKey<DamageType> GENERIC_KILL =
            ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.fromNamespaceAndPath("minecraft", "generic_kill"));

    public boolean raining;
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private int tickCount;

    private MinecraftServer() {
        levels.put("overworld", new ServerLevel(this, "overworld", new Biome("plains")));
        levels.put("the_nether", new ServerLevel(this, "the_nether", new Biome("nether_wastes")));
    }

    /** Runs one server on the commands read from {@code in}, one a line, until stop or the end of the input. */
    public static void runConsole(BufferedReader in) throws IOException {
        MinecraftServer server = new MinecraftServer();
        String line;
        while ((line = in.readLine()) != null && !line.strip().equals("stop")) {
            try {
                if (!line.isBlank()) {
                    server.execute(line.strip().split("\\s+"));
                }
            } catch (RuntimeException e) {
                server.log("Error: " + e.getMessage());
            }
        }
        server.log("Stopping the server");
        server.levels.values().forEach(level ->
                ServerLevelEvents.UNLOAD.listeners().forEach(listener -> listener.onLevelUnload(server, level)));
        ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(listener -> listener.onServerStopped(server));
    }

    public void log(String message) {
        System.out.println("[" + tickCount + "] " + message);
    }

    private void execute(String[] args) {
        switch (args[0]) {
            case "join" -> {
                teleport(new ServerPlayer(args[1]), levels.get("overworld"), 0.5, 64, 0.5);
                log(args[1] + " joined the game");
            }
            case "leave" -> {
                ServerPlayer player = player(args[1]);
                ServerPlayerEvents.LEAVE.listeners().forEach(listener -> listener.onLeave(player));
                player.level().players().remove(player);
                log(args[1] + " left the game");
            }
            case "gamemode" -> player(args[2]).gameMode =
                    oneOf(args[1], "survival", "creative", "adventure", "spectator");
            case "tp" -> {
                ServerPlayer player = player(args[1]);
                teleport(player, level(args.length > 5 ? args[5] : player.level().name),
                        Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]));
            }
            case "setblock" -> levels.get("overworld").setBlock(new BlockPos(Integer.parseInt(args[1]),
                    Integer.parseInt(args[2]), Integer.parseInt(args[3])), args[4]);
            case "weather" -> raining = oneOf(args[1], "clear", "rain").equals("rain");
            case "biome" -> level(args.length > 2 ? args[2] : "overworld").biome =
                    new Biome(oneOf(args[1], "plains", "snowy_plains", "desert"));
            case "effect" -> {
                ServerPlayer player = player(args[1]);
                oneOf(args[2], "resistance");
                player.resistance = Integer.parseInt(args[3]);
            }
            case "kill" -> {
                ServerPlayer player = player(args[1]);
                player.hurtServer(player.level(), new DamageSource(
                        player.level().registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(GENERIC_KILL)),
                        Float.MAX_VALUE);
            }
            case "tick" -> {
                for (int i = args.length > 1 ? Integer.parseInt(args[1]) : 1; i > 0; i--) {
                    tickCount++;
                    levels.values().forEach(level ->
                            ServerTickEvents.END_LEVEL_TICK.listeners().forEach(listener -> listener.onEndTick(level)));
                }
            }
            default -> throw new IllegalArgumentException("Unknown command: " + args[0]);
        }
    }

    private void teleport(ServerPlayer player, ServerLevel to, double x, double y, double z) {
        if (player.level() != null) {
            player.level().players().remove(player);
        }
        to.players().add(player);
        player.moveTo(to, x, y, z);
    }

    private ServerPlayer player(String name) {
        return levels.values().stream().flatMap(level -> level.players().stream())
                .filter(player -> player.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown player: " + name));
    }

    private ServerLevel level(String name) {
        return levels.get(oneOf(name, "overworld", "the_nether"));
    }

    private static String oneOf(String value, String... allowed) {
        if (!List.of(allowed).contains(value)) {
            throw new IllegalArgumentException("Unknown value: " + value);
        }
        return value;
    }
}
