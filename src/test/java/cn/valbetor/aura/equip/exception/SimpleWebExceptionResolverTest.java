/*
 * Checks how SimpleWebExceptionResolver answers an exception for each kind of request. An
 * ajax-style request gets a JSON body with status 500, or 403 for the configured unauthorized
 * exception. A plain request gets the default error view. JUnit builds a new instance for each
 * test, so every test starts with a fresh mock request and response.
 */
package cn.valbetor.aura.equip.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.valbetor.common.exception.ProcessException;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

public class SimpleWebExceptionResolverTest {

	private SimpleWebExceptionResolver resolver = new SimpleWebExceptionResolver();
	private MockHttpServletRequest request = new MockHttpServletRequest();
	private MockHttpServletResponse response = new MockHttpServletResponse();

	@Before
	public void configure() {
		// The plain-request test expects this view name, and the 403 test relies on
		// SecurityException being the configured unauthorized type.
		resolver.setDefaultErrorView("error");
		resolver.setUnauthorizedException(SecurityException.class);
	}

	@Test
	public void answersAnAjaxProcessExceptionWithJson() throws Exception {
		// An Accept header naming application/json marks the request as ajax, so the resolver
		// writes the response itself and returns null.
		request.addHeader("Accept", "application/json, text/javascript");
		assertNull(resolver.resolveException(request, response, null, new ProcessException("E_001", "该字典不存在")));
		assertEquals(500, response.getStatus());
		JSONObject body = JSON.parseObject(response.getContentAsString());
		assertEquals("E_001", body.getString("respCode"));
		assertEquals("该字典不存在", body.getString("respDesc"));
		// The exception's canonical class name comes back under the key excepitonClass.
		assertEquals(ProcessException.class.getCanonicalName(), body.getString("excepitonClass"));
	}

	@Test
	public void answersTheUnauthorizedExceptionWith403() throws Exception {
		// The X-Requested-With header alone is enough for the request to be treated as ajax.
		request.addHeader("X-Requested-With", "XMLHttpRequest");
		resolver.resolveException(request, response, null, new SecurityException("no"));
		assertEquals(403, response.getStatus());
		assertEquals(WebResp.UNAUTHORIZED_CODE, JSON.parseObject(response.getContentAsString()).getString("respCode"));
	}

	@Test
	public void answersAPlainRequestWithTheErrorView() {
		request.addHeader("Accept", "text/html");
		ModelAndView view = resolver.resolveException(request, response, null, new IllegalStateException());
		assertEquals("error", view.getViewName());
		// Nothing is written to the body when a view is returned.
		assertEquals(0, response.getContentAsByteArray().length);
	}
}
