package cn.valbetor.aura.infrastructure.server.repos;

import cn.valbetor.aura.infrastructure.shared.model.SysDict;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 数据字典仓储
 */
public interface RSysDict extends JpaRepository<SysDict, Long> {

}
