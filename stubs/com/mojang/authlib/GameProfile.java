// Stand-in for Mojang's com.mojang.authlib.GameProfile (the game is not available here): only what heaven_block uses.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }


    public String getName() {
        return name;
    }
}
