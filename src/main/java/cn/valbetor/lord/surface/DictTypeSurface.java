/*
 * Manages dictionary types: lookup by code, filtered paged search, saving with audit users, single
 * and batch deletion, and lists or maps of types. Reads and bulk deletes build a new QueryDSL
 * query on the injected EntityManager for each call, sharing the query roots held in fields, while
 * single reads, saves and single deletes go through the repository. Class-level @Transactional
 * runs each public method in one transaction, so a thrown ProcessException leaves nothing
 * half-deleted.
 */
package cn.valbetor.lord.surface;

import cn.valbetor.aura.def.enums.EnableStatus;
import cn.valbetor.aura.infrastructure.server.repos.RSysDictType;
import cn.valbetor.aura.infrastructure.shared.model.QSysDict;
import cn.valbetor.aura.infrastructure.shared.model.QSysDictType;
import cn.valbetor.aura.infrastructure.shared.model.SysDictType;
import cn.valbetor.common.KC;
import cn.valbetor.common.enums.Indicator;
import cn.valbetor.common.exception.ProcessException;
import cn.valbetor.dbs.BaseQueryUtils;
import cn.valbetor.dbs.PageInfo;
import cn.valbetor.dbs.querydsl.QueryDslJpaBuilder;
import cn.valbetor.lord.surface.api.sys.IDictTypeSurface;
import cn.valbetor.lord.surface.api.sys.protocol.DictTypeQueryReq;

import com.google.common.collect.Maps;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.Tuple;
import com.querydsl.jpa.impl.JPAQueryFactory;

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
public class DictTypeSurface implements IDictTypeSurface {

	private Logger logger = LoggerFactory.getLogger(getClass());

	@Autowired
	private RSysDictType rDictType;

	@PersistenceContext
	private EntityManager em;
	
	/**
	 * Shared by every query method; they only describe entity paths and hold no per-call state.
	 */
	QSysDictType qDictType = QSysDictType.sysDictType;
	QSysDict     qDict     = QSysDict.sysDict;


	@Override
	public SysDictType findDictType(String typeCode) {
		return rDictType.findOne(typeCode);
	}
	
	
	@Override
	public PageInfo<SysDictType> findDictTypePaging(DictTypeQueryReq queryParam, PageInfo<SysDictType> pageInfo) {
		BooleanBuilder bb = new BooleanBuilder();
		// Seeds the builder so the where clause is never empty when both filters are blank, in
		// which case every type matches.
		bb.and(qDictType.isNotNull());
		if(StringUtils.isNotBlank(queryParam.getTypeCode())){
			bb.and(qDictType.typeCode.like(BaseQueryUtils.like(queryParam.getTypeCode())));
		}
		if(StringUtils.isNotBlank(queryParam.getTypeName())){
			bb.and(qDictType.typeName.like(BaseQueryUtils.like(queryParam.getTypeName())));
		}
		// Results are ordered by sortNo ascending before pageInfo selects the page.
		return QueryDslJpaBuilder.getBuilder(new JPAQueryFactory(em))
				.selectFrom(qDictType)
				.where(bb)
				.order(qDictType.sortNo.asc())
				.fetchPage(pageInfo);
	}

	@Override
	public void save(SysDictType dictType) {
		if (dictType == null) {
			throw new ProcessException("保存数据字典类型失败，传入数据字典类型为空");
		}
		// A missing sort number becomes 0, so the type sorts ahead of any positive sortNo.
		if(dictType.getSortNo() == null){
			dictType.setSortNo(0);
		}
		// An existing creator is kept, so re-saving a loaded record preserves who created it,
		// while the update user is always the current thread's user.
		if(StringUtils.isBlank(dictType.getCreateUser())){
			dictType.setCreateUser(KC.threadLocal.getUserId() + "");
		}
		//设置更新人
		dictType.setUpdateUser(KC.threadLocal.getUserId() + "");
		
		rDictType.save(dictType);
	}

	@Override
	public void delByIds(List<String> typeCodes) {
		if (typeCodes == null || typeCodes.size() == 0) {
			throw new ProcessException("删除字典类型失败，传入数据字典类型为空");
		}

		// 只剩一个删除的时，走单删除方法
		if (typeCodes.size() == 1) {
			this.delById(typeCodes.get(0));
		} else {
			//如果是系统字典则不能删除
			List<SysDictType> dictTypes = new JPAQueryFactory(em).selectFrom(qDictType)
			.where(qDictType.isSysDict.eq(Indicator.Y),qDictType.typeCode.in(typeCodes)).fetch();
			// One system type among the codes refuses the whole batch, so nothing is deleted.
			if(!dictTypes.isEmpty()){
				throw new ProcessException("删除字典类型失败，系统字典不能删除");
			}
			//如果是字典条目不为空，则不能删除
			long dictListSize = new JPAQueryFactory(em).selectFrom(qDict)
					.where(qDict.typeCode.in(typeCodes)).fetchCount();
			// Counts entries across all given codes; any entry under any code blocks the batch.
			if(dictListSize != 0){
				throw new ProcessException("删除字典类型失败，该字典类型下存在字典");
			}
			// Bulk delete goes straight to the database rather than through the repository.
			new JPAQueryFactory(em).delete(qDictType).where(qDictType.typeCode.in(typeCodes)).execute();
		}
	}

	@Override
	public void delById(String typeCode) {
		SysDictType dictType = this.findDictType(typeCode);
		if(dictType == null){
			throw new ProcessException("该字典类型已被删除");
		}
		// A true indicator value marks a system type, matching the Indicator.Y check used for
		// batches.
		if(dictType.getIsSysDict().getValue()){
			throw new ProcessException("删除字典类型失败，系统字典不能删除");
		}
		//如果是字典条目不为空，则不能删除
		if(new JPAQueryFactory(em).selectFrom(qDict).where(qDict.typeCode.eq(typeCode)).fetchCount() != 0){
			throw new ProcessException("删除字典类型失败，该字典类型下存在字典");
		}
		rDictType.delete(dictType);
	}

	@Override
	public Map<String, String> loadAllDictTypeMap() {
		List<Tuple> list = new JPAQueryFactory(em).selectDistinct(qDictType.typeCode, qDictType.typeName)
				.from(qDictType)
				.where(qDictType.enableStatus.eq(EnableStatus.E))
				.orderBy(qDictType.sortNo.asc())
				.fetch();
		
		logger.trace("loadDictMapByType list={}", list.size());
		
		// The linked map keeps the sortNo order of the query; a code appearing twice keeps its
		// last name.
		Map<String, String> map = Maps.newLinkedHashMap();
		for (Tuple tuple : list) {
			map.put(tuple.get(qDictType.typeCode), tuple.get(qDictType.typeName));
		}
		
		return map;
	}

	@Override
	public List<SysDictType> loadDictTypeList() {
		
		// Loads every type whatever its enable status, with createTime breaking sortNo ties.
		List<SysDictType> list = new JPAQueryFactory(em).selectFrom(qDictType)
				.orderBy(qDictType.sortNo.asc())
				.orderBy(qDictType.createTime.asc())
				.fetch();
		
		logger.trace("loadDictTypeList list={}", list.size());
		
		return list;
   }
}
