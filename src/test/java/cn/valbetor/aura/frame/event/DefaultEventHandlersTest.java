/*
 * Sends System.err into a buffer so the text that the default login and password event handlers
 * log can be checked, then restores it after each test.
 */
package cn.valbetor.aura.frame.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.valbetor.aura.frame.event.element.LoginEventElement;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * slf4j-simple writes to System.err, which is caught here.
 */
public class DefaultEventHandlersTest {

	/**
	 * Kept so that restoreLog can put the real stream back.
	 */
	private PrintStream err = System.err;
	private ByteArrayOutputStream log = new ByteArrayOutputStream();

	@Before
	public void catchLog() throws Exception {
		// Autoflush is on and the encoding is UTF-8, so every write lands in the buffer and the
		// Chinese messages decode as written.
		System.setErr(new PrintStream(log, true, "UTF-8"));
	}

	@After
	public void restoreLog() {
		System.setErr(err);
	}

	@Test
	public void logsLoginSuccessAndFailureWithTheEvent() throws Exception {
		DefaultLoginEventHandler handler = new DefaultLoginEventHandler();
		handler.loginSuccess(new LoginEventElement("tom", "127.0.0.1"));
		handler.loginFailure(new LoginEventElement("jerry", "127.0.0.1"));
		String text = log.toString("UTF-8");
		// (?s) lets .* cross line breaks, and the pattern requires the success line to come before
		// the failure line.
		assertTrue(text.matches("(?s).*登录成功.*loginName=tom.*登录失败.*loginName=jerry.*"));
	}

	@Test
	public void logsPasswordChangeWithoutThePasswords() throws Exception {
		new DefaultPwdEventHandler().changePwd("old-secret", "new-secret");
		String text = log.toString("UTF-8");
		assertTrue(text.contains("密码修改"));
		// Neither password value may reach the log.
		assertFalse(text.contains("secret"));
	}
}
