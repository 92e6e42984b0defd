/*
 * Runs IDictSurface against the test database, which test-data.sql reloads before each test. It
 * covers lookups, the enabled-only map, paging with its required type code, save defaults, the
 * rules that refuse deletes, and the grouped and type-paired listings.
 */
package cn.valbetor.lord.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cn.valbetor.aura.def.enums.EnableStatus;
import cn.valbetor.aura.infrastructure.shared.model.QSysDict;
import cn.valbetor.aura.infrastructure.shared.model.QSysDictType;
import cn.valbetor.aura.infrastructure.shared.model.SysDict;
import cn.valbetor.common.KC;
import cn.valbetor.common.enums.Indicator;
import cn.valbetor.common.exception.ProcessException;
import cn.valbetor.dbs.PageInfo;
import cn.valbetor.lord.surface.api.sys.IDictSurface;
import cn.valbetor.lord.surface.api.sys.protocol.DictQueryReq;

import com.querydsl.core.Tuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:test-context.xml")
@Sql("classpath:test-data.sql")
public class DictSurfaceTest {

	@Autowired
	private IDictSurface dictSurface;

	@Test
	public void getsEntryById() {
		// Ids are generated by the database, so tests reach them through findDict.
		Long id = dictSurface.findDict("ORDER_STATUS", "NEW").getDictId();
		assertEquals("新建", dictSurface.getDict(id).getDictName());
	}

	@Test
	public void mapsEnabledEntriesOfOneTypeSorted() {
		// CLOSED is absent because it is not enabled, and PAID comes before NEW.
		assertEquals("{PAID=已付, NEW=新建}", dictSurface.loadDictMapByType("ORDER_STATUS").toString());
	}

	@Test
	public void pagesEntriesOfOneType() {
		DictQueryReq req = new DictQueryReq();
		req.setTypeCode("ORDER_STATUS");
		// PageInfo(1, 2) asks for page one with two rows: the total counts all three matches while
		// the rows hold only two.
		PageInfo<SysDict> page = dictSurface.findDictPaging(req, new PageInfo<SysDict>(1, 2));
		assertEquals(3, page.getTotal());
		assertEquals("PAID", page.getRows().get(0).getDictCode());
		assertEquals(2, page.getRows().size());

		// A fragment of the name is enough, so 关 matches CLOSED.
		req.setDictName("关");
		assertEquals("CLOSED", dictSurface.findDictPaging(req, new PageInfo<SysDict>(1, 2)).getRows().get(0).getDictCode());

		try {
			// Without a type code the query is refused with error code E_001.
			dictSurface.findDictPaging(new DictQueryReq(), new PageInfo<SysDict>(1, 2));
			fail("paged without a type code");
		} catch (ProcessException e) {
			assertEquals("E_001", e.errorCode);
		}
	}

	@Test
	public void saveFillsDefaultsAndKeepsCreator() {
		// The update user is taken from this thread-local id and stored as the text 42.
		KC.threadLocal.setUserId(42L);
		SysDict dict = new SysDict();
		dict.setTypeCode("PAY_TYPE");
		dict.setDictCode("BANK");
		dict.setDictName("银行");
		dict.setEnableStatus(EnableStatus.E);
		dict.setIsSysDict(Indicator.N);
		dict.setCreateUser("admin");
		dictSurface.save(dict);
		SysDict saved = dictSurface.findDict("PAY_TYPE", "BANK");
		// The unset sort number is saved as 0, while the caller's createUser is kept.
		assertEquals(Integer.valueOf(0), saved.getSortNo());
		assertEquals("admin", saved.getCreateUser());
		assertEquals("42", saved.getUpdateUser());
	}

	@Test
	public void deleteOneRefusesMissingAndSystemEntries() {
		Long id = dictSurface.findDict("ORDER_STATUS", "NEW").getDictId();
		dictSurface.delById(id);
		assertNull(dictSurface.findDict("ORDER_STATUS", "NEW"));
		// Deleting the same id again is refused because the entry is gone.
		assertRefused(Arrays.asList(id));
		// CARD is refused as a system entry.
		assertRefused(Arrays.asList(dictSurface.findDict("PAY_TYPE", "CARD").getDictId()));
	}

	@Test
	public void deleteManyRefusesABatchWithASystemEntry() {
		Long cash = dictSurface.findDict("PAY_TYPE", "CASH").getDictId();
		Long card = dictSurface.findDict("PAY_TYPE", "CARD").getDictId();
		Long paid = dictSurface.findDict("ORDER_STATUS", "PAID").getDictId();
		// An empty batch is refused too.
		assertRefused(new ArrayList<Long>());
		assertRefused(Arrays.asList(cash, card));
		// The batch is refused as a whole: CASH survives although only CARD blocks it.
		assertNotNull(dictSurface.getDict(cash));

		// One batch may mix entries of different types.
		dictSurface.delByIds(Arrays.asList(cash, paid));
		assertNull(dictSurface.findDict("PAY_TYPE", "CASH"));
		assertNull(dictSurface.findDict("ORDER_STATUS", "PAID"));
	}

	@Test
	public void findsEntryByTypeAndCode() {
		assertEquals("现金", dictSurface.findDict("PAY_TYPE", "CASH").getDictName());
		// Codes are looked up within a type, so CASH is not found under ORDER_STATUS.
		assertNull(dictSurface.findDict("ORDER_STATUS", "CASH"));
	}

	@Test
	public void groupsAllEntriesByType() {
		Map<String, Map<String, String>> map = dictSurface.lordDictMappingMap();
		// Three types have entries, and ORDER_STATUS counts the disabled CLOSED as well.
		assertEquals(3, map.size());
		assertEquals(3, map.get("ORDER_STATUS").size());
		assertEquals("是", map.get("SYS_FLAG").get("Y"));
	}

	@Test
	public void pairsEachEntryWithItsOwnTypeInOrder() {
		List<Tuple> list = dictSurface.loadSortedDictList();
		// Six tuples come back, with CASH first.
		assertEquals(6, list.size());
		assertEquals("CASH", list.get(0).get(QSysDict.sysDict).getDictCode());
		for (Tuple tuple : list) {
			// Each tuple pairs an entry with its own type.
			assertEquals(tuple.get(QSysDictType.sysDictType).getTypeCode(), tuple.get(QSysDict.sysDict).getTypeCode());
		}
	}

	@Test
	public void listsAllEntriesOfOneType() {
		// The disabled CLOSED is listed too.
		assertEquals(3, dictSurface.loadDictListByType("ORDER_STATUS").size());
	}

	/**
	 * Passes only on ProcessException; any other exception escapes and fails the test.
	 */
	private void assertRefused(List<Long> ids) {
		try {
			dictSurface.delByIds(ids);
			fail("deleted " + ids);
		} catch (ProcessException e) {
			// refused
		}
	}
}
