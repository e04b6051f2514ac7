// Stand-in for the framework's Exporter annotation (no registry serves it): the service's
// interfaces are answered over HTTP for remote clients (see ExporterRegistrar).
package io.wellazo.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Exporter {
}
