package com.zenrotor.mall.utils;

import java.util.Collection;

public class EmptyUtils {

    /** null, an empty text and an empty collection are empty. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        return obj instanceof Collection && ((Collection<?>) obj).isEmpty();
    }
}
