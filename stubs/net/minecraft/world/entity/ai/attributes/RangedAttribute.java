// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.RangedAttribute (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.ai.attributes;

/** An attribute whose value is kept within [min, max]. */
public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(value, maxValue));
    }
}
