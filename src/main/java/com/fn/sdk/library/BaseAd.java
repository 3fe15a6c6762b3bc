package com.fn.sdk.library;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Base of the channel adapters. Channel SDK classes are looked up by name at run time, so a
 * missing SDK shows as ClassNotFoundException; results go to the worker set as reporter.
 */
public abstract class BaseAd<T extends BaseAd<T>> {

    public Worker reporter;

    @SuppressWarnings("unchecked")
    public T withReporter(Worker reporter) {
        this.reporter = reporter;
        return (T) this;
    }

    public Constructor<?> findConstructor(String className, Class<?>... parameterTypes)
            throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).getConstructor(parameterTypes);
    }

    public Method findMethod(String className, String methodName, Class<?>... parameterTypes)
            throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).getMethod(methodName, parameterTypes);
    }
}
