package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    public static class ReflectException extends Exception {

        public ReflectException(String msg) {
            super(msg);
        }
    }

    /**
     * 获取方法
     *
     * @param sourceClass  待查方法所在Class
     * @param methodName   方法名
     * @param isPublic     是否公有
     * @param paramsTypes  参数类型
     * @return             方法
     */
    public static Method getMethod(Class sourceClass, String methodName, boolean isPublic, Class... paramsTypes) {
        if (sourceClass == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        try {
            return isPublic ? sourceClass.getMethod(methodName, paramsTypes) : sourceClass.getDeclaredMethod(methodName, paramsTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取方法
     *
     * @param sourceClass  待查方法所在Class
     * @param methodName   方法名
     * @param paramsType   方法参数类型
     * @return             方法
     */
    public static Method getMethod(Class sourceClass, String methodName, Class... paramsType) {
        return getMethod(sourceClass, methodName, true, paramsType);
    }

    /**
     * 根据类名寻找Class
     *
     * @param className 类名
     * @return          Class
     */
    public static Class forName(String className) {
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger2.log(e.toString(), new Object[0]);
        }
        return clazz;
    }

    /**
     * 创建Class实例
     *
     * @param clazz       Class
     * @return            Class的实例
     */
    public static Object newInstance(Class clazz) {
        if (clazz != null) {
            try {
                return clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 方法调用
     * @param instance           实例
     * @param method             方法
     * @param isAccessible       为true时直接调用，否则先设为可访问
     * @param parameters         参数
     * @return                   执行结果
     */
    public static Object invokeMethod(Object instance, Method method, boolean isAccessible, Object... parameters) {
        if (instance == null || method == null) {
            return null;
        }
        try {
            /* only if method has not been set accessible yet */
            if (!isAccessible && !method.isAccessible()) {
                method.setAccessible(true);
            }
            return method.invoke(instance, parameters);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 方法调用
     *
     * @param instance    实例
     * @param method      方法
     * @param parameters  参数
     * @return            执行结果
     */
    public static Object invokeMethod(Object instance, Method method, Object... parameters) {
        return invokeMethod(instance, method, true, parameters);
    }

    /**
     * 获取公共字段
     *
     * @param sourceClass  待查字段所在Class
     * @param fieldName    字段名
     * @return             字段
     */
    public static Field getField(Class sourceClass, String fieldName) {
        return getField(sourceClass, fieldName, true);
    }

    /**
     * 获取字段
     *
     * @param sourceClass  待查字段所在Class
     * @param fieldName    字段名
     * @param isPublic     是否公有
     * @return             字段
     */
    public static Field getField(Class sourceClass, String fieldName, boolean isPublic) {
        if (sourceClass == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        try {
            return isPublic ? sourceClass.getField(fieldName) : sourceClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 注入字段
     *
     * @param field         字段
     * @param instance      实例
     * @param value         值
     * @return              是否注入成功
     */
    public static boolean setFieldValue(Field field, Object instance, Object value) {
        return setFieldValue(field, instance, true, value);
    }

    /**
     * 注入字段
     *
     * @param field         字段
     * @param instance      实例
     * @param isAccessible  为true时直接注入，否则先设为可访问
     * @param value         值
     * @return              是否注入成功
     */
    public static boolean setFieldValue(Field field, Object instance, boolean isAccessible, Object value) {
        if (field == null || instance == null) {
            return false;
        }
        try {
            if (!isAccessible && !field.isAccessible()) {
                field.setAccessible(true);
            }
            field.set(instance, value);
            return true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * set字段值
     *
     * @param sourceClass  待查字段所在Class
     * @param fieldName    字段名
     * @param instance     实例
     * @param isPublic     是否公有
     * @param value        值
     * @return             是否注入成功
     * @throws ReflectException 反射异常
     */
    public static boolean setFieldValue(Class sourceClass, String fieldName, Object instance, boolean isPublic, Object value) throws ReflectException {
        Field field = getField(sourceClass, fieldName, isPublic);
        if (field == null) {
            throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 80));
        }
        if (!setFieldValue(field, instance, isPublic, value)) {
            throw new ReflectException(Base64DecryptUtils.decrypt(new byte[]{}, 2));
        }
        return true;
    }
}
