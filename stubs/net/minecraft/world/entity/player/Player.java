package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's player: a message sent to it shows as a chat line on the console. */
public class Player {

    public void sendSystemMessage(final Component message) {
        System.out.println("[CHAT] " + message.getString());
    }
}
