// Stand-in for XAOP's @SingleClick (com.github.xuexiangjys:XAOP): marks a click handler that ignores repeat
// clicks within value() milliseconds (applied by SingleClickAspectJ in the pre-woven classes).
package com.xuexiang.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface SingleClick {
    long value() default 1000;
}
