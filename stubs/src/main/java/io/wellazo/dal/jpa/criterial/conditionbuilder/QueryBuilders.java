// Stand-in for the framework's QueryBuilders (no registry serves it): a null or empty value leaves
// its condition out.
package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.core.page.Page;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;

import java.util.Arrays;

import org.springframework.util.ObjectUtils;

public class QueryBuilders {

    public static QueryBuilder createQuery(Class<?> entityClass) {
        return new QueryBuilder();
    }

    public static class QueryBuilder {

        private final QueryCondition queryCondition = new QueryCondition();

        public QueryBuilder eq(String field, Object value) {
            if (!ObjectUtils.isEmpty(value)) {
                queryCondition.add(field, "=", value);
            }
            return this;
        }

        public QueryBuilder like(String field, String value) {
            if (!ObjectUtils.isEmpty(value)) {
                queryCondition.add(field, "LIKE", "%" + value + "%");
            }
            return this;
        }

        public QueryBuilder in(String field, Object[] values) {
            if (!ObjectUtils.isEmpty(values)) {
                queryCondition.add(field, "IN", Arrays.asList(values));
            }
            return this;
        }

        public QueryBuilder pagination(Page page) {
            queryCondition.setPage(page);
            return this;
        }

        public QueryCondition get() {
            return queryCondition;
        }
    }
}
