// Stand-in for Forge's @OnlyIn (not Forge): marks code that exists on one physical side only (informational here).
package net.minecraftforge.api.distmarker;

import java.lang.annotation.*;

/**
 * Nothing removes marked code here, unlike Forge.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR, ElementType.PACKAGE})
public @interface OnlyIn {
    Dist value();
}
