package io.wellazo.security.boot.stater.annotation;

import io.wellazo.security.boot.stater.config.SecurityClientAutoConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/** 
 * 开启权限系统客户端
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(SecurityClientAutoConfiguration.class)
public @interface EnableSecurityClient {
}
