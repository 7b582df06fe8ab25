/*
 * Contract for a source of named Logger instances, held by TMFBaseLoggerFactory.
 */
package com.tencent.tmf.base.api.log;

import com.tencent.tmf.base.api.log.logger.Logger;

public interface ILoggerFactory {
    /**
     * 获取一个Logger实例
     *
     * @param name 实例名称
     */
    Logger getLogger(String name);
}
