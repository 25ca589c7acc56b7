package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's player on the server: its connection takes the bytes of each packet sent to it. */
public class ServerPlayer extends Player {

    public final Consumer<byte[]> connection;

    public ServerPlayer(final Consumer<byte[]> connection) {
        this.connection = connection;
    }
}
