/*
 * Runs the server condition's bean-definition scan for the client annotation, so the metadata of
 * the element being checked plays no part.
 */
package io.wellazo.security.boot.stater.config;

import io.wellazo.security.boot.stater.annotation.EnableSecurityClient;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * Matches only when a class of the application carries @EnableSecurityClient.
 */
class SecurityClientCondition implements Condition {

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        // A definition also counts when it carries the annotation only through a composed
        // annotation.
        return SecurityServerCondition.annotated(context, EnableSecurityClient.class);
    }
}
