package io.wellazo.example.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The started server application on the test database, emptied before each test.
 */
@SpringBootTest(classes = ServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.datasource.url=jdbc:postgresql://localhost:5432/oplog_test?stringtype=unspecified")
abstract class ServerTestBase {

    /**
     * The datasource URL above points at oplog_test. stringtype=unspecified lets PostgreSQL infer
     * the type of string parameters, such as the timestamp range.
     */
    @Autowired
    TestRestTemplate rest;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @BeforeEach
    void emptyTables() {
        // All three tables are emptied before every test, so counts and exact-match assertions
        // never see rows left by earlier tests.
        jdbcTemplate.execute("TRUNCATE pcs_op_log, pcs_op_log_template, pcs_op_log_type");
    }

    /**
     * POSTs the body as JSON and returns the whole reply.
     */
    JsonNode post(String path, Object body) {
        // A null body sends no content. The id-taking endpoints read their id from the query
        // string instead.
        return rest.postForObject(path, body, JsonNode.class);
    }

    /**
     * The text of one field of each node, in order.
     */
    static List<String> values(JsonNode nodes, String field) {
        List<String> values = new ArrayList<>();
        // Jackson's get returns null for a missing field, so every node must carry the field.
        nodes.forEach(node -> values.add(node.get(field).asText()));
        return values;
    }
}
