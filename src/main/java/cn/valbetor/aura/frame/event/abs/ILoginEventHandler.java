/*
 * Declares callbacks for the two login outcomes, each given the event data.
 */
package cn.valbetor.aura.frame.event.abs;

import cn.valbetor.aura.frame.event.element.LoginEventElement;

public interface ILoginEventHandler {

    void loginSuccess(LoginEventElement event);

    void loginFailure(LoginEventElement event);

}
