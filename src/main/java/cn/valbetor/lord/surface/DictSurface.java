/*
 * Serves data dictionary entries as a Spring service in which every method runs in one class-level
 * transaction. It offers lookups by id and by type and code, filtered paging, saving with audit
 * user fields, and deletion that refuses entries flagged as system dictionaries. Querydsl queries
 * run on the injected EntityManager through a new JPAQueryFactory per call. Id lookup, save and
 * single delete go through RSysDict. Paging first resolves the type through IDictTypeSurface.
 */
package cn.valbetor.lord.surface;

import cn.valbetor.aura.def.enums.EnableStatus;
import cn.valbetor.aura.infrastructure.server.repos.RSysDict;
import cn.valbetor.aura.infrastructure.shared.model.QSysDict;
import cn.valbetor.aura.infrastructure.shared.model.QSysDictType;
import cn.valbetor.aura.infrastructure.shared.model.SysDict;
import cn.valbetor.aura.infrastructure.shared.model.SysDictType;
import cn.valbetor.common.KC;
import cn.valbetor.common.enums.Indicator;
import cn.valbetor.common.exception.ProcessException;
import cn.valbetor.dbs.BaseQueryUtils;
import cn.valbetor.dbs.PageInfo;
import cn.valbetor.dbs.querydsl.QueryDslJpaBuilder;
import cn.valbetor.lord.surface.api.sys.IDictSurface;
import cn.valbetor.lord.surface.api.sys.IDictTypeSurface;
import cn.valbetor.lord.surface.api.sys.protocol.DictQueryReq;

import com.google.common.collect.Maps;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.Tuple;
import com.querydsl.jpa.impl.JPAQueryFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DictSurface implements IDictSurface{
	
	private Logger logger = LoggerFactory.getLogger(getClass());
	
	@Autowired
	private IDictTypeSurface dictTypeSurface;
	
	@Autowired
	private RSysDict rDict;
	
	@PersistenceContext
	private EntityManager em;
	
	/**
	 * Querydsl path singletons shared by all queries in this class; they carry no per-call state.
	 */
	QSysDictType qDictType = QSysDictType.sysDictType;
	QSysDict qDict = QSysDict.sysDict;
	
	/**
	 * 根据Id获取数据字典
	 * */
	@Override
	public SysDict getDict(Long dictId) {
		return rDict.findOne(dictId);
	}

	/**
	 * 加载数据字典，结果按sortNo排序
	 */
	@Override
	public Map<String, String> loadDictMapByType(String codeType) {
		// Only entries with enable status E and the given type code are read, as code and name
		// pairs.
		List<Tuple> list = new JPAQueryFactory(em).select(qDict.dictCode,
				qDict.dictName).from(qDict).where(qDict.enableStatus.eq(EnableStatus.E)
				.and(qDict.typeCode.eq(codeType)))
				.orderBy(qDict.sortNo.asc())
				.fetch();
		logger.trace("loadDictMapByType list={}，codeType={}", list.size(), codeType);
		// The LinkedHashMap keeps the query's sort order. If two rows share a dictCode, the later
		// name overwrites the earlier one, but the key keeps its first position.
		Map<String, String> map = Maps.newLinkedHashMap();
		for (Tuple tuple : list) {
			map.put(tuple.get(qDict.dictCode), tuple.get(qDict.dictName));
		}
		new JPAQueryFactory(em).select(qDict.org, qDict.remark).from(qDict).from(qDictType, qDict)
				.fetch();
		return map;
	}

	@Override
	public PageInfo<SysDict> findDictPaging(DictQueryReq queryParam, PageInfo<SysDict> pageInfo) {
		// A type code is required. The filter then uses the code of the type returned by
		// findDictType rather than the raw request value.
		if (queryParam.getTypeCode() == null) {
			throw new ProcessException("E_001", "获取数据字典失败，传入的数据字典类型为空");
		}
		SysDictType dictType = dictTypeSurface.findDictType(queryParam.getTypeCode());
		if (dictType == null) {
			throw new ProcessException("E_001", "获取数据字典失败，传入的数据字典类型不存在");
		}
		BooleanBuilder bb = new BooleanBuilder();
		bb.and(qDict.isNotNull());
		bb.and(qDict.typeCode.eq(dictType.getTypeCode()));
		// Blank code or name filters are skipped. Non-blank ones become LIKE patterns built by
		// BaseQueryUtils.like, and the conditions are combined with AND.
		if(StringUtils.isNotBlank(queryParam.getDictCode())){
			bb.and(qDict.dictCode.like(BaseQueryUtils.like(queryParam.getDictCode())));
		}
		if(StringUtils.isNotBlank(queryParam.getDictName())){
			bb.and(qDict.dictName.like(BaseQueryUtils.like(queryParam.getDictName())));
		}
		return QueryDslJpaBuilder.getBuilder(new JPAQueryFactory(em))
				.selectFrom(qDict).where(bb)
				.order(qDict.sortNo.asc())
				.fetchPage(pageInfo);
	}

	@Override
	public void save(SysDict dict) {
		if (dict == null) {
			throw new ProcessException("E_001", "保存数据字典失败，传入的数据字典为空");
		}
		// A missing sortNo defaults to 0. createUser is filled only when blank, so an existing
		// creator survives later saves. updateUser is always set to the current thread's user id,
		// so an id of 42 is stored as "42".
		if (dict.getSortNo() == null) {
			dict.setSortNo(0);
		}
		if (StringUtils.isBlank(dict.getCreateUser())) {
			dict.setCreateUser(KC.threadLocal.getUserId() + "");
		}
		dict.setUpdateUser(KC.threadLocal.getUserId() + "");
		rDict.save(dict);
	}

	@Override
	public void delById(Long dictId) {
		SysDict dict = getDict(dictId);
		if (dict == null) {
			throw new ProcessException("E_001", "该字典不存在");
		}
		// Entries whose isSysDict indicator is true are never deleted here.
		if (dict.getIsSysDict().getValue()) {
			throw new ProcessException("E_001", "删除字典失败，系统字典不能删除");
		}
		rDict.delete(dict);
	}

	@Override
	public void delByIds(List<Long> ids) {
		// A null or empty list is rejected. A single id reuses delById, so a missing entry raises
		// "not exists". Several ids are first checked in one query for any entry with isSysDict Y.
		// If none is found, all are removed by one bulk delete, where ids that match no row are
		// simply ignored.
		if (ids == null || ids.size() == 0) {
			throw new ProcessException("E_001", "删除数据字典失败，传入的数据字典为空");
		} else if (ids.size() == 1) {
			this.delById(ids.get(0));
		} else {
			List<SysDict> deledDict = new JPAQueryFactory(em).selectFrom(qDict)
				.where(qDict.isSysDict.eq(Indicator.Y).and(qDict.dictId.in(ids))).fetch();
			if (!deledDict.isEmpty()) {
				throw new ProcessException("E_001", "删除字典失败，系统字典不能删除");
			}
			new JPAQueryFactory(em).delete(qDict).where(qDict.dictId.in(ids)).execute();
		}
	}

	@Override
	public SysDict findDict(String typeCode, String dictCode) {
		// fetchOne returns null when nothing matches and throws if more than one row matches the
		// type and code pair.
		return new JPAQueryFactory(em).selectFrom(qDict).where(qDict.dictCode.eq(dictCode)
				.and(qDict.typeCode.eq(typeCode))).fetchOne();
	}
	
	/** 
	 * 获得按字典类型分组的代码名称映射
	 */
	@Override
	public Map<String, Map<String,String>> lordDictMappingMap(){
		// All entries, enabled or not, are grouped by typeCode into code-to-name maps. The plain
		// HashMaps do not keep the sortNo order of the query, and a repeated code within a type
		// keeps the last name read.
		List<SysDict> dictList = new JPAQueryFactory(em).selectFrom(qDict).orderBy(qDict.sortNo.asc())
				.fetch();
		Map<String, Map<String,String>> dictMap = new HashMap<>();
		for(SysDict dict : dictList){
			if(dictMap.containsKey(dict.getTypeCode())){//字典类型已存在，则直接填充map的值
				Map<String, String>  temp = dictMap.get(dict.getTypeCode());
				temp.put(dict.getDictCode(), dict.getDictName());
			}else{//字典类型不存在，则新建
				Map<String, String>  temp = new HashMap<>();
				temp.put(dict.getDictCode(), dict.getDictName());
				dictMap.put(dict.getTypeCode(),temp);
			}
		}
		return dictMap;
	}

	@Override
	public List<Tuple> loadSortedDictList() {
		// Each Tuple holds a SysDictType and a SysDict from the two query roots. Rows are ordered
		// by type sortNo, then entry sortNo, then type createTime.
		List<Tuple> list = new JPAQueryFactory(em).select(qDictType, qDict).from(qDictType, qDict)
				.where(qDict.typeCode.eq(qDictType.typeCode))
				.orderBy(qDictType.sortNo.asc())
				.orderBy(qDict.sortNo.asc())
				.orderBy(qDictType.createTime.asc())
				.fetch();
		logger.trace("loadSortedDictList list={}", list.size());
		return list;
	}

	@Override
	public List<SysDict> loadDictListByType(String typeCode) {
		// Unlike loadDictMapByType, there is no enable-status filter and no ordering, so disabled
		// entries are included in whatever order the database returns.
		return new JPAQueryFactory(em).select(qDict)
				.from(qDict).where(qDict.typeCode.eq(typeCode))
				.fetch();
	}
	
}
