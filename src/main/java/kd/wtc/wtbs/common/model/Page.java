/*
 * Holds one page of records together with the total number of pages, not the total record count.
 */
package kd.wtc.wtbs.common.model;

import java.util.List;

/**
 * 分页结果：当前页记录及总页数
 */
public class Page<T> {

    private final List<T> listRecords;

    private final int totalPage;

    public Page(List<T> listRecords, int totalPage) {
        this.listRecords = listRecords;
        this.totalPage = totalPage;
    }

    public List<T> getListRecords() {
        return listRecords;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
