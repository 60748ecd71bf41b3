/*
 * Sends AuthnUtil messages to a log4j logger named after AuthnUtil. log writes at info level,
 * while warn and error write at their own levels, each with or without a throwable.
 */
package com.fentanix.apiimpl.authentication.util;

import org.apache.log4j.Logger;

/**
 * log4j output of AuthnUtil's messages; only built when log4j is visible.
 */
class AuthnLogLog4j
{
    private final Logger logger = Logger.getLogger(AuthnUtil.class);

    void log(Object msg)
    {
        logger.info(msg);
    }

    void log(Object msg, Throwable t)
    {
        logger.info(msg, t);
    }

    void warn(Object msg)
    {
        logger.warn(msg);
    }

    void warn(Object msg, Throwable t)
    {
        logger.warn(msg, t);
    }

    void error(Object msg)
    {
        logger.error(msg);
    }

    void error(Object msg, Throwable t)
    {
        logger.error(msg, t);
    }
}
