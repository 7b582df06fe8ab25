/*
 * Forwards ILog calls to one shared base logger, formatting each entry as the tag, a space and the
 * message at the matching level.
 */
package color;

import com.tencent.tmf.base.api.log.TMFBaseLoggerFactory;
import com.tencent.tmf.base.api.log.logger.Logger;
import com.tencent.tmf.shark.api.ILog;

public class SharkLogAdapter implements ILog {

    private static final Logger LOGGER = TMFBaseLoggerFactory.getLogger("TMF_SHARK");

    @Override
    public void d(String tag, String msg) {
        LOGGER.debug("{} {}", tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        LOGGER.error("{} {}", tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        LOGGER.info("{} {}", tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        // Verbose goes to debug, so v and d entries look the same in the output.
        LOGGER.debug("{} {}", tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        LOGGER.warn("{} {}", tag, msg);
    }
}
