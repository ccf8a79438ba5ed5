// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag (the game is not available here): only what heaven_block uses.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Named values; numbers read back in any numeric type, as the game's numeric tags do. */
public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void putShort(String key, short value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return number(key).byteValue() != 0;
    }

    public short getShort(String key) {
        return number(key).shortValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }

    @Override
    public String toString() {
        // Prints the map's own form, such as {flag=1}, not the game's SNBT text such as {flag:1b}.
        return values.toString();
    }
}
