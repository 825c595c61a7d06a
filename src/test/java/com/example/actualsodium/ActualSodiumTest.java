package com.example.actualsodium;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the mod as the host does, through the stand-in loader and server console, on typed commands.
 */
class ActualSodiumTest {

    private static final String RAIN = " overworld: Alex took 4.0 actual_sodium:sodium_rain_exposure damage, health ";
    private static final String WATER = " took 3.4028235E38 actual_sodium:sodium_water_reaction damage, health 0.0";
    private static final String REACTION = " was involved in 2Na + 2H₂O → 2NaOH + H₂";

    private static List<String> startLines;

    @BeforeAll
    static void start() throws Exception {
        startLines = run(".*Actual Sodium initiali.*");
    }

    /** Feeds the commands to a new server and returns the printed lines that match {@code pattern}. */
    private static List<String> run(String pattern, String... commands) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Launcher.run(new BufferedReader(new StringReader(String.join("\n", commands))));
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8).lines().filter(line -> line.matches(pattern)).toList();
    }

    @Test
    void startLogsBothLines() {
        assertEquals(2, startLines.size());
    }

    @Test
    void waterKillsOnceWithExplosionSoundAndKnockback() throws Exception {
        assertEquals(List.of("[1] overworld: Steve" + WATER, "[1] overworld: Steve was knocked back",
                "[1] overworld: Steve" + REACTION, "[1] overworld: explosion at 0.5 64.0 0.5, power 3.0, NONE",
                "[1] overworld: sound minecraft:geyser.eruption_start at 0.5 64.0 0.5, volume 1.0, pitch 1.0"),
                run("\\[\\d+\\] overworld: (Steve|explosion|sound).*", "join Steve", "setblock 0 64 0 water",
                        "tick 1", "tick 5"));
    }

    @Test
    void geyserBurstsFifteenTimesInItsOwnLevel() throws Exception {
        List<String> lines = run(".*(particle|active).*", "join Steve", "setblock 0 64 0 water", "tick 1", "tick 80");
        assertEquals(16, lines.size());
        assertEquals("[5] overworld: particle minecraft:geyser 3 at 0.5 64.5 0.5, count 1, spread 0.3 0.1 0.3, speed 0.0",
                lines.get(0));
        assertEquals("[11] overworld: sound minecraft:geyser.eruption_active at 0.5 64.0 0.5, volume 0.8, pitch 1.0",
                lines.get(2));
        assertEquals("[61] overworld: particle", lines.get(15).substring(0, 24));
    }

    @Test
    void rainHitsEveryTenthTickWithoutKnockback() throws Exception {
        assertEquals(List.of("[10]" + RAIN + "16.0", "[20]" + RAIN + "12.0"),
                run(".*(took|knocked).*", "join Alex", "weather rain", "tick 20"));
    }

    @Test
    void creativeAndSpectatorPlayersAreUntouched() throws Exception {
        assertEquals(List.of(), run(".*(took|explosion).*", "join Steve", "gamemode creative Steve", "join Alex",
                "gamemode spectator Alex", "setblock 0 64 0 water", "weather rain", "tick 20"));
    }

    @Test
    void sodiumDeathsReadTheReactionAndOthersKeepTheGamesMessage() throws Exception {
        assertEquals(List.of("[50] overworld: Alex" + REACTION, "[50] overworld: death.attack.genericKill Bob"),
                run(".*(involved|death).*", "join Alex", "weather rain", "tick 50", "join Bob", "kill Bob"));
    }

    @Test
    void serverStopCleansUpForTheNextServer() throws Exception {
        assertEquals(1, run(".*Actual Sodium cleaned up\\.", "join Steve", "setblock 0 64 0 water", "tick 1",
                "join Alex", "tp Alex 5 64 5", "weather rain", "tick 5").size());
        assertEquals(List.of(), run(".*(took|geyser).*", "join Alex", "weather rain", "tick 9"));
    }

    @Test
    void rainCountRestartsOnLeavingRainOrServerAndSurvivesCreative() throws Exception {
        String[][] ways = {
                {"setblock 0 70 0 stone", "setblock 0 70 0 air"},
                {"biome snowy_plains", "biome plains"},
                {"biome desert", "biome plains"},
                {"weather clear", "weather rain"},
                {"tp Alex 0.5 64 0.5 the_nether", "tp Alex 0.5 64 0.5 overworld"},
                {"leave Alex", "join Alex"},
        };
        for (String[] way : ways) {
            assertEquals(List.of("[16]" + RAIN + "16.0"),
                    run(".*took.*", "join Alex", "weather rain", "tick 5", way[0], "tick 1", way[1], "tick 10"), way[0]);
        }
        assertEquals(List.of("[13]" + RAIN + "16.0"), run(".*took.*", "join Alex", "weather rain", "tick 5",
                "gamemode creative Alex", "tick 3", "gamemode survival Alex", "tick 5"));
    }

    @Test
    void resistanceSparesFromRainButNotFromWater() throws Exception {
        assertEquals(List.of("[10] overworld: Alex took 0.0 actual_sodium:sodium_rain_exposure damage, health 20.0",
                "[11] overworld: Alex" + WATER), run(".*took.*", "join Alex", "effect Alex resistance 4",
                "weather rain", "tick 10", "setblock 0 64 0 water", "tick 1"));
    }
}
