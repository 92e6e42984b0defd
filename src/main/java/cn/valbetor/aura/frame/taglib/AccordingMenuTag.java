/*
 * Renders a JSP tag as a Bootstrap stacked-nav tree of menu items and publishes a JSON map of menu
 * codes to names and icons. doTag takes the menu list from the instanceType attribute or from the
 * request attribute _currUserMenu. makeMenuHtml and makeMenuLi then recurse depth-first, and
 * genOnClick picks each link's action. The shared menus map gathers one entry per rendered item
 * and is serialized into the page attribute menuMapping after rendering.
 */
package cn.valbetor.aura.frame.taglib;

import cn.valbetor.aura.equip.util.HtmlUtils;
import cn.valbetor.aura.frame.def.MenuItem;
import cn.valbetor.aura.frame.util.MenuUtils;
import cn.valbetor.common.MapBuilder;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.util.JavaScriptUtils;

/**
 * 手风琴菜单标签
 *
 * <b>功能说明：</b>仅支持Bootstrap<br>
 *
 */
public class AccordingMenuTag<T> extends SimpleTagSupport implements DynamicAttributes {

	private Map<String, String> attrMap = new HashMap<String, String>();
	/**
	 * genOnClick passes the same prefixed id to loadMenu, so both uses must stay in step.
	 */
	private static String MENU_ID_PREX = "menu_";
	/**
	 * The trailing space separates this base class from the item's own icon class.
	 */
	private static String BASE_ICON_CSS = "fa ";
	/**
	 * An item at level L gets (L + 1) * 10 px of left padding, so top-level items get 10px and
	 * their children 20px.
	 */
	private static int indentPx = 10;
	private String instanceType;

	/**
	 * Filled as items render and keyed by menu code, so a duplicate code keeps the last rendered
	 * item.
	 */
	Map<String, CodeNameMapping> menus = new HashMap<>();
	
    @Override
	public void doTag() throws JspException, IOException {
		HttpServletRequest request = (HttpServletRequest) (((PageContext) getJspContext()).getRequest());
		String ctx = request.getContextPath();
		List<MenuItem> list = new ArrayList<MenuItem>();
		// A non-empty instanceType wins; otherwise the request attribute is used, and it may be
		// absent, leaving list null.
		if (instanceType != null && !instanceType.equals("")) {
		    list = MenuUtils.getMenuList(instanceType);
		} else {
		    list = (List<MenuItem>) request.getAttribute("_currUserMenu");
		}
		StringBuilder sb = new StringBuilder();
		int level = 0;
		// With no list, no HTML is written, but menuMapping is still set.
		if (list != null) {
			HtmlUtils.makeCommTagHeader(sb, "ul", new MapBuilder<String, String>().add("class", "nav nav-stacked").build());
			for (MenuItem mi : list) {
				makeMenuHtml(sb, mi, ctx, level);
			}
			HtmlUtils.makeCommClosedTag(sb, "ul");
		}
		// Runs after rendering so the JSON holds every item added during recursion.
		getJspContext().setAttribute("menuMapping", JSON.toJSONString(this.menus));
		getJspContext().getOut().print(sb.toString());
	}

	private void makeMenuHtml(StringBuilder sb, MenuItem mi, String ctx, int level) {
		String onClick = genOnClick(mi, ctx);
		makeMenuLi(sb, mi, ctx, onClick, level);
	}

	private void makeMenuLi(StringBuilder sb, MenuItem menuItem, String ctx, String onClick, int level) {
		MapBuilder<String, String> liMap = new MapBuilder<String, String>();
		// The id is the prefix plus the code; for example, code sys gives menu_sys.
		liMap.add("id", new StringBuilder().append(MENU_ID_PREX).append(menuItem.getMenuCode()).toString());
		if(menuItem.isHome()) {
			liMap.add("class", "active");
		}
		HtmlUtils.makeCommTagHeader(sb, "li", liMap.build());
		HtmlUtils.makeCommTagHeader(sb, "a", 
				new MapBuilder<String, String>()
				.add("class", "dropdown-collapse")
				.add("href", "#")
				.add("onClick", onClick)
				.add("style", new StringBuilder().append("padding-left:").append((level + 1) * indentPx).toString())
				.build());
		HtmlUtils.makeCommTag(sb, "i", 
				new MapBuilder<String, String>()
					.add("class", new StringBuilder().append(BASE_ICON_CSS).append(menuItem.getMenuIcon()).toString())
					.build(), "");
		// The name is element text, so it is HTML-escaped.
		HtmlUtils.makeCommTag(sb, "span", null, HtmlUtils.htmlEscape(menuItem.getMenuName()));
		if(menuItem.hasChildren()) {
			HtmlUtils.makeCommTag(sb, "i", new MapBuilder<String, String>().add("class", "fa fa-angle-down angle-down").build(), "");
		}
		HtmlUtils.makeCommClosedTag(sb, "a");
		// A nested ul is written even for leaves and stays empty when there are no sub-menus.
		HtmlUtils.makeCommTagHeader(sb, "ul", new MapBuilder<String, String>().add("class", "nav nav-stacked").build());
		for(MenuItem subMenu : menuItem.getSubMenus()) {
			makeMenuHtml(sb, subMenu, ctx, level + 1);
		}
		HtmlUtils.makeCommClosedTag(sb, "ul");
		HtmlUtils.makeCommClosedTag(sb, "li");
		// Each item is recorded after its children, so entries arrive in post-order.
		this.menus.put(menuItem.getMenuCode(), CodeNameMapping.getInstance(menuItem));
	}
	
	private String genOnClick(MenuItem mi, String ctx) {
		// Parent items get no click action; only leaves load something.
		if(mi.hasChildren()) {
			return "";
		}
		if(mi.isHome()) {
			return "javascript:self.location.reload()";
		}
		String url = mi.getUrl();
		if(StringUtils.isNotBlank(url)) {
			StringBuilder sb = new StringBuilder();
			sb.append("javascript:loadMenu('");
			// Relative URLs get the context path: /user/list under /app becomes /app/user/list.
			// URLs containing :// are used unchanged.
			if(url.indexOf("://") < 0) {
				sb.append(ctx);
			}
			// JavaScript escaping runs first and HTML escaping last, because the browser decodes
			// the attribute before the script parses it.
			sb.append(HtmlUtils.htmlEscape(JavaScriptUtils.javaScriptEscape(url))).append("'");
			sb.append(",'").append(MENU_ID_PREX).append(mi.getMenuCode()).append("'");
			// The name and url are escaped for single-quoted JS strings inside the onClick attribute.
			sb.append(",'").append(HtmlUtils.htmlEscape(JavaScriptUtils.javaScriptEscape(mi.getMenuName()))).append("'");
			sb.append(",'").append(BASE_ICON_CSS).append(mi.getMenuIcon()).append("');");
			return sb.toString();
		}
		return "";
	}

	@Override
	public void setDynamicAttribute(String uri, String key, Object value) throws JspException {
		String valueStr = value.toString();
		attrMap.put(key, valueStr);
		// Every key also lands in attrMap; instanceType is copied to its own field for doTag.
		if("instanceType".equals(key)) {
			instanceType = valueStr;
		}
	}

	/**
	 * Holds a copy of an item's code, name and icon; fastjson takes the JSON keys of menuMapping
	 * from these getters.
	 */
	static class CodeNameMapping {
		private String menuCode;
		private String menuName;
		private String menuIcon;
		
		public static CodeNameMapping getInstance(MenuItem menuItem) {
			CodeNameMapping mapping = new CodeNameMapping();
			mapping.setMenuCode(menuItem.getMenuCode());
			mapping.setMenuName(menuItem.getMenuName());
			mapping.setMenuIcon(menuItem.getMenuIcon());
			return mapping;
		}
		
		public String getMenuCode() {
			return menuCode;
		}
		public void setMenuCode(String menuCode) {
			this.menuCode = menuCode;
		}
		public String getMenuName() {
			return menuName;
		}
		public void setMenuName(String menuName) {
			this.menuName = menuName;
		}
		public String getMenuIcon() {
			return menuIcon;
		}
		public void setMenuIcon(String menuIcon) {
			this.menuIcon = menuIcon;
		}
	}
}
