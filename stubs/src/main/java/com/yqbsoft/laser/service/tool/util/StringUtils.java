package com.yqbsoft.laser.service.tool.util;

/**
 * Stand-in for the maker's framework: blank checks on strings and other values.
 */
public class StringUtils {
    public static boolean isBlank(Object value) {
        return null == value || !org.springframework.util.StringUtils.hasText(value.toString());
    }
}
