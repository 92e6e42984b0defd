/*
 * Integration tests that drive the dictionary-type service through a Spring context built from
 * test-context.xml, with test-data.sql run before each test method. Each test calls the injected
 * IDictTypeSurface and checks the results against seeded codes such as ORDER_STATUS, PAY_TYPE,
 * SYS_FLAG, OLD_TYPE and NOTE_TYPE. The expected counts, names and orders all come from that seed
 * script, so changing the script means revisiting these assertions.
 */
package cn.valbetor.lord.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import cn.valbetor.aura.def.enums.EnableStatus;
import cn.valbetor.aura.infrastructure.shared.model.SysDictType;
import cn.valbetor.common.KC;
import cn.valbetor.common.enums.Indicator;
import cn.valbetor.common.exception.ProcessException;
import cn.valbetor.dbs.PageInfo;
import cn.valbetor.lord.surface.api.sys.IDictTypeSurface;
import cn.valbetor.lord.surface.api.sys.protocol.DictTypeQueryReq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:test-context.xml")
@Sql("classpath:test-data.sql")
public class DictTypeSurfaceTest {

	@Autowired
	private IDictTypeSurface dictTypeSurface;

	@Test
	public void findsOneTypeByCode() {
		assertEquals("订单状态", dictTypeSurface.findDictType("ORDER_STATUS").getTypeName());
		// An unknown code gives null rather than an exception.
		assertNull(dictTypeSurface.findDictType("NONE"));
	}

	@Test
	public void pagesFilteredTypesBySortNo() {
		DictTypeQueryReq req = new DictTypeQueryReq();
		req.setTypeCode("TYPE");
		// Page 1 of size 2 over three matching codes: the total counts every match (3), while the
		// rows hold only the first two, with PAY_TYPE leading.
		PageInfo<SysDictType> page = dictTypeSurface.findDictTypePaging(req, new PageInfo<SysDictType>(1, 2));
		assertEquals(3, page.getTotal());
		assertEquals("PAY_TYPE", page.getRows().get(0).getTypeCode());
		assertEquals(2, page.getRows().size());

		// The name filter narrows the result rather than widening it: ORDER_STATUS matches 订单 but
		// not TYPE, so the filters combine and nothing is left.
		req.setTypeName("订单");
		assertEquals(0, dictTypeSurface.findDictTypePaging(req, new PageInfo<SysDictType>(1, 2)).getTotal());
	}

	@Test
	public void saveFillsDefaultsAndKeepsCreator() {
		// save takes the creating user from this thread-local, so it must be set first; the id 42
		// comes back as the string "42".
		KC.threadLocal.setUserId(42L);
		SysDictType dictType = new SysDictType();
		dictType.setTypeCode("NEW_TYPE");
		dictType.setTypeName("新类型");
		dictType.setEnableStatus(EnableStatus.E);
		dictType.setIsSysDict(Indicator.N);
		dictTypeSurface.save(dictType);
		SysDictType saved = dictTypeSurface.findDictType("NEW_TYPE");
		assertEquals(Integer.valueOf(0), saved.getSortNo());
		assertEquals("42", saved.getCreateUser());

		// Saving the loaded row again as user 7 acts as an update: createUser stays 42 while
		// updateUser becomes 7.
		KC.threadLocal.setUserId(7L);
		dictTypeSurface.save(saved);
		assertEquals("42", dictTypeSurface.findDictType("NEW_TYPE").getCreateUser());
		assertEquals("7", dictTypeSurface.findDictType("NEW_TYPE").getUpdateUser());
	}

	@Test
	public void deleteOneRefusesMissingAndSystemTypes() {
		// Once deleted, the same code is refused on a second delete.
		dictTypeSurface.delById("OLD_TYPE");
		assertNull(dictTypeSurface.findDictType("OLD_TYPE"));
		assertRefused(Arrays.asList("OLD_TYPE"));
		assertRefused(Arrays.asList("SYS_FLAG"));
		assertRefused(Arrays.asList("ORDER_STATUS"));
	}

	@Test
	public void deleteManyRefusesTheWholeBatch() {
		assertRefused(null);
		assertRefused(new ArrayList<String>());
		// A batch holding any refused code is refused whole, which is why OLD_TYPE is still
		// present afterwards.
		assertRefused(Arrays.asList("OLD_TYPE", "SYS_FLAG"));
		assertRefused(Arrays.asList("OLD_TYPE", "ORDER_STATUS"));
		assertNotNull(dictTypeSurface.findDictType("OLD_TYPE"));

		dictTypeSurface.delByIds(Arrays.asList("OLD_TYPE", "NOTE_TYPE"));
		assertNull(dictTypeSurface.findDictType("OLD_TYPE"));
		assertNull(dictTypeSurface.findDictType("NOTE_TYPE"));
	}

	@Test
	public void mapsEnabledTypesInSortNoOrder() {
		// The map omits OLD_TYPE, which the full list includes, and comparing its toString relies
		// on the returned map keeping its order.
		assertEquals("{PAY_TYPE=支付方式, ORDER_STATUS=订单状态, SYS_FLAG=系统标识, NOTE_TYPE=备注类型}",
				dictTypeSurface.loadAllDictTypeMap().toString());
	}

	@Test
	public void listsAllTypesBySortNoThenCreateTime() {
		List<SysDictType> list = dictTypeSurface.loadDictTypeList();
		assertEquals(5, list.size());
		assertEquals("PAY_TYPE", list.get(0).getTypeCode());
		assertEquals("OLD_TYPE", list.get(3).getTypeCode());
		assertEquals("NOTE_TYPE", list.get(4).getTypeCode());
	}

	/**
	 * Passes only when delByIds throws ProcessException; the AssertionError thrown by fail is not
	 * caught here, and any other exception propagates.
	 */
	private void assertRefused(List<String> typeCodes) {
		try {
			dictTypeSurface.delByIds(typeCodes);
			fail("deleted " + typeCodes);
		} catch (ProcessException e) {
			// refused
		}
	}
}
