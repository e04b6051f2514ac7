/*
 * Exposes one POST endpoint under /oplogByTempl that takes a JSON log record, hands it to the
 * template-based logging service, and returns the id that service produces, wrapped in a Result.
 */
package io.wellazo.security.logging.controller;

import io.wellazo.core.Result;
import io.wellazo.security.logging.model.Logging;
import io.wellazo.security.logging.service.LoggingByTemplService;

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
@RequestMapping("/oplogByTempl")
public class LoggingByTemplController {

    private static Logger logger = LoggerFactory.getLogger(LoggingByTemplController.class);

    @Autowired
    private LoggingByTemplService opLogByTemplService;

    /***
     * 添加日志
     * @param opLog
     * @return
     */
    @RequestMapping(path = "/createlog", method = RequestMethod.POST)
    public Result<String> createLog(@RequestBody @NotNull @Valid Logging opLog){
        // By this point the body has been bound from JSON and has passed bean validation via
        // @Valid, so the service always receives a populated Logging; its id is returned
        // unchanged.
        String id = opLogByTemplService.createLog(opLog);
        return Result.ok(id);
    }
}
