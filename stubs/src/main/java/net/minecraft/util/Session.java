// Stand-in for the host's net.minecraft.util.Session.
package net.minecraft.util;

import com.mojang.authlib.GameProfile;

/** The signed-in user: a name and a profile (offline; there is no token). */
public class Session {
    private final GameProfile profile;

    public Session(GameProfile profile) {
        this.profile = profile;
    }

    public String func_111285_a() {
        return profile.getName();
    }

    public GameProfile func_148256_e() {
        return profile;
    }
}
