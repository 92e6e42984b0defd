/*
 * Declares a single callback that receives the old and new password.
 */
package cn.valbetor.aura.frame.event.abs;

public interface IPwdEventHandler {

    void changePwd(String oldPwd, String newPwd);

}
