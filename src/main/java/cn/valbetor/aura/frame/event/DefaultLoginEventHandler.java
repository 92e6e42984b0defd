/*
 * Supplies a fallback login handler: both outcome callbacks only write the event to the info log
 * through its toString, and trigger nothing else.
 */
package cn.valbetor.aura.frame.event;

import cn.valbetor.aura.frame.event.abs.ILoginEventHandler;
import cn.valbetor.aura.frame.event.element.LoginEventElement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认登录事件处理实现
 */
public class DefaultLoginEventHandler implements ILoginEventHandler {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public void loginSuccess(LoginEventElement event) {
        logger.info("登录成功，默认空实现：登录事件信息{}", event);
    }

    @Override
    public void loginFailure(LoginEventElement event) {
        logger.info("登录失败，默认空实现：登录事件信息{}", event);
    }
}
