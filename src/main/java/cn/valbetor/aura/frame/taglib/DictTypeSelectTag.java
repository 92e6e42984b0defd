/*
 * Renders a select listing every dictionary type, with the type code as option value and the type
 * name as label. setDynamicAttribute sends known attributes to fields and the rest to attrMap for
 * the rendered element. doTag loads all types from the cache, filters out disabled ones by
 * default, and prints HTML built by HtmlUtils.makeSelect.
 */
package cn.valbetor.aura.frame.taglib;

import cn.valbetor.aura.equip.util.HtmlUtils;
import cn.valbetor.aura.frame.cache.DictCache;
import cn.valbetor.aura.frame.def.DictTypeItem;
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
 * <b>功能说明：</b>字典类型
 */

public class DictTypeSelectTag<T> extends SimpleTagSupport implements DynamicAttributes {

    private Logger logger = LoggerFactory.getLogger(DictTypeSelectTag.class);

    private String tagId;
    private String cssClass = "select2 input-block-level";
    private boolean hasEmptyOption = true;
    private boolean multiple = false;
    private boolean onlyEnabled = true;

    private String value;
    private String emptyOptionText = "－－请选择－－";
    private Map<String, String> attrMap = new HashMap<String, String>();

    /**
     * Looked up from the Spring context when the tag object is built, so the context must already
     * be running.
     */
    private DictCache dictCache = SpringContextUtil.getBean(DictCache.class);

    @Override
    public void doTag() throws JspException, IOException {
        // There is no type attribute here; every type is loaded, and a null result yields no
        // options.
        LinkedHashMap<String, DictTypeItem> dictTypeCache = dictCache.lordAllDictType();
        LinkedHashMap<String, String> dictTypeMap = Maps.newLinkedHashMap();
        if (dictTypeCache != null) {
            for (Map.Entry<String, DictTypeItem> entry : dictTypeCache.entrySet()) {
                // With onlyEnabled at its default of true, disabled types are left out.
                if (onlyEnabled && !entry.getValue().isEnable()) {
                    continue;
                }
                // Order follows the cache map; a repeated type code keeps only its last name.
                dictTypeMap.put(entry.getValue().getDictTypeCode(), entry.getValue().getDictTypeName());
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
            // Both the HTML form multiple="multiple" and true enable multi-select; any other text
            // gives false.
            if ("multiple".equals(valueStr)) {
                multiple = true;
            } else {
                multiple = Boolean.parseBoolean(valueStr);
            }
            break;
        // Only "true", ignoring case, keeps the filter on; for example, "yes" parses to false and
        // disabled types appear.
        case "onlyEnabled":
            onlyEnabled = Boolean.parseBoolean(valueStr);
            break;
        case "value":
            this.value = valueStr;
            break;
        case "emptyOptionText":
            emptyOptionText = valueStr;
            break;
        // Any attribute not listed above is copied onto the rendered select.
        default:
            attrMap.put(key, valueStr);
        }
    }
}
