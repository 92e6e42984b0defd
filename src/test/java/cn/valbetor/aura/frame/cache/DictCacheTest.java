/*
 * Runs DictCache against the test database to check four things: lookups of one type, that cached
 * data stays until refresh or refreshAll reloads it, the full type and entry maps, and the
 * fallback when no handler bean exists. test-data.sql runs before each test, and reload then
 * refreshes the shared cache.
 */
package cn.valbetor.aura.frame.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.valbetor.aura.def.enums.EnableStatus;
import cn.valbetor.aura.frame.def.DictItem;
import cn.valbetor.aura.infrastructure.shared.model.SysDict;
import cn.valbetor.aura.infrastructure.shared.model.SysDictType;
import cn.valbetor.common.enums.Indicator;
import cn.valbetor.lord.surface.api.sys.IDictSurface;
import cn.valbetor.lord.surface.api.sys.IDictTypeSurface;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:test-context.xml")
@Sql("classpath:test-data.sql")
public class DictCacheTest {

	@Autowired
	private DictCache dictCache;

	@Autowired
	private IDictSurface dictSurface;

	@Autowired
	private IDictTypeSurface dictTypeSurface;

	@Before
	public void reload() {
		// The cache bean lives as long as the test context, which Spring reuses across tests, so
		// without this a test could read entries cached by an earlier one.
		dictCache.refreshAll();
	}

	@Test
	public void answersOneTypeAndItsEntries() {
		assertEquals("订单状态", dictCache.getDictType("ORDER_STATUS").getDictTypeName());
		assertTrue(dictCache.getDictType("SYS_FLAG").isSysDict());
		// Three entries, CLOSED included, so this map is not limited to enabled entries.
		assertEquals(3, dictCache.getDictMap("ORDER_STATUS").size());
		// An unknown type gives null rather than an exception.
		assertNull(dictCache.getDictType("NONE"));
	}

	@Test
	public void refreshOneTypeReadsItAfresh() {
		SysDictType dictType = dictTypeSurface.findDictType("PAY_TYPE");
		dictType.setTypeName("付款方式");
		dictTypeSurface.save(dictType);
		saveEntry("PAY_TYPE", "BANK");
		saveEntry("ORDER_STATUS", "SENT");
		// The saves went straight through the surfaces, so the cache still shows the old name and
		// the two entries it loaded earlier.
		assertEquals("支付方式", dictCache.getDictType("PAY_TYPE").getDictTypeName());
		assertEquals(2, dictCache.getDictMap("PAY_TYPE").size());

		// Reloads PAY_TYPE only: ORDER_STATUS stays at three entries although SENT was saved for
		// it.
		dictCache.refresh("PAY_TYPE");
		assertEquals("付款方式", dictCache.getDictType("PAY_TYPE").getDictTypeName());
		assertTrue(dictCache.getDictMap("PAY_TYPE").containsKey("BANK"));
		assertEquals(3, dictCache.getDictMap("ORDER_STATUS").size());
	}

	@Test
	public void refreshAllReadsEveryTypeAfresh() {
		saveEntry("PAY_TYPE", "BANK");
		saveEntry("ORDER_STATUS", "SENT");
		dictCache.refreshAll();
		assertTrue(dictCache.getDictMap("PAY_TYPE").containsKey("BANK"));
		assertTrue(dictCache.getDictMap("ORDER_STATUS").containsKey("SENT"));
	}

	@Test
	public void loadsAllTypesAndEachEntryUnderItsOwnType() {
		// Every type is listed, including types with no entries, in the order shown.
		assertEquals("[PAY_TYPE, ORDER_STATUS, SYS_FLAG, OLD_TYPE, NOTE_TYPE]", dictCache.lordAllDictType().keySet().toString());
		Map<String, LinkedHashMap<String, DictItem>> all = dictCache.lordAllDict();
		// Only types that have entries appear in the entry map.
		assertEquals("[PAY_TYPE, ORDER_STATUS, SYS_FLAG]", all.keySet().toString());
		// Entries keep their load order inside a type, with CLOSED last.
		assertEquals("[PAID, NEW, CLOSED]", all.get("ORDER_STATUS").keySet().toString());
		for (Map.Entry<String, LinkedHashMap<String, DictItem>> entry : all.entrySet()) {
			for (DictItem item : entry.getValue().values()) {
				assertEquals(entry.getKey(), item.getTypeCode());
			}
		}
	}

	@Test
	public void fallsBackToTheDefaultHandlerWithoutAHandlerBean() {
		// A context holding only DictCache has no surface beans, yet the cache starts and answers
		// with empty maps and null instead of failing.
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(DictCache.class);
		DictCache cache = context.getBean(DictCache.class);
		assertTrue(cache.getDictMap("ORDER_STATUS").isEmpty());
		assertNull(cache.getDictType("ORDER_STATUS"));
		assertTrue(cache.lordAllDict().isEmpty());
		context.close();
	}

	private void saveEntry(String typeCode, String dictCode) {
		// Builds an enabled, non-system entry whose name equals its code; sortNo is left null.
		SysDict dict = new SysDict();
		dict.setTypeCode(typeCode);
		dict.setDictCode(dictCode);
		dict.setDictName(dictCode);
		dict.setEnableStatus(EnableStatus.E);
		dict.setIsSysDict(Indicator.N);
		dictSurface.save(dict);
	}
}
