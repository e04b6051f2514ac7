/*
 * Walks one log through its whole life over HTTP: create, read, update, read again and delete.
 * Between these steps it calls LoggingService directly inside the server's context to check
 * findOne and findList. A second log shows that deleting one entry leaves the other in place.
 */
package io.wellazo.example.server;

import com.fasterxml.jackson.databind.JsonNode;

import io.wellazo.security.logging.model.Logging;
import io.wellazo.security.logging.service.LoggingService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class LoggingTest extends ServerTestBase {

    /**
     * The server's own service bean, called in-process rather than over HTTP.
     */
    @Autowired
    LoggingService loggingService;

    @Test
    void logEntriesAreCreatedReadUpdatedAndDeleted() throws Exception {
        // content is a JSON string. It is stored and returned unchanged, as the detail check below
        // expects.
        String first = post("/oplog/createlog", Map.of("bgroup", "eas", "userId", "u1", "content", "{\"n\":1}"))
                .get("data").asText();
        String second = post("/oplog/createlog", Map.of("bgroup", "kanass", "userId", "u2")).get("data").asText();

        JsonNode detail = post("/oplog/detaillog?id=" + first, null).get("data");
        assertThat(detail.get("userId").asText()).isEqualTo("u1");
        assertThat(detail.get("content").asText()).isEqualTo("{\"n\":1}");
        // createTime is never sent in the request. It is filled by the database when the row is
        // inserted.
        assertThat(detail.get("createTime").isNull()).isFalse();

        // updatelog finds the row by id, and the new userId replaces the old one.
        post("/oplog/updatelog", Map.of("id", first, "bgroup", "eas", "userId", "u3"));
        assertThat(post("/oplog/detaillog?id=" + first, null).get("data").get("userId").asText()).isEqualTo("u3");

        assertThat(loggingService.findOne(second).getBgroup()).isEqualTo("kanass");
        assertThat(loggingService.findList(List.of(first, second))).extracting(Logging::getId)
                .containsExactlyInAnyOrder(first, second);

        post("/oplog/deletelog?id=" + first, null);
        // Once the row is deleted, detaillog replies with null data rather than an error.
        assertThat(post("/oplog/detaillog?id=" + first, null).get("data").isNull()).isTrue();
        // Deleting by one id leaves the other log untouched.
        assertThat(loggingService.findOne(second)).isNotNull();
    }
}
