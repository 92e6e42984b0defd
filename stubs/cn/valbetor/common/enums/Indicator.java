/*
 * Stand-in for the maker's common library, which no registry serves: written from its callers.
 */
package cn.valbetor.common.enums;

/**
 * 是否标识
 */
public enum Indicator {
    Y(true),
    N(false);

    private final boolean value;

    Indicator(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
