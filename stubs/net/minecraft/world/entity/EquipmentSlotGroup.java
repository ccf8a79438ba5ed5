// Stand-in for Minecraft's net.minecraft.world.entity.EquipmentSlotGroup (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity;

import java.util.function.Predicate;

/** The slots in which an item's attribute modifiers apply. */
public enum EquipmentSlotGroup implements Predicate<EquipmentSlot> {
    MAINHAND(slot -> slot == EquipmentSlot.MAINHAND),
    OFFHAND(slot -> slot == EquipmentSlot.OFFHAND),
    FEET(slot -> slot == EquipmentSlot.FEET),
    LEGS(slot -> slot == EquipmentSlot.LEGS),
    CHEST(slot -> slot == EquipmentSlot.CHEST),
    HEAD(slot -> slot == EquipmentSlot.HEAD);

    private final Predicate<EquipmentSlot> predicate;

    EquipmentSlotGroup(Predicate<EquipmentSlot> predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean test(EquipmentSlot slot) {
        return predicate.test(slot);
    }

    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> MAINHAND;
            case OFFHAND -> OFFHAND;
            case FEET -> FEET;
            case LEGS -> LEGS;
            case CHEST -> CHEST;
            case HEAD -> HEAD;
        };
    }
}
