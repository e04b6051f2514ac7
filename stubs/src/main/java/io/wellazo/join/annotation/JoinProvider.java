// Stand-in for the framework's JoinProvider annotation (no registry serves it): names the model
// that a service provides for joins.
package io.wellazo.join.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface JoinProvider {

    Class<?> model();
}
