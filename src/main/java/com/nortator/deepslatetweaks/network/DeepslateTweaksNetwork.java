/*
 * Registers a server-to-client payload and, when a player logs in on the server, sends them the
 * server's config snapshot. On the client, the handler defers compare() to the main thread.
 * compare() diffs the received list against the local snapshot. It logs the result and, on any
 * difference, also tells the player in chat.
 */
package com.nortator.deepslatetweaks.network;

import com.nortator.deepslatetweaks.DeepslateTweaks;
import com.nortator.deepslatetweaks.DeepslateTweaksConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Sends the server's config to each player on login; the client compares it
 * against its own and reports any mismatch - per-value, so the log and chat
 * say exactly which block setting differs, not just that something differs.
 */
@EventBusSubscriber(modid = "deepslatetweaks")
public final class DeepslateTweaksNetwork {

    /**
     * Passed to the registrar as the version declared for the payloads registered through it.
     */
    private static final String PAYLOAD_VERSION = "1";

    private DeepslateTweaksNetwork() {}

    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(PAYLOAD_VERSION);
        // enqueueWork moves compare() off the network thread onto the main game thread;
        // context.player() is the receiving client's player.
        registrar.playToClient(
            ConfigSyncPayload.TYPE,
            ConfigSyncPayload.STREAM_CODEC,
            (payload, context) -> context.enqueueWork(() -> compare(payload, context.player())));
    }

    @SubscribeEvent
    public static void onPlayerJoin(final PlayerEvent.PlayerLoggedInEvent event) {
        // sendToPlayer needs a ServerPlayer, so the check limits sending to the server-side login.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new ConfigSyncPayload(DeepslateTweaksConfig.snapshot()));
        }
    }

    /** Tolerance when comparing the server's values with ours. */
    private static final double EPSILON = 0.0001;

    private static void compare(final ConfigSyncPayload payload, final Player player) {
        final List<Double> theirs = payload.values();
        final List<Double> ours = DeepslateTweaksConfig.snapshot();

        // Mismatched lengths can't be compared value by value - report that
        // directly rather than indexing out of bounds below.
        if (theirs.size() != ours.size()) {
            DeepslateTweaks.LOGGER.warn(
                "Deepslate Tweaks: server sent {} values but this client expects {} \u2014 version mismatch?",
                theirs.size(),
                ours.size());
            return;
        }

        final List<String> differences = new ArrayList<>();
        final List<String> keys = DeepslateTweaksConfig.keys();
        // Relies on snapshot() having two entries per key in keys() order. For i = 1
        // (cobbled_deepslate) it reads indices 2 and 3 of each list.
        for (int i = 0; i < keys.size(); i++) {
            final double theirHardness = theirs.get(i * 2);
            final double theirResistance = theirs.get(i * 2 + 1);
            final double ourHardness = ours.get(i * 2);
            final double ourResistance = ours.get(i * 2 + 1);

            // Values within EPSILON count as equal: 2.0 against 2.00005 is not reported, but 2.0
            // against 2.5 is.
            if (Math.abs(theirHardness - ourHardness) > EPSILON) {
                differences.add("%s hardness: server %s, you %s".formatted(keys.get(i), theirHardness, ourHardness));
            }
            if (Math.abs(theirResistance - ourResistance) > EPSILON) {
                differences.add("%s blast_resistance: server %s, you %s".formatted(keys.get(i), theirResistance, ourResistance));
            }
        }

        // A full match is only logged; the player sees no chat message.
        if (differences.isEmpty()) {
            DeepslateTweaks.LOGGER.info("Deepslate Tweaks: config matches the server.");
            return;
        }

        DeepslateTweaks.LOGGER.warn(
            "Deepslate Tweaks: config differs from the server in {} place(s). Mining may desync until your config matches. Differences: {}",
            differences.size(),
            differences);

        // Chat gives only the count, with a gold prefix and yellow text. The per-value list goes
        // to the log above.
        final Component message = Component.literal("[Deepslate Tweaks] ")
            .withStyle(ChatFormatting.GOLD)
            .append(Component.literal(
                    "Your config differs from this server's in " + differences.size()
                        + " place(s). Blocks may not break as expected. See your log for details.")
                .withStyle(ChatFormatting.YELLOW));
        player.sendSystemMessage(message);
    }
}
