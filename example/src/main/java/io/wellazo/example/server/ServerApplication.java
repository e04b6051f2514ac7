package io.wellazo.example.server;

import io.wellazo.security.boot.stater.annotation.EnableSecurityServer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * A host application that is the logging server: it stores the logs in PostgreSQL.
 */
@SpringBootApplication
@EnableSecurityServer
public class ServerApplication {

    public static void main(String[] args) {
        // No profile is set, so the server runs on the default settings alone.
        SpringApplication.run(ServerApplication.class, args);
    }
}
