package io.wellazo.security.logging.service;

import io.wellazo.security.logging.model.Logging;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 日志模板处理接口
 */
public interface LoggingByTemplService {

    /**
     * 通过模板创建日志
     */
    public String createLog(@NotNull @Valid Logging logging);

}
