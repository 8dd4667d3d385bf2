package com.landatix;

/**
 * 与 js Promise/A+ 模型对应的方法调用，使用此promise对象，认为调用js端方法时是异步的
 * 只需要实现 resolve 和 reject 方法即可
 */
public interface DHBPromise {

    void resolve(Object result);

    void reject(Exception e);
}
