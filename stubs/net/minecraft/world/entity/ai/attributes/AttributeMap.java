// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeMap (the game is not available here): only what heaven_block uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;

/** The attributes of one entity, made from its type's supplier. */
public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.baseValues().forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(attribute, base)));
    }

    /** Null when the entity does not have this attribute. */
    @Nullable
    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public double getValue(Holder<Attribute> attribute) {
        return require(attribute).getValue();
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        return require(attribute).getBaseValue();
    }

    private AttributeInstance require(Holder<Attribute> attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance;
    }
}
