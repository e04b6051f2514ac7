/*
 * Checks how a log is built from a template. Each test stores a template through
 * createLogTemplate. It then posts to /oplogByTempl/createlog with the template id, a base URL and
 * JSON content. Finally it reads the stored log back through detaillog and compares the rendered
 * data, link and abstractContent fields.
 */
package io.wellazo.example.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class LoggingByTemplTest extends ServerTestBase {

    @Test
    void aLogIsRenderedFromItsTemplateAndStored() {
        // Placeholders such as ${user.name} reach into nested objects of the JSON content.
        String templateId = template("<p>${user.name} opened ${id} <img src=\"${user.icon}\"></p>", "/project/${id}",
                "by ${user.name}");
        JsonNode log = createAndRead(templateId, "{\"id\":\"p1\",\"user\":{\"name\":\"Ann\",\"icon\":\"/a.png\"}}");

        assertThat(log.get("data").asText()).isEqualTo("<p>Ann opened p1 <img src=\"http://host/a.png\"></p>");
        assertThat(log.get("link").asText()).isEqualTo("http://host/#/project/p1");
        assertThat(log.get("abstractContent").asText()).isEqualTo("by Ann");
        assertThat(log.get("loggingTemplateId").asText()).isEqualTo(templateId);
    }

    @Test
    void everyImageGetsTheBaseUrlOnceAndBase64ImagesStayAsTheyAre() {
        // The newline puts the third image on its own line, so the src rewrite is also checked
        // across lines.
        String templateId = template("<img src=\"${user.icon}\"><img src=\"${user.photo}\">\n<img src=\"${logo}\">", null,
                null);
        JsonNode log = createAndRead(templateId,
                "{\"logo\":\"data:image/png;base64,AAA\",\"user\":{\"icon\":\"/i.png\",\"photo\":\"/p.png\"}}");

        // Each relative src is prefixed exactly once, even when two sit side by side. The data:
        // URL is kept unchanged.
        assertThat(log.get("data").asText()).isEqualTo("<img src=\"http://host/i.png\"><img src=\"http://host/p.png\">\n"
                + "<img src=\"data:image/png;base64,AAA\">");
        // A template whose link and abstract are null gives a log whose link and abstract are
        // null.
        assertThat(log.get("link").isNull()).isTrue();
        assertThat(log.get("abstractContent").isNull()).isTrue();
    }

    @Test
    void aLogWithoutTemplateIdOrBaseUrlIsRefusedWithItsMessage() {
        String templateId = template("x", null, null);
        // Each of these two requests lacks one required field: the first has no template id, the
        // second has no base URL.
        JsonNode noTemplate = post("/oplogByTempl/createlog", Map.of("baseUrl", "http://host"));
        JsonNode noBaseUrl = post("/oplogByTempl/createlog", Map.of("loggingTemplateId", templateId));

        // The reply's message must equal the server's refusal text word for word.
        assertThat(noTemplate.get("message").asText()).isEqualTo("缺失模板id");
        assertThat(noBaseUrl.get("message").asText()).isEqualTo("缺失baseUrl");
        // Neither refused request may store a row. The table is truncated before each test, so the
        // count must be zero.
        assertThat(jdbcTemplate.queryForObject("SELECT count(*) FROM pcs_op_log", Long.class)).isZero();
    }

    /**
     * A HashMap is used because link and abstractContent may be null, and Map.of throws
     * NullPointerException on null values.
     */
    private String template(String content, String link, String abstractContent) {
        Map<String, String> template = new HashMap<>();
        template.put("title", "template");
        template.put("bgroup", "eas");
        template.put("content", content);
        template.put("link", link);
        template.put("abstractContent", abstractContent);
        return post("/oplog/template/createLogTemplate", template).get("data").asText();
    }

    private JsonNode createAndRead(String templateId, String content) {
        String id = post("/oplogByTempl/createlog", Map.of("loggingTemplateId", templateId, "baseUrl", "http://host",
                "content", content)).get("data").asText();
        return post("/oplog/detaillog?id=" + id, null).get("data");
    }
}
