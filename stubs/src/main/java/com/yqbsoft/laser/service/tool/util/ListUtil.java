package com.yqbsoft.laser.service.tool.util;

import java.util.Collection;

import org.springframework.util.CollectionUtils;

/**
 * Stand-in for the maker's framework: empty checks on lists.
 */
public class ListUtil {
    public static boolean isEmpty(Collection<?> list) {
        return CollectionUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
