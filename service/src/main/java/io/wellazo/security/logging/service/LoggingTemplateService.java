/*
 * Declares the operations on log templates: create, change, delete, read by id or all, and search
 * by a LoggingTemplateQuery as a page or a list. Only the page search requires a non-null, valid
 * query; the list search has no constraint.
 */
package io.wellazo.security.logging.service;

import io.wellazo.core.page.Pagination;
import io.wellazo.join.annotation.FindList;
import io.wellazo.join.annotation.FindOne;
import io.wellazo.join.annotation.JoinProvider;
import io.wellazo.security.logging.model.LoggingTemplate;
import io.wellazo.security.logging.model.LoggingTemplateQuery;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 日志模板接口
 */
@JoinProvider(model = LoggingTemplate.class)
public interface LoggingTemplateService {

    /**
     * 创建日志模板
     */
    public String createLogTemplate(@NotNull @Valid LoggingTemplate loggingTemplate);

    /**
     * 删除日志模板
     */
    public void deleteLogTemplate(@NotNull String id);

    /**
     * 修改日志模板
     */
    public void updateLogTemplate(@NotNull @Valid LoggingTemplate loggingTemplate);

    /**
     * 查询日志模板详情
     */
    public LoggingTemplate findLogTemplateDetail(@NotNull String id);

    /**
     * 查询全部日志模板列表
     */
    public List<LoggingTemplate> findLogTemplateAll ();

    /**
     * 搜索日志模板（分页）
     */
    public Pagination<LoggingTemplate> findLogTemplatePage(@NotNull @Valid LoggingTemplateQuery loggingTemplateQuery );

    /**
     * 搜索日志模板（列表）
     */
    public List<LoggingTemplate> findLogTemplateList(LoggingTemplateQuery loggingTemplateQuery);

    /**
     * Lookup by one id marked for the join library; unlike the Logging lookups it declares no
     * checked exception.
     */
    @FindOne
    LoggingTemplate findOne(@NotNull String id);

    /**
     * Batch form taking a list of ids; the list itself carries no NotNull constraint.
     */
    @FindList
    List<LoggingTemplate> findList(List<String> idList);

}
