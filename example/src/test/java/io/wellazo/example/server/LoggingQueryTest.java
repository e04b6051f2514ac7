/*
 * Stores four logs before each test, labelled a to d in their data field. It then runs filters,
 * group widening, content matching, ordering and paging through the findloglist, findlogpage and
 * findAppLogPage endpoints. Results are compared as lists of labels, so each expectation names
 * exactly which stored logs must come back.
 */
package io.wellazo.example.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class LoggingQueryTest extends ServerTestBase {

    /**
     * The fixture is a(eas, u1, create, m1), b(kanass, u1, update, m2), c(postin, u2, create, m1)
     * and d(xpack, u2, delete, m2).
     */
    @BeforeEach
    void storeLogs() {
        store("a", "eas", "u1", "create", "m1", "{\"name\":\"alpha\"}");
        store("b", "kanass", "u1", "update", "m2", "{\"name\":\"beta\"}");
        store("c", "postin", "u2", "create", "m1", "{\"name\":\"gamma\"}");
        store("d", "xpack", "u2", "delete", "m2", "{\"name\":\"delta\"}");
    }

    @Test
    void theThreeQueriesReturnTheMatchingLogs() {
        // Filters combine: only a has both u1 and m1.
        assertThat(labels(post("/oplog/findloglist", Map.of("userId", "u1", "module", "m1")).get("data")))
                .containsExactly("a");
        // timestamp is a start and end bound on create_time. Rows are stamped when they are
        // inserted, so the wide range holds both create rows. A range in the year 2000 holds none.
        assertThat(page("/oplog/findlogpage", Map.of("actionType", "create",
                "timestamp", List.of("2000-01-01 00:00:00", "2100-01-01 00:00:00")))).containsExactlyInAnyOrder("a", "c");
        assertThat(page("/oplog/findlogpage", Map.of("timestamp", List.of("2000-01-01 00:00:00", "2000-01-02 00:00:00"))))
                .isEmpty();
        assertThat(page("/oplog/findAppLogPage", Map.of("userId", "u1"))).containsExactlyInAnyOrder("a", "b");
    }

    @Test
    void groupsWidenToEasAndTheApplicationPageDefaultsToApp() {
        // kanass also returns the eas row a, and eas returns only itself. The group "other" comes
        // back with all four rows.
        assertThat(page("/oplog/findlogpage", Map.of("bgroup", "kanass"))).containsExactlyInAnyOrder("a", "b");
        assertThat(page("/oplog/findlogpage", Map.of("bgroup", "eas"))).containsExactly("a");
        assertThat(page("/oplog/findlogpage", Map.of("bgroup", "other"))).containsExactlyInAnyOrder("a", "b", "c", "d");
        // findloglist widens postin to eas the same way.
        assertThat(labels(post("/oplog/findloglist", Map.of("bgroup", "postin")).get("data")))
                .containsExactlyInAnyOrder("a", "c");
        // With no group, findAppLogPage returns a and b, the same set as for kanass.
        assertThat(page("/oplog/findAppLogPage", Map.of())).containsExactlyInAnyOrder("a", "b");
        assertThat(page("/oplog/findAppLogPage", Map.of("bgroup", "xpack"))).containsExactlyInAnyOrder("a", "d");
    }

    @Test
    void contentMatchesOneValueOrAnyOfAList() {
        // A content filter maps a JSON key either to one value or to a list. The list matches any
        // of its values.
        Map<String, Object> one = Map.of("content", Map.of("name", "beta"));
        Map<String, Object> anyOf = Map.of("userId", "u1", "content", Map.of("name", List.of("alpha", "gamma")));
        assertThat(labels(post("/oplog/findloglist", one).get("data"))).containsExactly("b");
        // alpha is a (u1) and gamma is c (u2). With userId u1 also applied, only a remains.
        assertThat(labels(post("/oplog/findloglist", anyOf).get("data"))).containsExactly("a");
        assertThat(page("/oplog/findlogpage", one)).containsExactly("b");
        assertThat(page("/oplog/findlogpage", anyOf)).containsExactly("a");
        assertThat(page("/oplog/findAppLogPage", Map.of("bgroup", "postin",
                "content", Map.of("name", List.of("alpha", "gamma"))))).containsExactlyInAnyOrder("a", "c");
    }

    @Test
    void ordersAndPages() {
        // Sorting is by user_id descending, then by module ascending. u2 comes first with c(m1)
        // and d(m2), then u1 with a(m1) and b(m2), giving c, d, a, b.
        List<Map<String, String>> order = List.of(Map.of("name", "user_id", "orderType", "desc"),
                Map.of("name", "module", "orderType", "asc"));
        assertThat(labels(post("/oplog/findloglist", Map.of("orderParams", order)).get("data")))
                .containsExactly("c", "d", "a", "b");

        JsonNode page = post("/oplog/findlogpage", Map.of("orderParams", order,
                "pageParam", Map.of("currentPage", 2, "pageSize", 3))).get("data");
        assertThat(page.get("totalRecord").asInt()).isEqualTo(4);
        assertThat(page.get("totalPage").asInt()).isEqualTo(2);
        assertThat(labels(page.get("dataList"))).containsExactly("b");

        // An order name that is an expression rather than a column is refused. The refusal message
        // quotes it back.
        JsonNode expression = post("/oplog/findloglist", Map.of("orderParams", List.of(Map.of("name", "lower(module)"))));
        assertThat(expression.get("message").asText()).isEqualTo("排序字段不合法：lower(module)");
    }

    /**
     * The label goes into the data field so that results can be identified by it.
     */
    private void store(String label, String bgroup, String userId, String actionType, String module, String content) {
        post("/oplog/createlog", Map.of("data", label, "bgroup", bgroup, "userId", userId, "actionType", actionType,
                "module", module, "content", content));
    }

    /**
     * Pulls the labels out of a paged reply's dataList.
     */
    private List<String> page(String path, Map<String, Object> query) {
        return labels(post(path, query).get("data").get("dataList"));
    }

    private static List<String> labels(JsonNode logs) {
        return values(logs, "data");
    }
}
