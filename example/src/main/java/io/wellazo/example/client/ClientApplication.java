package io.wellazo.example.client;

import io.wellazo.security.boot.stater.annotation.EnableSecurityClient;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;

/**
 * A host application that is a client of the logging server at eas.address; its settings are the
 * "client" profile.
 */
@SpringBootApplication
@EnableSecurityClient
public class ClientApplication {

    public static void main(String[] args) {
        // The "client" profile is switched on here, so its settings apply whenever this class is
        // started directly.
        new SpringApplicationBuilder(ClientApplication.class).profiles("client").run(args);
    }
}
