package net.neoforged.fml.loading;

import com.nortator.deepslatetweaks.DeepslateTweaks;
import com.nortator.deepslatetweaks.network.DeepslateTweaksNetwork;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Example host: stands in for the loader and the game on one side of a connection, each side
 * with its own game folder; it prints the values the game reads from each block. Arguments:
 * server|client GAME_DIR PACKET_FILE. The server logs a player in and writes the packet the mod
 * sends to PACKET_FILE; the client reads it back.
 */
public final class ExampleHost {

    public static void main(final String[] args) throws IOException {
        FMLPaths.setGameDir(Path.of(args[1]));
        final Path packetFile = Path.of(args[2]);

        final IEventBus modBus = BusBuilder.builder().build();
        new DeepslateTweaks(modBus);
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        final IEventBus gameBus = BusBuilder.builder().build();
        gameBus.register(DeepslateTweaksNetwork.class);
        BuiltInRegistries.BLOCK.forEach((id, block) -> System.out.println(id + ": hardness "
            + block.getStateDefinition().getPossibleStates().get(0).destroySpeed
            + ", blast_resistance " + block.explosionResistance));

        if (args[0].equals("server")) {
            gameBus.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer(packet -> {
                try {
                    Files.write(packetFile, packet);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            })));
        } else {
            PayloadRegistrar.receive(Files.readAllBytes(packetFile), new Player());
        }
    }
}
