/*
 * Stand-in for the maker's database library, which no registry serves: written from its callers.
 */
package cn.valbetor.dbs;

/**
 * 查询条件工具
 */
public class BaseQueryUtils {

    /**
     * 包含匹配的LIKE模式
     */
    public static String like(String value) {
        return "%" + value + "%";
    }
}
