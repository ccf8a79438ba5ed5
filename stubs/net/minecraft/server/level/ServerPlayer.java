// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (the game is not available here): only what heaven_block uses.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** The server's player. */
public class ServerPlayer extends Player {
    /** The messages sent to this player's screen (the game sends them over the network to the client). */
    public final List<Component> clientMessages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        clientMessages.add(message);
    }

    /**
     * The game's respawn after death: alive at full health, effects and fire gone, persistent data afresh
     * (the game's new player entity), then PlayerRespawnEvent.
     */
    public void respawn() {
        persistentData = new CompoundTag();
        dead = false;
        deathTime = 0;
        removeAllEffects();
        clearFire();
        setAbsorptionAmount(0.0F);
        setPose(Pose.STANDING);
        setHealth(getMaxHealth());
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this));
    }
}
