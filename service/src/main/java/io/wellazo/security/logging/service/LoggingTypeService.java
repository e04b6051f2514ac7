/*
 * Declares the operations on log types: create, change, delete, read by id, list all, and search
 * by a LoggingTypeQuery as a list or page, both requiring a non-null, valid query. Listing all
 * types is also marked with the join library's FindAll.
 */
package io.wellazo.security.logging.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.join.annotation.FindAll;
import io.wellazo.join.annotation.FindList;
import io.wellazo.join.annotation.FindOne;
import io.wellazo.join.annotation.JoinProvider;
import io.wellazo.security.logging.model.LoggingType;
import io.wellazo.security.logging.model.LoggingTypeQuery;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 日志类型接口
 */
@JoinProvider(model = LoggingType.class)
public interface LoggingTypeService {

    /**
     * 创建日志类型
     */
    public String createLogType(@NotNull @Valid LoggingType loggingType);

    /**
     * 删除日志类型
     */
    public void deleteLogType(@NotNull String id);

    /**
     * 修改日志类型
     */
    public void updateLogType(@NotNull @Valid LoggingType loggingType);

    /**
     * 查询日志类型详情
     */
    public LoggingType findLogDetailType(@NotNull String id);

    /**
     * 查询所有日志类型
     */
    @FindAll
    public List<LoggingType> findAllOpLogType();

    /**
     * 搜索日志类型
     */
    public List<LoggingType> findLogTypeList(@NotNull @Valid LoggingTypeQuery loggingTypeQuery);

    /**
     * 搜索日志类型（分页）
     */
    public Pagination<LoggingType> findLogTypePage(@NotNull @Valid LoggingTypeQuery loggingTypeQuery);


    /**
     * Join lookup by one id; its name differs from the findOne used by the other logging services.
     */
    @FindOne
    LoggingType findOplogTypeOne(@NotNull String id);

    /**
     * Batch join lookup over a list of ids, with no constraint on the list.
     */
    @FindList
    List<LoggingType> findOplogTypeList(List<String> idList);

}
