/*
 * Renders the dictionary, dictionary-type, enum and menu tags against mock JSP objects and checks
 * the HTML they write. render passes attributes as name/value pairs through DynamicAttributes,
 * runs the tag and returns the response body. The dictionary cache is reloaded from fresh test
 * data before each test, and the menu tests take the menu either from MenuUtils or from a request
 * attribute.
 */
package cn.valbetor.aura.frame.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.valbetor.aura.frame.cache.DictCache;
import cn.valbetor.aura.frame.def.MenuItem;
import cn.valbetor.aura.frame.util.MenuUtils;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:test-context.xml")
@Sql("classpath:test-data.sql")
public class TaglibTest {

	@Autowired
	private DictCache dictCache;

	private MockHttpServletRequest request;
	private MockPageContext pageContext;
	private MockServletContext servletContext = new MockServletContext();

	@Before
	public void newRequest() {
		dictCache.refreshAll();
		request = new MockHttpServletRequest(servletContext);
		// The menu tag prepends this context path to relative menu urls.
		request.setContextPath("/app");
	}

	@Test
	public void dictSelectListsOneTypesEntries() throws Exception {
		// data-role is copied onto the select unchanged.
		String html = render(new DictSelectTag<Object>(), "type", "ORDER_STATUS", "value", "NEW", "data-role", "status");
		assertTrue(html.startsWith("<select class=\"select2 input-block-level\" placeholder=\"－－请选择－－\" data-role=\"status\" >"));
		// A single select starts with an empty placeholder option.
		assertTrue(html.contains("<option value=\"\" >－－请选择－－</option>"));
		assertTrue(html.contains("<option value=\"PAID\" >已付</option>"));
		assertTrue(html.contains("<option value=\"NEW\" selected=\"selected\" >新建</option>"));
		// CLOSED is left out by default because it is not enabled.
		assertFalse(html.contains("CLOSED"));

		// onlyEnabled=false lists disabled entries too, and multiple drops the empty option.
		html = render(new DictSelectTag<Object>(), "type", "ORDER_STATUS", "onlyEnabled", "false", "multiple", "multiple");
		assertTrue(html.contains("<option value=\"CLOSED\" >关闭</option>"));
		assertTrue(html.contains(" multiple=\"multiple\" >"));
		assertFalse(html.contains("<option value=\"\""));
	}

	@Test
	public void dictTypeSelectListsEnabledTypes() throws Exception {
		// tagId becomes the select's id.
		String html = render(new DictTypeSelectTag<Object>(), "tagId", "types");
		assertTrue(html.startsWith("<select id=\"types\""));
		// PAY_TYPE comes before ORDER_STATUS, and the disabled OLD_TYPE is absent.
		assertTrue(html.indexOf("PAY_TYPE") < html.indexOf("ORDER_STATUS"));
		assertTrue(html.contains("<option value=\"NOTE_TYPE\" >备注类型</option>"));
		assertFalse(html.contains("OLD_TYPE"));
	}

	@Test
	public void enumSelectListsTheEnumsInfo() throws Exception {
		String type = "cn.valbetor.aura.def.enums.EnableStatus";
		String html = render(new EnumSelectTag<Object>(), "type", type);
		// One option per constant, valued by its code and labelled by its text, separated by
		// newlines.
		assertTrue(html.contains("<option value=\"E\" >启用</option>\n<option value=\"D\" >停用</option>"));
		// filter keeps only the listed codes, so with D the E option disappears.
		html = render(new EnumSelectTag<Object>(), "type", type, "filter", "D");
		assertTrue(html.contains("<option value=\"D\" >停用</option>"));
		assertFalse(html.contains("\"E\""));
		try {
			// A class name that cannot be loaded is refused with IllegalArgumentException.
			render(new EnumSelectTag<Object>(), "type", "cn.valbetor.NoSuchEnum");
			fail("rendered an unknown class");
		} catch (IllegalArgumentException e) {
			// refused
		}
	}

	@Test
	public void accordingMenuRendersANamedMenu() throws Exception {
		MenuItem home = new MenuItem("home", "首页", "fa-home", "/index", true);
		MenuItem sys = new MenuItem("sys", "系统", "fa-cog", null, false);
		sys.getSubMenus().add(new MenuItem("dict", "字典", "fa-book", "/dict/list", false));
		// The apostrophe and the absolute url test escaping, and they show that absolute urls get
		// no prefix.
		sys.getSubMenus().add(new MenuItem("help", "Tom's", "fa-info", "http://help.example/", false));
		MenuUtils.setMenuMap(Collections.singletonMap("admin", Arrays.asList(home, sys)));

		String html = render(new AccordingMenuTag<Object>(), "instanceType", "admin");
		// Equal open and close counts show that every nested list and item is closed.
		assertEquals(count(html, "<ul "), count(html, "</ul>"));
		assertEquals(count(html, "<li "), count(html, "</li>"));
		assertEquals(count(html, "<a "), count(html, "</a>"));
		assertTrue(html.endsWith("</li>\n</ul>\n"));
		// The home item is marked active and reloads the page instead of loading a url; top-level
		// items use padding-left 10.
		assertTrue(html.contains("<li id=\"menu_home\" class=\"active\" ><a class=\"dropdown-collapse\" href=\"#\" onClick=\"javascript:self.location.reload()\" style=\"padding-left:10\" >"));
		// An item with children gets an angle-down icon and no onClick.
		assertTrue(html.contains("<a class=\"dropdown-collapse\" href=\"#\" style=\"padding-left:10\" ><i class=\"fa fa-cog\" ></i>\n<span >系统</span>\n<i class=\"fa fa-angle-down angle-down\" ></i>"));
		// Children sit at padding-left 20, and the relative url gets /app prepended, with its own
		// slashes escaped as \/ for the script string.
		assertTrue(html.contains("onClick=\"javascript:loadMenu('/app\\/dict\\/list','menu_dict','字典','fa fa-book');\" style=\"padding-left:20\""));
		// Inside the script the apostrophe becomes \&#39;, while the label shows &#39;.
		assertTrue(html.contains("loadMenu('http:\\/\\/help.example\\/','menu_help','Tom\\&#39;s'"));
		assertTrue(html.contains("<span >Tom&#39;s</span>"));
		assertTrue(html.indexOf("<li id=\"menu_dict\"") > html.indexOf("<li id=\"menu_sys\""));
		// The child lies inside its parent's item, before the last nested list closes.
		assertTrue(html.indexOf("<li id=\"menu_dict\"") < html.lastIndexOf("</ul>\n</li>"));
		// The tag also stores a JSON object keyed by menu code in the page attribute menuMapping.
		assertEquals("字典", JSON.parseObject((String) pageContext.getAttribute("menuMapping")).getJSONObject("dict").getString("menuName"));
	}

	@Test
	public void accordingMenuFallsBackToTheUsersMenu() throws Exception {
		List<MenuItem> menu = Arrays.asList(new MenuItem("mine", "我的", "fa-user", "/mine", false));
		// With no instanceType, the tag reads the menu list from this request attribute.
		request.setAttribute("_currUserMenu", menu);
		String html = render(new AccordingMenuTag<Object>());
		assertTrue(html.contains("<li id=\"menu_mine\" >"));
		assertTrue(html.contains("javascript:loadMenu('/app\\/mine'"));
	}

	private String render(SimpleTagSupport tag, String... attributes) throws Exception {
		// Attributes are read in name/value pairs, so an odd count ends in
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < attributes.length; i += 2) {
			((DynamicAttributes) tag).setDynamicAttribute(null, attributes[i], attributes[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Needed for the Chinese labels to come back intact from getContentAsString.
		response.setCharacterEncoding("UTF-8");
		// Kept in the field so a test can read page attributes after rendering.
		pageContext = new MockPageContext(servletContext, request, response);
		tag.setJspContext(pageContext);
		tag.doTag();
		// Pushes buffered tag output into the response before its content is read.
		pageContext.getOut().flush();
		return response.getContentAsString();
	}

	private static int count(String html, String part) {
		// The limit -1 keeps trailing empty pieces, so the piece count minus one equals the number
		// of occurrences: "a<ul b<ul " splits into 3 and counts 2. part is read as a regular
		// expression, and the tags passed here contain no special characters.
		return html.split(part, -1).length - 1;
	}
}
