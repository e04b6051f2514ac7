// Stand-in for the framework's Pagination (no registry serves it): one page of rows and its totals.
package io.wellazo.core.page;

import java.io.Serializable;
import java.util.List;

public class Pagination<T> implements Serializable {

    private int currentPage;

    private int pageSize;

    private long totalRecord;

    private int totalPage;

    private List<T> dataList;

    public Pagination(Page page, long totalRecord, List<T> dataList) {
        this.currentPage = page.getCurrentPage();
        this.pageSize = page.getPageSize();
        this.totalRecord = totalRecord;
        this.totalPage = (int) ((totalRecord + pageSize - 1) / pageSize);
        this.dataList = dataList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotalRecord() {
        return totalRecord;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
