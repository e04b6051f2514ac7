/*
 * Covers log templates and log types on the server. Templates and types are created, updated,
 * read, listed, paged and deleted, both over their HTTP endpoints and through the
 * LoggingTemplateService and LoggingTypeService beans called in-process. Further tests fix which
 * groups a group filter widens to and how empty filters behave. Another checks that page totals
 * count every matching row, not only those on the current page.
 */
package io.wellazo.example.server;

import com.fasterxml.jackson.databind.JsonNode;

import io.wellazo.security.logging.model.LoggingTemplate;
import io.wellazo.security.logging.model.LoggingTemplateQuery;
import io.wellazo.security.logging.model.LoggingType;
import io.wellazo.security.logging.service.LoggingTemplateService;
import io.wellazo.security.logging.service.LoggingTypeService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class TemplateAndTypeTest extends ServerTestBase {

    /**
     * Service beans from the server context, used to check the same operations without HTTP.
     */
    @Autowired
    LoggingTemplateService loggingTemplateService;

    @Autowired
    LoggingTypeService loggingTypeService;

    @Test
    void templatesAreCreatedChangedFoundReadAndDeleted() {
        // The template helper also uses the title as the template content.
        String first = template("Project created", "eas");
        String second = template("Item moved", "kanass");
        // The update must carry id, title and bgroup. The new title replaces "Item moved".
        post("/oplog/template/updateLogTemplate", Map.of("id", second, "title", "Item closed", "bgroup", "kanass"));

        assertThat(post("/oplog/template/detailLogTemplate?id=" + second, null).get("data").get("title").asText())
                .isEqualTo("Item closed");
        // The title filter "closed" matches "Item closed" by part of its text. "Project created"
        // is in eas, but it does not match the title.
        assertThat(titles(post("/oplog/template/findLogTemplatePage", Map.of("title", "closed", "bgroup", "kanass"))
                .get("data").get("dataList"))).containsExactly("Item closed");
        // findLogTemplateAll takes no body and returns every stored template.
        assertThat(titles(post("/oplog/template/findLogTemplateAll", null).get("data")))
                .containsExactlyInAnyOrder("Project created", "Item closed");
        // Querying the group teamwire through the service returns only the eas template, never the
        // kanass one.
        LoggingTemplateQuery query = new LoggingTemplateQuery();
        query.setBgroup("teamwire");
        assertThat(loggingTemplateService.findLogTemplateList(query)).extracting(LoggingTemplate::getId).containsExactly(first);
        assertThat(loggingTemplateService.findOne(second).getTitle()).isEqualTo("Item closed");
        // findList returns each template whose id is in the list, here both of them.
        assertThat(loggingTemplateService.findList(List.of(first, second))).hasSize(2);

        post("/oplog/template/deleteLogTemplate?id=" + first, null);
        // Deleting the first template leaves only the renamed second one.
        assertThat(titles(post("/oplog/template/findLogTemplateAll", null).get("data"))).containsExactly("Item closed");
    }

    @Test
    void typesAreCreatedChangedFoundReadAndDeleted() {
        // The type helper posts only a name and a group.
        String first = type("create", "eas");
        String second = type("move", "teston");
        post("/oplog/type/updatelogtype", Map.of("id", second, "name", "moved", "bgroup", "teston"));

        assertThat(post("/oplog/type/detaillogtype?id=" + second, null).get("data").get("name").asText()).isEqualTo("moved");
        // findlogtypelist filtered by id returns just the renamed type.
        assertThat(names(post("/oplog/type/findlogtypelist", Map.of("id", second)).get("data"))).containsExactly("moved");
        // The teston page also holds the eas type "create".
        assertThat(names(post("/oplog/type/findlogtypepage", Map.of("bgroup", "teston")).get("data").get("dataList")))
                .containsExactlyInAnyOrder("create", "moved");
        assertThat(loggingTypeService.findOplogTypeOne(first).getName()).isEqualTo("create");
        assertThat(loggingTypeService.findOplogTypeList(List.of(first, second))).hasSize(2);
        // findAllOpLogType returns every stored type regardless of group.
        assertThat(loggingTypeService.findAllOpLogType()).extracting(LoggingType::getName)
                .containsExactlyInAnyOrder("create", "moved");

        post("/oplog/type/deletelogtype?id=" + first, null);
        // An empty query returns every remaining type.
        assertThat(names(post("/oplog/type/findlogtypelist", Map.of()).get("data"))).containsExactly("moved");
    }

    @Test
    void groupsWidenToEasAndEmptyFiltersAreLeftOut() {
        // There are three templates and three types, each in a different group. The tests below
        // assert which groups each filter lets through.
        template("Eas one", "eas");
        template("Kanass one", "kanass");
        template("Xpack one", "xpack");
        type("eas type", "eas");
        type("matflow type", "matflow");
        type("xcode type", "xcode");

        // kanass returns its own template plus the eas one.
        assertThat(templatePage(Map.of("bgroup", "kanass"))).containsExactlyInAnyOrder("Eas one", "Kanass one");
        // An empty title is left out rather than matched, so eas returns just its own template.
        assertThat(templatePage(Map.of("bgroup", "eas", "title", ""))).containsExactly("Eas one");
        // An unknown group returns the eas and kanass templates, not the xpack one.
        assertThat(templatePage(Map.of("bgroup", "unknown"))).containsExactlyInAnyOrder("Eas one", "Kanass one");
        // With no group given, the title "one" still leaves out the xpack template.
        assertThat(templatePage(Map.of("title", "one"))).containsExactlyInAnyOrder("Eas one", "Kanass one");
        // The empty id is left out. matflow widens to eas.
        assertThat(names(post("/oplog/type/findlogtypelist", Map.of("bgroup", "matflow", "id", "")).get("data")))
                .containsExactlyInAnyOrder("eas type", "matflow type");
        // xcode returns the eas and matflow types, not its own xcode type.
        assertThat(names(post("/oplog/type/findlogtypelist", Map.of("bgroup", "xcode")).get("data")))
                .containsExactlyInAnyOrder("eas type", "matflow type");
    }

    @Test
    void pagesCountEveryMatchingRow() {
        template("One", "eas");
        template("Two", "eas");
        template("Three", "eas");
        // There are 3 rows with a page size of 2, so totalRecord is 3, totalPage is 2, and page 2
        // holds the one remaining row.
        JsonNode page = post("/oplog/template/findLogTemplatePage",
                Map.of("pageParam", Map.of("currentPage", 2, "pageSize", 2))).get("data");
        assertThat(page.get("totalRecord").asInt()).isEqualTo(3);
        assertThat(page.get("totalPage").asInt()).isEqualTo(2);
        assertThat(page.get("dataList")).hasSize(1);

        type("a", "eas");
        type("b", "eas");
        // Only pageSize is given, and the first page comes back. totalRecord still counts both
        // types, while dataList holds just one.
        JsonNode typePage = post("/oplog/type/findlogtypepage", Map.of("pageParam", Map.of("pageSize", 1))).get("data");
        assertThat(typePage.get("totalRecord").asInt()).isEqualTo(2);
        assertThat(typePage.get("dataList")).hasSize(1);
    }

    /**
     * The title doubles as the content, so every template has a non-empty body.
     */
    private String template(String title, String bgroup) {
        return post("/oplog/template/createLogTemplate", Map.of("title", title, "bgroup", bgroup, "content", title))
                .get("data").asText();
    }

    private String type(String name, String bgroup) {
        return post("/oplog/type/createlogtype", Map.of("name", name, "bgroup", bgroup)).get("data").asText();
    }

    /**
     * Pulls the titles from a template page's dataList.
     */
    private List<String> templatePage(Map<String, Object> query) {
        return titles(post("/oplog/template/findLogTemplatePage", query).get("data").get("dataList"));
    }

    private static List<String> titles(JsonNode templates) {
        return values(templates, "title");
    }

    private static List<String> names(JsonNode types) {
        return values(types, "name");
    }
}
