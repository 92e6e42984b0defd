/*
 * Login event data for logging: the user name and IP passed in, plus a timestamp, all printed by
 * toString.
 */
package cn.valbetor.aura.frame.event.element;

import java.util.Date;

/**
 * 登录事件信息
 */
public class LoginEventElement {

    private String loginName;
    private String loginIp;
    /**
     * Taken when the element is constructed, not when the event is logged.
     */
    private Date loginTime = new Date();

    public LoginEventElement(String loginName, String loginIp) {
        this.loginName = loginName;
        this.loginIp = loginIp;
    }

    @Override
    public String toString() {
        return "LoginEventElement{loginName=" + loginName + ", loginIp=" + loginIp + ", loginTime=" + loginTime + "}";
    }
}
