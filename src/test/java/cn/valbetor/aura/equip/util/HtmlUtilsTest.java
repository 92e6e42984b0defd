/*
 * Checks the HtmlUtils string builders: attribute rendering, closing tags followed by a newline,
 * and a script tag.
 */
package cn.valbetor.aura.equip.util;

import static org.junit.Assert.assertEquals;

import cn.valbetor.common.MapBuilder;

import org.junit.Test;

public class HtmlUtilsTest {

	@Test
	public void makesTagsLeavingOutBlankAttributes() {
		StringBuilder sb = new StringBuilder();
		// The blank title is dropped, and each opening tag keeps a space before its closing
		// bracket, giving <span id="a" >.
		HtmlUtils.makeCommTag(sb, HtmlUtils.TAG_SPAN, new MapBuilder<String, String>().add("id", "a").add("title", " ").build(), "text");
		HtmlUtils.makeCommTagHeader(sb, HtmlUtils.TAG_UL, null);
		HtmlUtils.makeCommClosedTag(sb, HtmlUtils.TAG_UL);
		HtmlUtils.makeAHeader(sb, "nav", "/a");
		assertEquals("<span id=\"a\" >text</span>\n<ul ></ul>\n<li class=\"nav\" href=\"/a\" >", sb.toString());
	}

	@Test
	public void makesARunnableScriptTag() {
		// makeJs returns the same builder it appended to, so calls can chain.
		assertEquals("<script type=\"text/javascript\" >alert(1)</script>\n", HtmlUtils.makeJs(new StringBuilder(), "alert(1)").toString());
	}
}
