/*
 * Runs a client application against a live logging server and checks that logs travel to it.
 * ServerTestBase starts the server on a random port. The test then starts ClientApplication with
 * the "client" profile, with eas.address pointing at that server. A log is created and paged
 * through the client's HTTP endpoints, and is also read back through the server's own endpoint.
 */
package io.wellazo.example.server;

import com.fasterxml.jackson.databind.JsonNode;

import io.wellazo.example.client.ClientApplication;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.ConfigurableApplicationContext;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The client keeps the example's own database, so the log can only reach the server's test
 * database through the remote LoggingService.
 */
class ClientTest extends ServerTestBase {

    /**
     * The server's random port. It is injected after ServerTestBase's context has started, and the
     * client needs it to build eas.address.
     */
    @LocalServerPort
    int port;

    @Test
    void aLogCreatedThroughTheClientIsStoredOnTheServer() {
        // Port 0 makes the client take a free port of its own, so it cannot clash with the server.
        // The try block closes the client context when the test ends.
        try (ConfigurableApplicationContext client = new SpringApplicationBuilder(ClientApplication.class)
                .profiles("client").run("--server.port=0", "--eas.address=http://localhost:" + port)) {
            // Port 0 was requested, so the client's real port is only known from
            // local.server.port, which is set once its embedded server has started.
            String clientUrl = "http://localhost:" + client.getEnvironment().getProperty("local.server.port");
            TestRestTemplate clientRest = new TestRestTemplate();
            // createlog replies with the new log's id in the reply's data field.
            String id = clientRest.postForObject(clientUrl + "/oplog/createlog", Map.of("bgroup", "eas", "userId", "c1"),
                    JsonNode.class).get("data").asText();

            // Reading through the server, not the client, proves the row reached the server's test
            // database.
            assertThat(post("/oplog/detaillog?id=" + id, null).get("data").get("userId").asText()).isEqualTo("c1");
            JsonNode page = clientRest.postForObject(clientUrl + "/oplog/findlogpage", Map.of("userId", "c1"),
                    JsonNode.class).get("data");
            // Tables are emptied before each test, so the client's page holds only this log.
            assertThat(page.get("dataList").get(0).get("id").asText()).isEqualTo(id);
        }
    }
}
