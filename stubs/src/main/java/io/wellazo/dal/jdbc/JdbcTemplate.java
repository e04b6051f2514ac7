// Stand-in for the framework's JDBC template (no registry serves it): Spring's JdbcTemplate with
// paged queries.
package io.wellazo.dal.jdbc;

import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;

import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.RowMapper;

public class JdbcTemplate extends org.springframework.jdbc.core.JdbcTemplate {

    public JdbcTemplate(DataSource dataSource) {
        super(dataSource);
    }

    /**
     * Counts the rows of the query, then reads the asked page of them.
     */
    public <T> Pagination<T> findPage(String sql, Object[] args, Page page, RowMapper<T> rowMapper) {
        Long total = queryForObject("SELECT count(*) FROM (" + sql + ") t", Long.class, args);
        Object[] pageArgs = Arrays.copyOf(args, args.length + 2);
        pageArgs[args.length] = page.getPageSize();
        pageArgs[args.length + 1] = (page.getCurrentPage() - 1) * page.getPageSize();
        List<T> dataList = query(sql + " LIMIT ? OFFSET ?", rowMapper, pageArgs);
        return new Pagination<>(page, total, dataList);
    }
}
