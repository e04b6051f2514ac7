// Stand-in for the framework's paging parameter (no registry serves it): the page asked for, from 1.
package io.wellazo.core.page;

import java.io.Serializable;

public class Page implements Serializable {

    private int currentPage = 1;

    private int pageSize = 20;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
