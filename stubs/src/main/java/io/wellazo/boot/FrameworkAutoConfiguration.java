// Stand-in for the framework's Spring Boot auto-configuration (no registry serves it): registers
// its beans and lets JPA find the entities under io.wellazo.
package io.wellazo.boot;

import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.server.ExporterRegistrar;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@AutoConfigureAfter(HibernateJpaAutoConfiguration.class)
@AutoConfigurationPackage(basePackages = "io.wellazo")
public class FrameworkAutoConfiguration {

    @Bean
    public JpaTemplate jpaTemplate(EntityManagerFactory entityManagerFactory, DataSource dataSource) {
        return new JpaTemplate(entityManagerFactory, new JdbcTemplate(dataSource));
    }

    @Bean
    public JoinTemplate joinTemplate() {
        return new JoinTemplate();
    }

    @Bean
    public static ExporterRegistrar exporterRegistrar() {
        return new ExporterRegistrar();
    }
}
