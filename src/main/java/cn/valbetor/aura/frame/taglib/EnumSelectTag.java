/*
 * Renders a select whose options come from an enum class named by the type attribute, optionally
 * limited by a comma-separated filter. setDynamicAttribute collects the attributes first. doTag
 * then loads the class by name, gets the option map from KC.Enum.getInfo with or without the
 * filter, and prints HTML from HtmlUtils.makeSelect.
 */
package cn.valbetor.aura.frame.taglib;

import cn.valbetor.aura.equip.util.HtmlUtils;
import cn.valbetor.common.KC;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * select控件标签
 *
 * <b>功能说明：</b>支持单选与多选，静态枚举类型转成选择控件，可按逗号分隔的列表过滤<br>
 *
 */
public class EnumSelectTag<T> extends SimpleTagSupport implements DynamicAttributes {

	private String type;
	private String[] filter;
	private String tagId;
	private String cssClass = "select2 input-block-level";
	private boolean hasEmptyOption = true;
	private boolean multiple = false;
	private String value;
	private String emptyOptionText = "－－请选择－－";
	/**
	 * A linked map keeps extra attributes in the order they were set.
	 */
	private Map<String, String> attrMap = new LinkedHashMap<String, String>();

	@Override
	public void doTag() throws JspException, IOException {
		Class<T> enumClazz = null;
		try {
			// type must be a fully qualified class name; a missing class is rethrown as
			// IllegalArgumentException with the cause attached.
			enumClazz = (Class<T>) Class.forName(type);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("找不到指定枚举类", e);
		}
		Map<String, String> enumMap = new LinkedHashMap<String, String>();
		// The filter splits on commas only, so "A, B" gives "A" and " B" with the space kept.
		if (filter != null && filter.length > 0) {
			enumMap = KC.Enum.getInfo(enumClazz, filter);
		} else {
			enumMap = KC.Enum.getInfo(enumClazz);
		}
		String html = HtmlUtils.makeSelect(tagId, cssClass, value, hasEmptyOption, emptyOptionText, multiple, attrMap,
				enumMap);
		getJspContext().getOut().print(html);
	}

	@Override
	public void setDynamicAttribute(String uri, String key, Object value) throws JspException {
		// A null value stays null instead of being converted to text.
		String valueStr = null;
		if(value != null){
		    valueStr = value.toString();
		}
		switch (key) {
		case "type":
			type = valueStr;
			break;
		case "filter":
			filter = valueStr.split(",");
			break;
		case "tagId":
			tagId = valueStr;
			break;
		case "cssClass":
			cssClass = valueStr;
			break;
		case "hasEmptyOption":
			hasEmptyOption = Boolean.parseBoolean(valueStr);
			break;
		case "multiple":
			// Accepts multiple="multiple" as well as true/false; any other value parses to false.
			if ("multiple".equals(valueStr)) {
				multiple = true;
			} else {
				multiple = Boolean.parseBoolean(valueStr);
			}
			break;
		case "value":
			this.value = valueStr;
			break;
		case "emptyOptionText":
			emptyOptionText = valueStr;
			break;
		// Unknown attributes pass through to the rendered select in insertion order.
		default:
			attrMap.put(key, valueStr);
		}

	}

}
