/*
 * Supplies a fallback password-change handler that only logs an info line; it neither reads nor
 * logs either password.
 */
package cn.valbetor.aura.frame.event;

import cn.valbetor.aura.frame.event.abs.IPwdEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultPwdEventHandler implements IPwdEventHandler {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public void changePwd(String oldPwd, String newPwd) {
        logger.info("调用密码修改：默认空实现");
    }
}
