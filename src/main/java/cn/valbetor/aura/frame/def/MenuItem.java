/*
 * Node of a menu tree, stored per instance type in MenuUtils: a code, display name, icon class,
 * optional url and home flag, plus a child list filled through getSubMenus.
 */
package cn.valbetor.aura.frame.def;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单项，子菜单列表不为null
 */
public class MenuItem {

    private String menuCode;
    private String menuName;
    private String menuIcon;
    private String url;
    private boolean home;
    /**
     * Created along with the item, so the child list is never null and hasChildren can test
     * isEmpty directly.
     */
    private List<MenuItem> subMenus = new ArrayList<MenuItem>();

    public MenuItem(String menuCode, String menuName, String menuIcon, String url, boolean home) {
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.url = url;
        this.home = home;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHome() {
        return home;
    }

    /**
     * Returns the live list rather than a copy, so adding to it, as ExampleMenus does, changes
     * this item's children.
     */
    public List<MenuItem> getSubMenus() {
        return subMenus;
    }

    public boolean hasChildren() {
        return !subMenus.isEmpty();
    }
}
