/*
 * Wraps Java reflection lookups and calls so that failures come back as null or a log line instead
 * of checked exceptions. Fields and methods are looked up and made accessible, and the returned
 * handles are then passed into getValue, setValue and invokeMethod.
 */
package com.app.montessori.customClasses.fonts;

import android.annotation.TargetApi;
import android.os.Build;

import com.app.montessori.utils.Loggers;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectionUtils {
    private static final String TAG = ReflectionUtils.class.getSimpleName();

    /**
     * Identify fields using reflection
     */
    /* package */static Field getField(Class clazz, String fieldName) {
        Field result = null;
        try {
            // getDeclaredField searches only this class, not its superclasses, and a missing field
            // yields null.
            result = clazz.getDeclaredField(fieldName);
            result.setAccessible(true);
            return result;
        } catch (NoSuchFieldException e) {
        }
        return result;
    }

    /* package */static Object getValue(final Field cachedField, final Object instance) {
        Object result = null;
        try {
            // Null is returned both for a null field value and for an access failure, so callers
            // cannot tell the two apart.
            result = cachedField.get(instance);
        } catch (IllegalAccessException e) {
        }
        return result;
    }

    /* package */static void setValue(final Field cachedField, final Object instance, final Object value) {
        try {
            cachedField.set(instance, value);
        } catch (IllegalAccessException e) {
        }
    }

    /* package */static Method getMethod(Class clazz, String methodName) {
        // getMethods lists only public methods, inherited ones included. The first one whose name
        // matches is returned whatever its parameter types, so overloads are not told apart.
        Method[] methods = clazz.getMethods();

        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                method.setAccessible(true);
                return method;
            }
        }

        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    /* package */static void invokeMethod(final Object target, final Method method, final Object... args) {
        if (method != null) {
            try {
                // The method's return value is discarded, and an IllegalArgumentException from
                // mismatched arguments is not caught.
                method.invoke(target, args);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Loggers.D(TAG, "Can't invoke method using reflection", e.getMessage());
            }
        }
    }
}
