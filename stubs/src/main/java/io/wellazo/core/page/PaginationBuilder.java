// Stand-in for the framework's PaginationBuilder (no registry serves it).
package io.wellazo.core.page;

import java.util.List;

public class PaginationBuilder {

    /**
     * A page of the given rows that keeps the paging and totals of another page.
     */
    public static <T> Pagination<T> build(Pagination<?> pagination, List<T> dataList) {
        Page page = new Page();
        page.setCurrentPage(pagination.getCurrentPage());
        page.setPageSize(pagination.getPageSize());
        return new Pagination<>(page, pagination.getTotalRecord(), dataList);
    }
}
