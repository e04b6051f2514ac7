// Stand-in for the framework's JpaTemplate (no registry serves it): hands its work on to JPA
// (Hibernate) and Spring JDBC.
package io.wellazo.dal.jpa;

import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.TypedQuery;

import org.springframework.orm.jpa.SharedEntityManagerCreator;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class JpaTemplate {

    private final EntityManagerFactory entityManagerFactory;

    private final EntityManager entityManager;

    private final JdbcTemplate jdbcTemplate;

    public JpaTemplate(EntityManagerFactory entityManagerFactory, JdbcTemplate jdbcTemplate) {
        this.entityManagerFactory = entityManagerFactory;
        this.entityManager = SharedEntityManagerCreator.createSharedEntityManager(entityManagerFactory);
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * Stores a new entity and returns the id it was given.
     */
    public <T> T save(Object entity, Class<T> idClass) {
        entityManager.persist(entity);
        return idClass.cast(entityManagerFactory.getPersistenceUnitUtil().getIdentifier(entity));
    }

    public void update(Object entity) {
        entityManager.merge(entity);
    }

    public void delete(Class<?> entityClass, Object id) {
        entityManager.createQuery("DELETE FROM " + entityClass.getName() + " e WHERE e.id = ?1")
                .setParameter(1, id)
                .executeUpdate();
    }

    public <T> T findOne(Class<T> entityClass, Object id) {
        return entityManager.find(entityClass, id);
    }

    public <T> List<T> findList(Class<T> entityClass, List<?> idList) {
        return entityManager.createQuery("FROM " + entityClass.getName() + " e WHERE e.id IN ?1", entityClass)
                .setParameter(1, idList)
                .getResultList();
    }

    public <T> List<T> findAll(Class<T> entityClass) {
        return entityManager.createQuery("FROM " + entityClass.getName() + " e", entityClass).getResultList();
    }

    public <T> List<T> findList(QueryCondition queryCondition, Class<T> entityClass) {
        return query("FROM ", queryCondition, entityClass, entityClass).getResultList();
    }

    public <T> Pagination<T> findPage(QueryCondition queryCondition, Class<T> entityClass) {
        Page page = queryCondition.getPage() == null ? new Page() : queryCondition.getPage();
        Long total = query("SELECT count(e) FROM ", queryCondition, entityClass, Long.class).getSingleResult();
        List<T> dataList = query("FROM ", queryCondition, entityClass, entityClass)
                .setFirstResult((page.getCurrentPage() - 1) * page.getPageSize())
                .setMaxResults(page.getPageSize())
                .getResultList();
        return new Pagination<>(page, total, dataList);
    }

    public JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }

    private <R> TypedQuery<R> query(String select, QueryCondition queryCondition, Class<?> entityClass,
            Class<R> resultClass) {
        TypedQuery<R> query = entityManager.createQuery(select + entityClass.getName() + " e"
                + queryCondition.getWhere(), resultClass);
        List<Object> values = queryCondition.getValues();
        for (int i = 0; i < values.size(); i++) {
            query.setParameter(i + 1, values.get(i));
        }
        return query;
    }
}
