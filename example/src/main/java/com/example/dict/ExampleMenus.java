/*
 * At start-up builds a menu of a home item and a system item holding one dictionary sub-item, and
 * registers it in MenuUtils under the instance type "example".
 */
package com.example.dict;

import cn.valbetor.aura.frame.def.MenuItem;
import cn.valbetor.aura.frame.util.MenuUtils;

import java.util.Arrays;
import java.util.Collections;

import javax.annotation.PostConstruct;

/**
 * Gives MenuUtils the example's named menu at start-up.
 */
public class ExampleMenus {

	@PostConstruct
	public void init() {
		MenuItem home = new MenuItem("home", "首页", "fa-home", "/index.jsp", true);
		MenuItem sys = new MenuItem("sys", "系统管理", "fa-cog", null, false);
		sys.getSubMenus().add(new MenuItem("dict", "数据字典", "fa-book", "/index.jsp#dict", false));
		// Replaces the whole MenuUtils map, so menus set earlier for any other instance type are
		// dropped.
		MenuUtils.setMenuMap(Collections.singletonMap("example", Arrays.asList(home, sys)));
	}
}
