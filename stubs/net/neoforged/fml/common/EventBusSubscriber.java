// Stand-in for FML's net.neoforged.fml.common.EventBusSubscriber (FML is not available here): only what heaven_block uses.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A class whose static @SubscribeEvent methods the loader registers on the game bus. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /** The mod the class belongs to; empty means the mod of the file it is in. */
    String modid() default "";
}
