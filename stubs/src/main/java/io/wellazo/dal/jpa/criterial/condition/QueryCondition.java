// Stand-in for the framework's QueryCondition (no registry serves it): JPQL where-clauses, their
// values and the page asked for.
package io.wellazo.dal.jpa.criterial.condition;

import io.wellazo.core.page.Page;

import java.util.ArrayList;
import java.util.List;

public class QueryCondition {

    private final List<String> clauses = new ArrayList<>();

    private final List<Object> values = new ArrayList<>();

    private Page page;

    /**
     * Adds "e.field operator ?n" for the next value.
     */
    public void add(String field, String operator, Object value) {
        values.add(value);
        clauses.add("e." + field + " " + operator + " ?" + values.size());
    }

    public String getWhere() {
        return clauses.isEmpty() ? "" : " WHERE " + String.join(" AND ", clauses);
    }

    public List<Object> getValues() {
        return values;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
