package cn.valbetor.aura.infrastructure.server.repos;

import cn.valbetor.aura.infrastructure.shared.model.SysDictType;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 数据字典类型仓储
 */
public interface RSysDictType extends JpaRepository<SysDictType, String> {

}
