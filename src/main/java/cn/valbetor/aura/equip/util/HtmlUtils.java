/*
 * Builds HTML fragments as text by appending to a StringBuilder the caller supplies. It extends
 * Spring's HtmlUtils, so that class's helpers are reachable through this one. Header builders
 * write '<', the tag name and the attributes, then finish with a space before '>'.
 * makeCommClosedTag writes the closing tag followed by a newline. makeSelect is the one method
 * that creates its own builder: it writes the select header, then the options, then the closing
 * tag, and returns the finished string. Attribute values and text are appended exactly as passed
 * in.
 */
package cn.valbetor.aura.equip.util;

import cn.valbetor.aura.equip.constant.SignConstant;
import cn.valbetor.common.MapBuilder;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * @className	： HtmlUtils
 * @description	： html工具类
 *     				  包含生成js、select下拉框、水平导航栏等的公共代码生成方法
 */
public class HtmlUtils extends org.springframework.web.util.HtmlUtils{
    /*=============以下html属性===========*/
    public static final String ATTR_ID = "id";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_TITLE = "title";
    public static final String ATTR_VALUE = "value";
    public static final String ATTR_STYLE = "style";
    public static final String ATTR_CSS_CLASS = "class";
    public static final String ATTR_MULTIPLE = "multiple";
    public static final String ATTR_SELECTED = "selected";
    public static final String ATTR_SIZE = "size";
    public static final String ATTR_PLACEHOLDER = "placeholder";
    public static final String ATTR_HREF = "href";
    public static final String ATTR_TYPE = "type";
    
    /*=================以下html标签==========*/
    public static final String TAG_SCRIPT = "script";
    public static final String TAG_SELECT = "select";
    public static final String TAG_OPTION = "option";
    public static final String TAG_SPAN = "span";
    public static final String TAG_UL = "ul";
    public static final String TAG_LI = "li";
    public static final String TAG_A = "a";
    public static final String TAG_I = "i";
    
    /*================以下html事件=============*/
    public static final String ON_CLICK = "onClick";
   
    //===========================generate html start==============================
    /**
     * 生成某个标签开始的标签头
     * @param sb
     * @param tagName
     * @param attrMap  属性值写在Map里（key:属性名，val:属性值）
     * @return
     */
    public static StringBuilder makeCommTagHeader(StringBuilder sb, String tagName, Map<String, String> attrMap) {
        // Attributes follow the map's iteration order and blank values are dropped. For example,
        // tag "script" with type=text/javascript yields <script type="text/javascript" >. A null
        // map gives just "<script >".
        sb.append(SignConstant.OPEN_ANGLE).append(tagName);
        if (attrMap != null) {
            for (Map.Entry<String, String> entry : attrMap.entrySet()) {
                makeCommAttrIgnoreEmpty(sb, entry.getKey(),
                        entry.getValue());
            }
        }
        sb.append(SignConstant.SPACE).append(SignConstant.CLOSE_ANGLE);
        return sb;
    }

    /**
     * 生成一个完整标签
     *
     * @param sb
     * @param tagName
     * @param attrMap
     * @param value
     * @return
     */
    public static StringBuilder makeCommTag(StringBuilder sb, String tagName, Map<String, String> attrMap, String value) {
        // Writes the header, the value as given and the closing tag. For example, tag "span" with
        // a null map and value "x" gives "<span >x</span>\n".
        makeCommTagHeader(sb, tagName, attrMap).append(value);
        makeCommClosedTag(sb, tagName);
        return sb;
    }

    /**
     * 生成某个标签结束标签尾
     * @param sb
     * @param tagName
     * @return
     */
    public static StringBuilder makeCommClosedTag(StringBuilder sb, String tagName) {
        // Always ends with a newline, so each closed tag finishes its own line.
        sb.append(SignConstant.OPEN_ANGLE).append(SignConstant.SLASH).append(tagName)
        .append(SignConstant.CLOSE_ANGLE).append(SignConstant.NEW_LINE);
        return sb;
    }

    /**
     * 生成某个属性
     *
     * @param sb
     * @param tagName
     * @param value
     * @return
     */
    private static StringBuilder makeCommAttr(StringBuilder sb, String tagName, String value) {
        // Unlike the IgnoreEmpty variant, this always writes the attribute. An empty value gives
        // name="", and a null value is appended by StringBuilder as the text null.
        sb.append(SignConstant.SPACE).append(tagName).append(SignConstant.EQUAL)
                .append(SignConstant.DOUBLE_QUOTES).append(value).append(SignConstant.DOUBLE_QUOTES);
        return sb;
    }

    /**
     * 生成某个属性(value为空白时，不生成该属性)
     * @param sb
     * @param tagName
     * @param value
     * @return
     */
    private static StringBuilder makeCommAttrIgnoreEmpty(StringBuilder sb, String tagName, String value) {
        // isNotBlank rejects null, empty and whitespace-only values, so such an attribute is left
        // out entirely.
        if(StringUtils.isNotBlank(value)) {
            sb.append(SignConstant.SPACE).append(tagName).append(SignConstant.EQUAL)
                    .append(SignConstant.DOUBLE_QUOTES).append(value).append(SignConstant.DOUBLE_QUOTES);
        }
        return sb;
    }
    
    /**
	 * 生成select标签
	 * @param hasEmptyOption 是否生成空选项框
	 * @param emptyOptionText 空选项框提示信息
	 * @param multiple
	 * @param attrMap
	 * @param enumMap
	 * @return
	 */
	public static String makeSelect(String tagId, String cssClass, String value, boolean hasEmptyOption, String emptyOptionText, boolean multiple, Map<String, String> attrMap, Map<String, String> enumMap) {
		// One builder is shared across all three steps, so the header, the options and the closing
		// tag come out in that order.
		StringBuilder sb = new StringBuilder();
		makeSelectHeader(sb, tagId, cssClass, emptyOptionText, multiple, attrMap);
		makeOptionList(sb, hasEmptyOption, emptyOptionText, value, multiple, enumMap);
		makeCommClosedTag(sb, TAG_SELECT);
		return sb.toString();
	}

    /**
     * 生成select标头
     * @param sb
     * @param tagId
     * @param cssClass
     * @param multiple
     * @param attrMap
     * @return
     */
	private static StringBuilder makeSelectHeader(StringBuilder sb, String tagId, String cssClass, String emptyOptionText, boolean multiple, Map<String, String> attrMap) {
		sb.append(SignConstant.OPEN_ANGLE).append(TAG_SELECT);
        // id is dropped when blank, but class and placeholder below are always written, even as ""
        // or null.
        makeCommAttrIgnoreEmpty(sb, ATTR_ID, tagId);
        makeCommAttr(sb, ATTR_CSS_CLASS, cssClass);
        makeCommAttr(sb, ATTR_PLACEHOLDER, emptyOptionText);
        // attrMap is iterated without a null check here, so a null map throws
        // NullPointerException.
        for(Map.Entry<String, String> entry : attrMap.entrySet()) {
            makeCommAttrIgnoreEmpty(sb, entry.getKey(), entry.getValue());
        }
        // multiple is written last, after the caller's attributes and just before the closing '>'.
        makeMultiple(sb, multiple);
        sb.append(SignConstant.SPACE).append(SignConstant.CLOSE_ANGLE).append(SignConstant.NEW_LINE); //新行
        return sb;
    }

    /**
	 * 生成选项列表
	 * @param sb
	 * @param hasEmptyOption
	 * @param emptyOptionText
	 * @param value
	 * @param multiple
	 * @param codeMap
	 * @return
	 */
    private static StringBuilder makeOptionList(StringBuilder sb,
			boolean hasEmptyOption, String emptyOptionText, String value,
			boolean multiple, Map<String, String> codeMap) {
    	// The empty option is added only for single selects; it carries value "" and shows
    	// emptyOptionText.
    	if(!multiple && hasEmptyOption) {
            makeOption(sb, "", emptyOptionText);
        }
    	for (Map.Entry<String, String> entry : codeMap.entrySet()) {
    		// value is compared whole against each key, and map keys are unique, so at most one
    		// option is marked selected. For example, value "D" with {E:启用, D:停用} marks only the D
    		// option, while a blank value selects nothing.
    		if(StringUtils.isNotBlank(value) && entry.getKey().equals(value)) {
                makeSelectedOption(sb, entry.getKey(), entry.getValue());  //默认选中项
            } else {
                makeOption(sb, entry.getKey(), entry.getValue());   //其它项（未选中）
            }
        }
		return sb;
	}

	/**
	 * 生成选项
	 * @param sb
	 * @param value
	 * @param text
	 * @return
	 */
    private static StringBuilder makeOption(StringBuilder sb, String value, String text) {
        // For example, value "E" and text 启用 give <option value="E" >启用</option> followed by a
        // newline.
        sb.append(SignConstant.OPEN_ANGLE).append(TAG_OPTION);
        makeCommAttr(sb, ATTR_VALUE, value);
        sb.append(SignConstant.SPACE).append(SignConstant.CLOSE_ANGLE);
        sb.append(text);
        makeCommClosedTag(sb, TAG_OPTION);
        return sb;
    }

    /**
     * 生成默认选中的选项
     * @param sb
     * @param value
     * @param text
     * @return
     */
    private static StringBuilder makeSelectedOption(StringBuilder sb, String value, String text) {
        sb.append(SignConstant.OPEN_ANGLE).append(TAG_OPTION);
        makeCommAttr(sb, ATTR_VALUE, value);
        // Emits selected="selected" after the value attribute; otherwise the output matches
        // makeOption.
        makeCommAttr(sb, ATTR_SELECTED, "selected");
        sb.append(SignConstant.SPACE).append(SignConstant.CLOSE_ANGLE);
        sb.append(text);
        makeCommClosedTag(sb, TAG_OPTION);
        return sb;
    }

    /**
     * 是否多选
     * @param sb
     * @param multiple
     * @return
     */
    private static StringBuilder makeMultiple(StringBuilder sb, boolean multiple) {
        // Writes multiple="multiple" only when the flag is true; otherwise nothing is added.
        if(multiple) {
            sb.append(SignConstant.SPACE).append(ATTR_MULTIPLE).append(SignConstant.EQUAL)
                    .append(SignConstant.DOUBLE_QUOTES).append(ATTR_MULTIPLE).append(SignConstant.DOUBLE_QUOTES);
        }
        return sb;
    }

    /**
	 * 生成水平导航栏的A标签(li标签头)
	 * @param sb
	 * @param cssClass
	 * @param href
	 * @return
	 */
	public static StringBuilder makeAHeader(StringBuilder sb, String cssClass, String href){
		// Opens an li element, despite the method's name, with optional class and href attributes,
		// and writes no closing tag. For example, class "active" with a blank href gives <li
		// class="active" >.
		sb.append(SignConstant.OPEN_ANGLE).append(TAG_LI);
		makeCommAttrIgnoreEmpty(sb, ATTR_CSS_CLASS, cssClass);
		makeCommAttrIgnoreEmpty(sb, ATTR_HREF, href);
		sb.append(SignConstant.SPACE).append(SignConstant.CLOSE_ANGLE);
		return sb;
	}

	/**
	 * 生成js脚本标签
	 * @param sb
	 * @param jsContent
	 * @return
	 */
    public static StringBuilder makeJs(StringBuilder sb, String jsContent) {
        // The script body is appended unchanged between the opening and closing script tags.
        makeCommTagHeader(sb, TAG_SCRIPT, new MapBuilder().add(ATTR_TYPE, "text/javascript").build());
        sb.append(jsContent);
        makeCommClosedTag(sb, TAG_SCRIPT);
        return sb;
    }
  //===========================generate html end==============================
}
