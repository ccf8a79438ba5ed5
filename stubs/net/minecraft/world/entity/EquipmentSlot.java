// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlot (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0),
    OFFHAND(1),
    FEET(0),
    LEGS(1),
    CHEST(2),
    HEAD(3);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    /** The slot's index within its type (armor: 0 feet .. 3 head, as Inventory.getArmor). */
    public int getIndex() {
        return index;
    }}
