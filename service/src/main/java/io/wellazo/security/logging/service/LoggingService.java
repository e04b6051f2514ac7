/*
 * Declares the operations on log records: create, change, delete, read by id, and list or page by
 * a LoggingQuery. Validation annotations state each parameter's preconditions, though the
 * application-log page takes an unconstrained query.
 */
package io.wellazo.security.logging.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.join.annotation.FindList;
import io.wellazo.join.annotation.FindOne;
import io.wellazo.join.annotation.JoinProvider;
import io.wellazo.security.logging.model.Logging;
import io.wellazo.security.logging.model.LoggingQuery;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 日志接口
 */
@JoinProvider(model =Logging.class)
public interface LoggingService {

    /**
     * 创建日志
     */
    public String createLog(@NotNull @Valid Logging logging);

    /**
     * 删除日志
     */
    public void deleteLog(@NotNull String id);

    /**
     * 修改日志
     */
    public void updateLog(@NotNull @Valid Logging logging);

    /**
     * 查询日志详情
     */
    public Logging findLogDetail(@NotNull String id) throws Exception;

    /**
     * 查询日志列表
     */
    public List<Logging> findLogList(@NotNull @Valid LoggingQuery loggingQuery);

    /**
     * 查询日志分页
     */
    public Pagination<Logging> findLogPage(@NotNull @Valid LoggingQuery loggingQuery);

    /**
     * 应用日志分页详情
     */
    public Pagination<Logging> findAppLogPage(LoggingQuery loggingQuery);


    /**
     * Lookup by one id marked for the join library; callers must handle its checked Exception.
     */
    @FindOne
    Logging findOne(@NotNull String id) throws Exception;

    /**
     * Batch lookup by a list of ids, also throwing a checked Exception.
     */
    @FindList
    List<Logging> findList(List<String> idList) throws Exception;
}
