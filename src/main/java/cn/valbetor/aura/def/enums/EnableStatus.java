/*
 * Two-value enable status: E marks enabled and D marks disabled.
 */
package cn.valbetor.aura.def.enums;

import cn.valbetor.common.annotation.enums.EnumInfo;

/**
 * 启用状态
 */

@EnumInfo( {"E|启用",
            "D|停用"})
public enum EnableStatus {
	E,
	D;
}
