/*
 * Maps the /oplog/template POST endpoints that create, update, delete, fetch, page and list log
 * templates onto LoggingTemplateService. Each handler performs one service call and wraps the
 * outcome in a Result, and the controller holds no state beyond the injected service. Bodies for
 * create, update and the paged search are JSON and are validated before the handler runs. Delete
 * and detail take the id as a request parameter instead.
 */
package io.wellazo.security.logging.controller;

import io.wellazo.core.Result;
import io.wellazo.core.page.Pagination;
import io.wellazo.security.logging.model.LoggingTemplate;
import io.wellazo.security.logging.model.LoggingTemplateQuery;
import io.wellazo.security.logging.service.LoggingTemplateService;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/oplog/template")
public class LoggingTemplateController {

    private static Logger logger = LoggerFactory.getLogger(LoggingTemplateController.class);

    /**
     * Field-injected service that owns every template operation; each handler delegates to it.
     */
    @Autowired
    private LoggingTemplateService loggingTemplateService;


    /***
     * 添加日志
     * @param opLogTemplate
     * @return
     */
    @RequestMapping(path = "/createLogTemplate", method = RequestMethod.POST)
    public Result<String> createLogTemplate(@RequestBody @NotNull @Valid LoggingTemplate opLogTemplate){
        // Returns the id that the service assigns to the new template, so the caller can use it in
        // later update, delete or detail calls.
        String id = loggingTemplateService.createLogTemplate(opLogTemplate);
        return Result.ok(id);
    }

    /***
     * 删除日志
     * @param id
     * @return
     */
    @RequestMapping(path = "/deleteLogTemplate", method = RequestMethod.POST)
    public Result<Void> deleteLogTemplate(@NotNull String id){
        // The String id has no @RequestBody annotation, so Spring binds it from a request
        // parameter.
        loggingTemplateService.deleteLogTemplate(id);
        return Result.ok();
    }

    /***
     * 更新日志
     * @param opLogTemplate
     * @return
     */
    @RequestMapping(path = "/updateLogTemplate", method = RequestMethod.POST)
    public Result<Void> updateLogTemplate(@RequestBody @NotNull @Valid LoggingTemplate opLogTemplate){
        loggingTemplateService.updateLogTemplate(opLogTemplate);
        return Result.ok();
    }

    /***
     * 日志详情
     * @param id
     * @return
     */
    @RequestMapping(path = "/detailLogTemplate", method = RequestMethod.POST)
    public Result<LoggingTemplate> detailLogTemplate(@NotNull String id){

        LoggingTemplate opLogTemplate = loggingTemplateService.findLogTemplateDetail(id);
        return Result.ok(opLogTemplate);
    }

    /***
     * 查询分页日志列表
     * @param opLogTemplateQuery
     * @return
     */
    @RequestMapping(path = "/findLogTemplatePage", method = RequestMethod.POST)
    public Result<Pagination<LoggingTemplate>> findLogTemplatePage(@RequestBody @NotNull @Valid LoggingTemplateQuery opLogTemplateQuery){
        // Paging settings travel inside the query object rather than as separate request
        // parameters.
        Pagination<LoggingTemplate> logPage = loggingTemplateService.findLogTemplatePage(opLogTemplateQuery);
        return Result.ok(logPage);
    }

    /***
     * 查询模板列表
     * @return
     */
    @RequestMapping(path = "/findLogTemplateAll", method = RequestMethod.POST)
    public Result<List<LoggingTemplate>> findLogTemplateAll() {
        // This route takes no filter, so the whole template set comes back in one response; the
        // paged route is the one that narrows it.
        List<LoggingTemplate> opLogTemplateAll = loggingTemplateService.findLogTemplateAll();
        return Result.ok(opLogTemplateAll);
    }

}
