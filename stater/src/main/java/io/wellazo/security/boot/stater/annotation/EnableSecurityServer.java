package io.wellazo.security.boot.stater.annotation;

import io.wellazo.security.boot.stater.config.SecurityServerAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/** 
 * 开启权限系统服务器端
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(SecurityServerAutoConfiguration.class)
public @interface EnableSecurityServer {
}
