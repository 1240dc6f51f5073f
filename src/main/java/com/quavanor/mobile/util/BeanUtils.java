/*
 * Reflection helpers for beans: reading an id through a public getId() or a public id field,
 * calling public methods with zero or one argument, chaining no-argument calls, and reading or
 * writing fields declared on the object's own class. The invokeMethod overloads all end in the
 * four-argument form, and invokeMethodContinuously feeds each result into the next call. Lookup
 * and invocation failures print a stack trace and yield -1 or null, except in the field get and
 * set methods, which rethrow them as RuntimeException.
 */
package com.quavanor.mobile.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 提供对bean的一些反射操作方法
 */
public class BeanUtils {

    /**
     * 如果固定都有id字段，可以取一个bean的id字段值
     *
     * @param bean
     * @return id的long值, -1 表示获取失败
     */
    public static long getId(Object bean){
        long id = -1;
        // The getter is tried first. If it is missing, returns a non-Long value such as an
        // Integer, or returns null, the cast or unboxing throws and the public id field is read
        // instead.
        try {
            Method method = bean.getClass().getMethod("getId");
            id  = (Long) method.invoke(bean);
        } catch (Exception e) {
            // When both lookups fail, only the getter's exception is printed; a null bean fails
            // both and also ends at -1.
            try {
                Field field = bean.getClass().getField("id");
                id = field.getLong(bean);
            } catch (Exception e1) {
                e.printStackTrace();
            }
         }
        return id;
    }

    /**
     * invoke method continuously
     * @param obj
     * @param names
     * @param <T>
     * @return
     *  Result
     */
    public static <T> T invokeMethodContinuously(Object obj, String...names) {
        Object returnObj = obj;
        // Each name is a no-argument method called on the previous result, so names "getA", "getB"
        // give obj.getA().getB(). Once a step yields null, every later step yields null, and an
        // empty names array returns obj itself.
        for (String name : names) {
            returnObj = invokeMethod(returnObj, name);
        }

        return (T)returnObj;
    }

    /**
     * 无参数方法一些工具方法
     * @param obj
     * @param methodName
     * @param <T>
     * @return
     *  返回方法的执行结果
     */
    public static <T> T invokeMethod(Object obj, String methodName) {
        return invokeMethod(obj, methodName, null);
    }
    
    
    

    /**
     * 使用指定的参数值，执行方法的方法
     *
     * @param obj         执行的对象
     * @param methodName  方法名称
     * @param methodArg
     * @param <T>
     * @return
     *  返回方法的执行结果
     */
    public static <T> T invokeMethod(Object obj, String methodName, Object methodArg) {
        return invokeMethod(obj, methodName, methodArg, null);
    }


    /**
     * 使用指定的参数值，执行方法的方法
     *
     * @param obj           执行的对象
     * @param methodName    方法名称
     * @param methodArg
     * @param methodArgClazz 方法参数的类型,主要用于有继承关系的参数类型的方法
     * @param <T>
     * @return
     *    返回方法的执行结果
     */
    public static <T> T invokeMethod(Object obj, String methodName, Object methodArg, Class methodArgClazz) {
        Object result = null;
        if (obj != null && StringUtils.hasText(methodName)) {
            try {
                if (methodArg != null) {
                    Method method;
                    // getMethod needs an exact public parameter type, so a method taking a
                    // supertype, an interface or a primitive (int rather than Integer) is found
                    // only when methodArgClazz names that type.
                    Class argClazz =  methodArgClazz == null ?  methodArg.getClass() : methodArgClazz;
                    method = obj.getClass().getMethod(methodName, argClazz);
                    result = method.invoke(obj, methodArg);
                } else {
                    result = obj.getClass().getMethod(methodName).invoke(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (T)result;
    }


    /**
     * 使用反射来获取对象中一个字段所对应的值
     * @param object
     * @param fieldName
     * @param <T>
     * @return
     *   注意：如果根据字段名找不到字段，会导致运行时异常
     */
    public static <T> T getFieldObject(Object object, String fieldName) {
        Object filedObj = null;
        try {
            Class clazz = object.getClass();
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones; setAccessible lets private fields be read.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            filedObj = field.get(object);

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        return (T)filedObj;
    }


    public static void setFieldObject(Object object, String fieldName, Object value) {
        try {
            Class clazz = object.getClass();
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static Field getField(Class clazz, String name) {
        Field field = null;
        try {
            field = clazz.getField(name);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return field;
    }
}
