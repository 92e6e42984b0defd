/*
 * Static registry that maps an instance type to the menu list the host application supplies; its
 * one static field is shared by every caller.
 */
package cn.valbetor.aura.frame.util;

import cn.valbetor.aura.frame.def.MenuItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜单工具：按实例类型保存宿主应用提供的菜单列表
 */
public class MenuUtils {

    private static Map<String, List<MenuItem>> menuMap = new HashMap<String, List<MenuItem>>();

    /**
     * 由宿主应用设置各实例类型的菜单列表
     */
    public static void setMenuMap(Map<String, List<MenuItem>> menus) {
        // Keeps the caller's map itself rather than a copy, so later changes to that map show
        // through.
        menuMap = menus;
    }

    public static List<MenuItem> getMenuList(String instanceType) {
        // Gives null for an instance type that was never set.
        return menuMap.get(instanceType);
    }
}
