/*
 * Decides server setup from the application's registered bean definitions rather than the
 * annotated element, and holds the shared scan that SecurityClientCondition calls with its own
 * annotation.
 */
package io.wellazo.security.boot.stater.config;

import io.wellazo.security.boot.stater.annotation.EnableSecurityServer;

import java.lang.annotation.Annotation;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

/**
 * Matches only when a class of the application carries @EnableSecurityServer, so a component scan
 * that reaches this package does not make the application a server.
 */
class SecurityServerCondition implements Condition {

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        return annotated(context, EnableSecurityServer.class);
    }

    /**
     * Returns true at the first bean definition whose annotation metadata has the given
     * annotation, directly or as a meta-annotation. Definitions without such metadata are skipped,
     * and no match gives false.
     */
    static boolean annotated(ConditionContext context, Class<? extends Annotation> annotation) {
        ConfigurableListableBeanFactory beanFactory = context.getBeanFactory();
        // Only definitions registered by the time the condition is evaluated are seen.
        for (String beanName : beanFactory.getBeanDefinitionNames()) {
            BeanDefinition beanDefinition = beanFactory.getBeanDefinition(beanName);
            if (beanDefinition instanceof AnnotatedBeanDefinition
                    && ((AnnotatedBeanDefinition) beanDefinition).getMetadata().isAnnotated(annotation.getName())) {
                return true;
            }
        }
        return false;
    }
}
