// Stand-in for SpongePowered Mixin's @Constant (not the library): the constant a @ModifyConstant changes.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Constant {
    int intValue() default 0;
}
