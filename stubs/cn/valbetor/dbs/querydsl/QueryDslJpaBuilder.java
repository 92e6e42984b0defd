/*
 * Stand-in for the maker's database library, which no registry serves: written from its callers.
 */
package cn.valbetor.dbs.querydsl;

import cn.valbetor.dbs.PageInfo;

import com.querydsl.core.QueryResults;
import com.querydsl.core.types.EntityPath;
import com.querydsl.core.types.OrderSpecifier;
import com.querydsl.core.types.Predicate;
import com.querydsl.jpa.impl.JPAQuery;
import com.querydsl.jpa.impl.JPAQueryFactory;

/**
 * Querydsl分页查询构建器
 */
public class QueryDslJpaBuilder<T> {

    private final JPAQueryFactory factory;
    private final JPAQuery<T> query;

    private QueryDslJpaBuilder(JPAQueryFactory factory, JPAQuery<T> query) {
        this.factory = factory;
        this.query = query;
    }

    public static QueryDslJpaBuilder<Object> getBuilder(JPAQueryFactory factory) {
        return new QueryDslJpaBuilder<Object>(factory, null);
    }

    public <E> QueryDslJpaBuilder<E> selectFrom(EntityPath<E> path) {
        return new QueryDslJpaBuilder<E>(factory, factory.selectFrom(path));
    }

    public QueryDslJpaBuilder<T> where(Predicate... predicates) {
        query.where(predicates);
        return this;
    }

    public QueryDslJpaBuilder<T> order(OrderSpecifier<?>... orders) {
        query.orderBy(orders);
        return this;
    }

    /**
     * 统计匹配总数并取出该页数据
     */
    public PageInfo<T> fetchPage(PageInfo<T> pageInfo) {
        QueryResults<T> results = query.offset((long) (pageInfo.getPageNum() - 1) * pageInfo.getPageSize())
                .limit(pageInfo.getPageSize()).fetchResults();
        pageInfo.setTotal(results.getTotal());
        pageInfo.setRows(results.getResults());
        return pageInfo;
    }
}
