package com.nortator.deepslatetweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nortator.deepslatetweaks.network.ConfigSyncPayload;
import com.nortator.deepslatetweaks.network.DeepslateTweaksNetwork;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod started as the host starts it: constructed on a mod bus, its subscriber on a game bus. */
class DeepslateTweaksTest {

    @TempDir
    static Path gameDir;

    static final IEventBus gameBus = BusBuilder.builder().build();
    final List<String> chat = new ArrayList<>();
    final Player client = new Player() {
        @Override
        public void sendSystemMessage(final Component message) {
            chat.add(message.getString());
        }
    };

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/deepslatetweaks.toml"), "[deepslate]\nhardness = 2.5\nblast_resistance = 5000\n");
        FMLPaths.setGameDir(gameDir);
        final IEventBus modBus = BusBuilder.builder().build();
        new DeepslateTweaks(modBus);
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        gameBus.register(DeepslateTweaksNetwork.class);
    }

    /** Runs work and gives what it logged. */
    private static String log(final Runnable work) {
        final PrintStream err = System.err;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            work.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    /** Sends values from the server's side and gives what the client logged. */
    private String send(final List<Double> values) {
        return log(() -> PacketDistributor.sendToPlayer(
            new ServerPlayer(packet -> PayloadRegistrar.receive(packet, client)), new ConfigSyncPayload(values)));
    }

    @Test
    void setupGivesTheBlocksTheirConfiguredValues() {
        final Block deepslate = BuiltInRegistries.BLOCK.get(ResourceLocation.fromNamespaceAndPath("minecraft", "deepslate"));
        assertEquals(3600f, deepslate.explosionResistance);
        deepslate.getStateDefinition().getPossibleStates().forEach(state -> assertEquals(2.5f, state.destroySpeed));
    }

    @Test
    void loginSendsTheServerConfigAndTheClientFindsItMatches() {
        gameBus.post(new PlayerLoggedInEvent(new Player()));
        final List<byte[]> sent = new ArrayList<>();
        gameBus.post(new PlayerLoggedInEvent(new ServerPlayer(sent::add)));
        assertEquals(1, sent.size());

        final RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(sent.get(0)));
        buf.skipBytes(buf.readByte());
        assertEquals(DeepslateTweaksConfig.snapshot(), ConfigSyncPayload.STREAM_CODEC.decode(buf).values());

        assertTrue(log(() -> PayloadRegistrar.receive(sent.get(0), client)).contains("config matches the server."));
        assertEquals(List.of(), chat);
    }

    @Test
    void clientReportsValuesThatDifferByMoreThanEpsilon() {
        final List<Double> theirs = new ArrayList<>(DeepslateTweaksConfig.snapshot());
        theirs.set(0, 2.50005);
        assertTrue(send(theirs).contains("config matches the server."));
        assertEquals(List.of(), chat);

        theirs.set(0, 2.5002);
        assertTrue(send(theirs).contains("Differences: [deepslate hardness: server 2.5002, you 2.5]"));
        assertEquals(1, chat.size());
        assertTrue(chat.get(0).startsWith("[Deepslate Tweaks] Your config differs from this server's in 1 place(s)."));

        assertTrue(send(theirs.subList(0, 18)).contains("server sent 18 values but this client expects 20"));
        assertEquals(1, chat.size());
    }
}
