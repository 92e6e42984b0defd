/*
 * Stand-in for the maker's database library, which no registry serves: written from its callers.
 */
package cn.valbetor.dbs;

import java.util.List;

/**
 * 分页信息：传入页码（从1开始）与每页条数，传出总数与该页数据
 */
public class PageInfo<T> {

    private int pageNum;
    private int pageSize;
    private long total;
    private List<T> rows;

    public PageInfo(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
