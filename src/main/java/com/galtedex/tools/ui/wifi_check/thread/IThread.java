package com.galtedex.tools.ui.wifi_check.thread;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 用于创建异步线程的接口类
 * 
 * @param <T> 返回数据类型
 */
public interface IThread<T> {

    /**
     * 创建一个异步任务，并返回订阅对象<br/>
     * 
     * 按照RxJava订阅顺序，先订阅者OnSubscribe先订阅事件并执行，之后再将事件传给Subscriber<br/>
     * 
     * 使用本方法只需要实现OnSubscribe中的call方法即可
     * 
     * @param f 接口回调实现类
     * @return Subcription 异步任务订阅器,可以用于取消该异步任务
     */
    Subscription createThread(Observable.OnSubscribe<T> f);

    /**
     * 创建一个异步任务，并返回订阅对象<br/>
     * 
     * 按照RxJava订阅顺序，先订阅者OnSubscribe先订阅事件并执行，之后再将事件传给Subscriber<br/>
     * 
     * 使用本方法需要实现OnSubscribe中的call方法，且Subscriber中的两个方法必须实现
     * 
     * @param subscriber 订阅者
     * @param f 接口回调实现类
     * @return Subcription 异步任务订阅器,可以用于取消该异步任务
     */
    Subscription createThread(Subscriber<T> subscriber, Observable.OnSubscribe<T> f);

    /**
     * 创建一个异步任务，并返回订阅对象<br/>
     * 
     * 按照RxJava订阅顺序，先订阅者OnSubscribe先订阅事件并执行，之后再将事件传给Subscriber<br/>
     * 
     * 使用本方法需要实现OnSubscribe中的call方法，且Subscriber中的两个方法必须实现
     * 
     * @param subscriber 订阅者
     * @param ob 可观察者对象
     * @return Subcription 异步任务订阅器,可以用于取消该异步任务
     */
    Subscription createThread(Subscriber<T> subscriber, Observable<T> ob);

    /**
     * 线程池创建的异步任务，<br/>
     * 
     * 按照RxJava订阅顺序，先订阅者OnSubscribe先订阅事件并执行，之后再将事件传给Subscriber<br/>
     * 
     * 使用本方法只需要实现OnSubscribe中的call方法即可
     * 
     * @param f 接口回调实现类
     * @return Subcription 异步任务订阅器,可以用于取消该异步任务
     */
    Subscription createThreadWithThreadPool(Observable.OnSubscribe<T> f);

    /**
     * 退出时调用方法，包括Fragment，Activity的退出，将会取消所有正在订阅事件的线程
     */
    void uninit();
}
