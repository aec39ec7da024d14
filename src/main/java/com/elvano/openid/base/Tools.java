/*
 * Reflection helpers for optional modules. classLoading looks a class up by name, and the invoke
 * wrappers call a named method on it with a context and either a callback or two flags. Each step
 * returns null instead of throwing, so callers must treat null as a module that is missing or a
 * call that failed.
 */
package com.elvano.openid.base;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 反射工具：可选模块的类不存在或调用失败时一律返回 null
 */
class Tools {

    static Class<?> classLoading(String className) {
        try {
            // Catching Throwable also covers NoClassDefFoundError and errors thrown by the class's
            // static initialiser.
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    static Object invokeOaid(Class<?> clazz, Context context, String method, Object callback) {
        return invoke(clazz, method, context, callback);
    }

    static Object invokeElvanoId(Class<?> clazz, Context context, boolean isSdcFailed, boolean flag, String method) {
        return invoke(clazz, method, context, isSdcFailed, flag);
    }

    /**
     * 调用名为 method、参数个数相符的方法：静态方法直接调用，实例方法在 getInstance() 上调用
     */
    private static Object invoke(Class<?> clazz, String method, Object... args) {
        if (clazz == null) {
            return null;
        }
        try {
            for (Method m : clazz.getMethods()) {
                // Matches by name and argument count only, taking the first match getMethods
                // yields, which includes inherited public methods. An argument type mismatch makes
                // invoke throw, and that is caught below.
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    // An instance method needs a public static no-argument getInstance; if there
                    // is none, getMethod throws and the result is null.
                    Object target = Modifier.isStatic(m.getModifiers()) ? null : clazz.getMethod("getInstance").invoke(null);
                    // The boolean flags are boxed into args and unboxed by Method.invoke; a void
                    // method gives null.
                    return m.invoke(target, args);
                }
            }
        } catch (Throwable e) {
            return null;
        }
        return null;
    }

    /**
     * 是否有 support 库的 ActivityCompat.requestPermissions
     */
    static boolean hasRequestMethod() {
        try {
            // Looks up the exact signature (Activity, String[], int); any failure, including a
            // missing class, gives false.
            Class.forName("android.support.v4.app.ActivityCompat").getMethod("requestPermissions", Activity.class, String[].class, int.class);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
