// Stand-in for Minecraft's damage-type registry: entries are read from data/<namespace>/damage_type/<path>.json.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class Registry<T> {
    @SuppressWarnings("unchecked")
    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        String file = "data/" + key.location().namespace() + "/damage_type/" + key.location().path() + ".json";
        InputStream in = Registry.class.getClassLoader().getResourceAsStream(file);
        if (in == null) {
            throw new IllegalStateException("Missing damage type: " + key.location());
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            String msgId = JsonParser.parseReader(reader).getAsJsonObject().get("message_id").getAsString();
            return new Holder.Reference<>(key, (T) new DamageType(msgId));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
