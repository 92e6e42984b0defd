/*
 * Stand-in for the maker's common library, which no registry serves: written from its callers.
 */
package cn.valbetor.common.annotation.enums;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 枚举的代码与名称，每项写作"代码|名称"，按枚举声明顺序
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EnumInfo {

    String[] value();

}
