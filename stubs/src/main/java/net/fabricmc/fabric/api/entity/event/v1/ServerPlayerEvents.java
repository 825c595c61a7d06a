// Stand-in for Fabric API's ServerPlayerEvents: a player leaves the server.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    public static final Event<Leave> LEAVE = new Event<>();

    private ServerPlayerEvents() {}

    public interface Leave {
        void onLeave(ServerPlayer player);
    }
}
