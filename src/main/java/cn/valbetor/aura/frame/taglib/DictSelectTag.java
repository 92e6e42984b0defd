/*
 * Renders a select filled with one dictionary type's items from the cache. setDynamicAttribute
 * routes known attributes into fields and the rest into attrMap, which is handed to
 * HtmlUtils.makeSelect. doTag turns the cached items into an ordered code-to-name map and prints
 * the resulting HTML.
 */
package cn.valbetor.aura.frame.taglib;

import cn.valbetor.aura.equip.util.HtmlUtils;
import cn.valbetor.aura.frame.cache.DictCache;
import cn.valbetor.aura.frame.def.DictItem;
import cn.valbetor.common.spring.SpringContextUtil;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * select控件标签
 *
 * <b>功能说明：</b>支持单选与多选，动态绑定字典数据，可以选去空项<br>
 *
 */
public class DictSelectTag<T> extends SimpleTagSupport implements DynamicAttributes {

	private Logger logger = LoggerFactory.getLogger(DictSelectTag.class);
    private String type;
	private String tagId;
	private String cssClass = "select2 input-block-level";
	private boolean hasEmptyOption = true;
	private boolean multiple = false;
	private boolean onlyEnabled = true;
	private String value;
	private String emptyOptionText = "－－请选择－－";
	private Map<String, String> attrMap = new HashMap<String, String>();
	/**
	 * Fetched from the Spring context when the tag object is created, so that context must already
	 * be up.
	 */
	private DictCache dictCache = SpringContextUtil.getBean(DictCache.class);

	@Override
	public void doTag() throws JspException, IOException {
		// A null result leaves the option map empty.
		LinkedHashMap<String, DictItem> dictTypeCache = dictCache.getDictMap(type);
		LinkedHashMap<String, String> dictTypeMap = Maps.newLinkedHashMap();
		if(dictTypeCache !=null) {
	        for(Map.Entry<String, DictItem> entry : dictTypeCache.entrySet()) {
	            // Disabled items are skipped unless onlyEnabled was set to false.
	            if (onlyEnabled && !entry.getValue().isEnable()) {
	                continue;
	            }
	            // Options keep the cache's order; items sharing a code collapse into the last one.
	            dictTypeMap.put(entry.getValue().getDictCode(), entry.getValue().getDictName());
	        }
		}
        String html = HtmlUtils.makeSelect(tagId, cssClass, value, hasEmptyOption, emptyOptionText, multiple, attrMap, dictTypeMap);
        logger.trace(html);
        getJspContext().getOut().print(html);
	}

	@Override
	public void setDynamicAttribute(String uri, String key, Object value) throws JspException {
		String valueStr = value.toString();
		switch (key) {
		case "type":
		    type = valueStr;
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
			// Accepts both multiple="multiple" and true/false; any other text parses to false.
			if ("multiple".equals(valueStr)) {
				multiple = true;
			} else {
				multiple = Boolean.parseBoolean(valueStr);
			}
			break;
        case "onlyEnabled":
            onlyEnabled = Boolean.parseBoolean(valueStr);
            break;
		case "value":
			this.value = valueStr;
			break;
		case "emptyOptionText":
			emptyOptionText = valueStr;
			break;
		// Unrecognized attributes pass straight through to the rendered select.
		default:
			attrMap.put(key, valueStr);
		}

	}

}
