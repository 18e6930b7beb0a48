// Stand-in for jaydenxiao CommonLibrary (TUtil): creates an instance of a generic superclass type argument.
package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class TypeArgs {
    private TypeArgs() {
    }

    /** Returns a new instance of type argument i of the generic superclass of o, or null when raw. */
    @SuppressWarnings("unchecked")
    static <T> T newInstance(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (i >= args.length || !(args[i] instanceof Class)) {
            return null;
        }
        try {
            return (T) ((Class<?>) args[i]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
