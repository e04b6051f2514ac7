/*
 * When SecurityServerCondition holds, this scans the whole logging package with no exclusions, so
 * the LoggingService classes the client setup filters out are registered here.
 */
package io.wellazo.security.boot.stater.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Configuration
@Conditional(SecurityServerCondition.class)
@ComponentScan("io.wellazo.security.logging")
public class SecurityServerAutoConfiguration {


}
