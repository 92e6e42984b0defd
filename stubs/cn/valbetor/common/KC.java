/*
 * Stand-in for the maker's common library, which no registry serves: written from its callers.
 */
package cn.valbetor.common;

import cn.valbetor.common.annotation.enums.EnumInfo;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共工具入口
 */
public class KC {

    /**
     * 当前线程的用户，由宿主的登录设置
     */
    public static final UserThreadLocal threadLocal = new UserThreadLocal();

    public static class UserThreadLocal {

        private final ThreadLocal<Long> userId = new ThreadLocal<Long>();

        public Long getUserId() {
            return userId.get();
        }

        public void setUserId(Long id) {
            userId.set(id);
        }
    }

    /**
     * 枚举工具：读取@EnumInfo的代码与名称
     */
    public static class Enum {

        public static <T> Map<String, String> getInfo(Class<T> enumClass) {
            return getInfo(enumClass, (List<String>) null);
        }

        /**
         * 只保留filter中列出的代码
         */
        public static <T> Map<String, String> getInfo(Class<T> enumClass, String[] filter) {
            return getInfo(enumClass, Arrays.asList(filter));
        }

        private static <T> Map<String, String> getInfo(Class<T> enumClass, List<String> codes) {
            Map<String, String> map = new LinkedHashMap<String, String>();
            for (String info : enumClass.getAnnotation(EnumInfo.class).value()) {
                String[] codeName = info.split("\\|", 2);
                if (codes == null || codes.contains(codeName[0])) {
                    map.put(codeName[0], codeName[1]);
                }
            }
            return map;
        }
    }
}
