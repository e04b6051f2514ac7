// Stand-in for the framework's FindOne annotation (no registry serves it): marks a join lookup.
package io.wellazo.join.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FindOne {
}
