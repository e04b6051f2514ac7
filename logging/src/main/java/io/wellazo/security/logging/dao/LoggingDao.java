/*
 * Stores and searches operation log rows in the pcs_op_log table. Single-row create, update,
 * delete and lookups go straight to JpaTemplate by entity. The three searches build parameterised
 * SQL by hand, run it through the template's JdbcTemplate and map columns onto LoggingEntity by
 * name. Each search appends optional filters in a fixed order (group, user, action type, content,
 * module, time range, then ordering) while keeping an argument list whose order must match the
 * placeholders. Groups expand through getBgroups, and sort columns pass sqlOrderBy's name check.
 */
package io.wellazo.security.logging.dao;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.order.Order;
import io.wellazo.core.order.OrderTypeEnum;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.security.logging.entity.LoggingEntity;
import io.wellazo.security.logging.model.LoggingQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

@Repository
public class LoggingDao {

    /**
     * Supplies both the entity-level operations and, through getJdbcTemplate, the raw query
     * execution used by the searches.
     */
    @Autowired
    JpaTemplate jpaTemplate;

    /***
     * 创建日志
     * @param loggingEntity
     * @return
     */
    public String createLog(LoggingEntity loggingEntity){
        // save is given String.class as the id type, so the generated key comes back as a String
        // id.
        return jpaTemplate.save(loggingEntity, String.class);
    }

    /***
     * 更新日志
     * @param loggingEntity
     */
    public void updateLog(LoggingEntity loggingEntity){
        jpaTemplate.update(loggingEntity);
    }

    /**
     * 删除日志
     * @param id
     */
    public void deleteLog(String id){
        jpaTemplate.delete(LoggingEntity.class,id);
    }

    /***
     * 查询日志
     * @param id
     */
    public LoggingEntity findLog(String id){
        return jpaTemplate.findOne(LoggingEntity.class,id);

    }

    /***
     * 按ID列表查询日志
     * @param idList
     * @return
     */
    public List<LoggingEntity> findOpLogList(List<String> idList){
        // Fetches the entities for every id in the list in a single template call.
        return jpaTemplate.findList(LoggingEntity.class,idList);
    }

    /***
     * 查询日志列表
     * @param loggingQuery
     * @return
     */
    public List<LoggingEntity> findLogList(LoggingQuery loggingQuery){
        // The WHERE 1=1 stub lets every optional filter below start with AND, whether or not an
        // earlier filter was added.
        String sql = "SELECT * FROM pcs_op_log WHERE 1=1";
        // Collects bind values in the same order as their ? placeholders are appended; any
        // reordering of the filters must keep the two lists in step.
        List<Object> objects = new ArrayList<>();
        // 按组件类型查询
        if(!StringUtils.isEmpty(loggingQuery.getBgroup())){
            sql += " AND bgroup IN (";
            String[] bgroups = getBgroups(loggingQuery.getBgroup());
            for (int i = 0; i < bgroups.length; i++) {
                String value = bgroups[i];
                // Writes a comma after every placeholder except the last; for group kanass the
                // clause becomes bgroup IN (?,? ) bound to eas and kanass.
                sql += (i == bgroups.length - 1) ? "?" : "?,";
                objects.add(value);
            }
            sql += " )";
        }
        // 按用户ID查询
        if(!StringUtils.isEmpty(loggingQuery.getUserId())){
            sql += " AND user_id = ?";
            objects.add(loggingQuery.getUserId());
        }
        // 按操作类型查询
        if(!StringUtils.isEmpty(loggingQuery.getActionType())){
            sql += " AND actionType = ?";
            objects.add(loggingQuery.getActionType());
        }

        // 根据日志模板内容，按键值对的任意维度查询
        if (!ObjectUtils.isEmpty(loggingQuery.getContent())) {
            // Only the top-level keys of the content map drive the filter below. A String value
            // adds one equality test, an ArrayList adds an OR group, and values of any other type
            // are passed over.
            LinkedHashMap data = loggingQuery.getContent();

            Map<String, String> dataMap = new LinkedHashMap<>();
            jsonSequence(data, "", dataMap);
            Set<String> keySet = data.keySet();
            for (String key : keySet) {
                Object obj = loggingQuery.getContent().get(key);
                if (obj instanceof String) {
                    String sub = (String) obj;
                    // The ->> operator extracts the named JSON key as text, so a content entry
                    // status to done adds AND content ->> ?= ? bound to status and done.
                    sql = sql+" AND content ->> ?= ?";
                    objects.add(key);
                    objects.add(sub);
                }

                if (obj instanceof ArrayList) {
                    ArrayList arraylist= (ArrayList) obj;
                    for(int i=0;i<arraylist.size(); i++ ){
                        // Each list item is cast to String, so a non-string element fails here
                        // with a ClassCastException.
                        String item = (String) arraylist.get(i);
                        // The first item opens the parenthesis and the last closes it. For [a, b]
                        // the SQL is AND ( content ->> ?= ?  OR content ->> ?= ?), and an empty
                        // list adds nothing because the loop never runs.
                        if (i == 0) {
                            sql = sql + " AND ( content ->> ?= ?";
                            objects.add(key);
                            objects.add(item);
                        } else {
                            sql = sql + "  OR content ->> ?= ?";
                            objects.add(key);
                            objects.add(item);
                        }

                        if(i==arraylist.size()-1){
                            sql = sql + ")";
                        }
                    }
                }


            }
        }

        // 按功能模块查询
        if(!StringUtils.isEmpty(loggingQuery.getModule())){
            sql += " AND module = ?";
            objects.add(loggingQuery.getModule());
        }
        // 按时间戳查询
        if(!StringUtils.isEmpty(loggingQuery.getTimestamp())){
            sql += " AND create_time between ? and ?";

            // Element 0 is the lower bound and element 1 the upper; BETWEEN includes both, and
            // both are bound as strings.
            String start = loggingQuery.getTimestamp()[0];
            String end = loggingQuery.getTimestamp()[1];

            objects.add(start);
            objects.add(end);
        }

        // 排序
        if(loggingQuery.getOrderParams() != null && loggingQuery.getOrderParams().size() > 0){
            // Column names are pasted into the text rather than bound, which is why sqlOrderBy
            // checks each one before it is added.
            sql += " order by " + sqlOrderBy(loggingQuery.getOrderParams());
        }

        Object[] arg = objects.toArray();

        // Runs without paging and returns every matching row; BeanPropertyRowMapper maps columns
        // onto LoggingEntity properties by name.
        List<LoggingEntity> opLogEntityList = jpaTemplate.getJdbcTemplate().query(sql, arg, new BeanPropertyRowMapper(LoggingEntity.class));
        return opLogEntityList;
    }


    /***
     *按条件查询日志列表，分页展示
     * @param loggingQuery
     * @return
     */
    public Pagination<LoggingEntity> findLogPage(LoggingQuery loggingQuery){
        StringBuilder sql =new StringBuilder("SELECT * FROM pcs_op_log WHERE 1=1");
        List<String> objects = new ArrayList<>();



        // 按组件类型查询
        if(!Objects.isNull(loggingQuery.getBgroup())){
            sql.append(" AND bgroup IN (");
            String[] bgroups = getBgroups(loggingQuery.getBgroup());
            for (int i = 0; i < bgroups.length; i++) {
                String value = bgroups[i];
                sql.append((i == bgroups.length - 1) ? "?" : "?,");
                objects.add(value);
            }
            sql.append(")");
        }

        // 按用户ID查询
        if(!Objects.isNull(loggingQuery.getUserId())){
            sql.append(" AND user_id = ?");
            objects.add(loggingQuery.getUserId());
        }

        // 按操作类型查询
        if(!Objects.isNull(loggingQuery.getActionType())){
            sql.append(" AND actionType = ?");
            objects.add(loggingQuery.getActionType());
        }


        // 根据日志模板内容，按键值对的任意维度查询
        if (!ObjectUtils.isEmpty(loggingQuery.getContent())) {
            LinkedHashMap data = loggingQuery.getContent();

            Map<String, String> dataMap = new LinkedHashMap<>();
            jsonSequence(data, "", dataMap);
            Set<String> keySet = data.keySet();
            for (String key : keySet) {
                Object obj = loggingQuery.getContent().get(key);
                if (obj instanceof String) {
                    String sub = (String) obj;
                    sql.append(" AND content ->> ?").append("= ?");
                    objects.add(key);
                    objects.add(sub);
                }

                if (obj instanceof ArrayList) {
                    ArrayList arraylist= (ArrayList) obj;
                    for(int i=0;i<arraylist.size(); i++ ){
                        String item = (String) arraylist.get(i);
                        if (i == 0) {
                            sql.append(" AND ( content ->> ?").append("= ?");
                            objects.add(key);
                            objects.add(item);
                        } else {
                            sql.append("  OR content ->> ?").append("= ?");
                            objects.add(key);
                            objects.add(item);
                        }

                        if(i==arraylist.size()-1){
                            sql.append(")");
                        }

                    }
                }
            }
        }

        // 按功能模块查询
        if(!Objects.isNull(loggingQuery.getModule())){
            sql.append(" AND module = ?");
            objects.add(loggingQuery.getModule());
        }

        // 按时间戳查询
        if(!Objects.isNull(loggingQuery.getTimestamp())){
            sql.append(" AND create_time between ? and ?");

            String start = loggingQuery.getTimestamp()[0];
            String end = loggingQuery.getTimestamp()[1];
            objects.add(start);
            objects.add(end);
        }

        // 排序
        if(loggingQuery.getOrderParams() != null && loggingQuery.getOrderParams().size() > 0){
            sql.append(" order by ").append(sqlOrderBy(loggingQuery.getOrderParams()));
        }

        // 分页查询
        Object[] arg = objects.toArray();

        // findPage applies the query's page parameter to the assembled SQL and returns a
        // Pagination of mapped entities.
        Pagination<LoggingEntity> opLogEntityList = jpaTemplate.getJdbcTemplate().findPage(sql.toString(), arg, loggingQuery.getPageParam(), new BeanPropertyRowMapper(LoggingEntity.class));
        return opLogEntityList;
    }

    /***
     * 查询应用测操作日志列表  分页
     * @param loggingQuery
     * @return
     */
    public Pagination<LoggingEntity> findAppLogPage(LoggingQuery loggingQuery){
        StringBuilder sql =new StringBuilder("SELECT * FROM pcs_op_log WHERE 1 = 1");
        List<String> objects = new ArrayList<>();

        // 未指定组件类型时按应用查询
        String bgroup = loggingQuery.getBgroup();
        // When no group is named, the query defaults to app, which getBgroups expands to eas,
        // teamwire and kanass, so this search always has a group clause.
        if(Objects.isNull(bgroup)){
            bgroup = "app";
        }
        // 按组件类型查询
        sql.append(" AND bgroup IN (");
        String[] bgroups = getBgroups(bgroup);
        for (int i = 0; i < bgroups.length; i++) {
            String value = bgroups[i];
            sql.append((i == bgroups.length - 1) ? "?" : "?,");
            objects.add(value);
        }
        sql.append(")");


        // 按用户ID查询
        if(!Objects.isNull(loggingQuery.getUserId())){
            sql.append(" AND user_id = ?");
            objects.add(loggingQuery.getUserId());
        }

        // 按操作类型查询
        if(!Objects.isNull(loggingQuery.getActionType())){
            sql.append(" AND actionType = ?");
            objects.add(loggingQuery.getActionType());
        }


        // 根据日志模板内容，按键值对的任意维度查询
        if (!ObjectUtils.isEmpty(loggingQuery.getContent())) {
            LinkedHashMap data = loggingQuery.getContent();

            Map<String, String> dataMap = new LinkedHashMap<>();
            jsonSequence(data, "", dataMap);
            Set<String> keySet = data.keySet();
            for (String key : keySet) {
                Object obj = loggingQuery.getContent().get(key);
                if (obj instanceof String) {
                    String sub = (String) obj;
                    sql.append(" AND content ->> ?").append("= ?");
                    objects.add(key);
                    objects.add(sub);
                }

                if (obj instanceof ArrayList) {
                    ArrayList arraylist= (ArrayList) obj;
                    for(int i=0;i<arraylist.size(); i++ ){
                        String item = (String) arraylist.get(i);
                        if (i == 0) {
                            sql.append(" AND ( content ->> ?").append("= ?");
                            objects.add(key);
                            objects.add(item);
                        } else {
                            sql.append("  OR content ->> ?").append("= ?");
                            objects.add(key);
                            objects.add(item);
                        }

                        if(i==arraylist.size()-1){
                            sql.append(")");
                        }

                    }
                }
            }
        }

        // 按功能模块查询
        if(!Objects.isNull(loggingQuery.getModule())){
            sql.append(" AND module = ?");
            objects.add(loggingQuery.getModule());
        }

        // 按时间戳查询
        if(!Objects.isNull(loggingQuery.getTimestamp())){
            sql.append(" AND create_time between ? and ?");

            String start = loggingQuery.getTimestamp()[0];
            String end = loggingQuery.getTimestamp()[1];
            objects.add(start);
            objects.add(end);
        }

        // 排序
        if(loggingQuery.getOrderParams() != null && loggingQuery.getOrderParams().size() > 0){
            sql.append(" order by ").append(sqlOrderBy(loggingQuery.getOrderParams()));
        }

        // 分页查询
        Object[] arg = objects.toArray();

        Pagination<LoggingEntity> opLogEntityList = jpaTemplate.getJdbcTemplate().findPage(sql.toString(), arg, loggingQuery.getPageParam(), new BeanPropertyRowMapper(LoggingEntity.class));
        return opLogEntityList;
    }

    /**
     * Builds the body of the ORDER BY clause from the order list; for create_time then module it
     * yields create_time X ,module Y, where X and Y are the string forms of the order types.
     */
    public String sqlOrderBy(List<Order> orders){
        StringBuilder sqldesc = new StringBuilder();

        for (int i = 0; i < orders.size(); i++) {
            Order order = orders.get(i);
            String key = order.getName();
            // 字段名拼入SQL，只允许列名
            if (!key.matches("\\w+")) {
                throw new ApplicationException(5000, "排序字段不合法：" + key);
            }
            OrderTypeEnum orderType = order.getOrderType();
            // Only the last entry leaves out the trailing comma, so the clause never ends with a
            // separator.
            if((i+1) == orders.size() ){
                sqldesc.append(key).append(" ").append(orderType);
            }else {
                sqldesc.append(key).append(" ").append(orderType).append(" ").append(',');
            }
        }
        return sqldesc.toString();
    }

    /***
     * 将嵌套的map展开为以"."连接路径的键值对
     * @param map
     * @param pathKey
     * @param dataMap
     */
    @SuppressWarnings({ "rawtypes", "unchecked"  })
    public static void jsonSequence(Map map, String pathKey, Map<String, String> dataMap) {
        // Recurses into nested maps, joining keys with dots, and records only String, Integer and
        // Boolean leaves as strings. For example, {a: {b: x}, c: 1} yields a.b to x and c to 1,
        // while lists and nulls are passed over.
        for (Object key : map.keySet()) {
            Object o = map.get(key);
            if (o instanceof Map) {
                // An empty pathKey marks the top level, so no leading dot is added before the
                // first key segment.
                if(StringUtils.isEmpty(pathKey)){
                    jsonSequence((Map) o, key.toString(), dataMap);
                }else{
                    jsonSequence((Map) o, pathKey + "." + key, dataMap);
                }
            }
            if (o instanceof String || o instanceof Integer || o instanceof Boolean) {
                if (!StringUtils.isEmpty(pathKey)) {
                    key = pathKey + "." + key;
                }
                dataMap.put(key.toString(), o.toString());
            }
        }
    }

    /**
     * Maps a group name to the group values it may read, and every result includes eas. For
     * example, kanass gives eas and kanass, app gives eas, teamwire and kanass, and null or an
     * unrecognised name gives all eight.
     */
    private String[] getBgroups(String bgroup) {
        String[] bgroups;
        if(!Objects.isNull(bgroup)){
            switch (bgroup) {
                case "eas" -> bgroups = new String[]{"eas"};
                case "kanass" -> bgroups = new String[]{"eas", "kanass"};
                case "teamwire" -> bgroups = new String[]{"eas", "teamwire"};
                case "postin" -> bgroups  = new String[]{"eas", "postin"};
                case "teston" -> bgroups  = new String[]{"eas", "teston"};
                case "matflow" -> bgroups  = new String[]{"eas", "matflow"};
                case "xcode" -> bgroups  = new String[]{"eas", "xcode"};
                case "xpack" -> bgroups  = new String[]{"eas", "xpack"};
                case "app" -> bgroups = new String[]{"eas", "teamwire", "kanass"};
                default -> bgroups = new String[]{"eas", "teamwire", "kanass", "postin", "teston", "matflow", "xcode", "xpack"};
            }
        }else {
            bgroups = new String[]{"eas", "teamwire", "kanass", "postin", "teston", "matflow", "xcode", "xpack"};
        }

        return bgroups;
    }


}
