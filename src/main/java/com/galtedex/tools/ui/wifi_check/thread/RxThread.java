/*
 * Wraps RxJava scheduling so that a task's OnSubscribe runs on a background thread, either the io
 * scheduler or this instance's own five-thread pool, while subscriber callbacks run on the Android
 * main thread. Every instance method except the static createAsyncTask adds its Subscription to
 * one CompositeSubscription, so a single uninit call cancels them all. The single-argument
 * variants also call onStart on the task's handler when the task is a BaseRxOnSubscribe whose
 * handler is a VideoEncryHandler.
 */
package com.galtedex.tools.ui.wifi_check.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * RxJava线程创建封装类
 */
public class RxThread implements IThread {

    /**
     * 固定大小为5的线程池
     */
    Executor executor = Executors.newFixedThreadPool(5);

    /**
     * 订阅Subscription集合类
     */
    CompositeSubscription compositeSubscription;

    public RxThread() {
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * 线程池来创建异步线程
     * 
     * @param f 接口回调方法
     * @return 订阅对象，可以取消订阅任务
     */
    @Override
    public Subscription createThreadWithThreadPool(Observable.OnSubscribe f) {
        // Subscribing happens before onStart, so the pooled task may already be running, or even
        // finished, when onStart runs on the caller's thread; onTerminateDetach drops the
        // references between the ends of the chain once it ends or is unsubscribed.
        Subscription subscription = Observable.create(f).subscribeOn(Schedulers.from(executor)).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe();
        if (f != null && f instanceof BaseRxOnSubscribe) {
            BaseRxOnSubscribe base = (BaseRxOnSubscribe) f;
            if (base.getHander() != null && base.getHander() instanceof VideoEncryHandler) {
                ((VideoEncryHandler) base.getHander()).onStart();
            }
        }
        compositeSubscription.add(subscription);
        return subscription;
    }

    /**
     * 创建异步线程
     * 
     * @param f 接口回调方法
     * @return 订阅对象，可以取消订阅任务
     */
    @Override
    public Subscription createThread(Observable.OnSubscribe f) {
        // Same steps as the pooled variant but on Schedulers.io() and without onTerminateDetach;
        // subscribe() attaches no observer, so results reach the caller only through what the
        // OnSubscribe itself does, such as sending Handler messages.
        Subscription subscription = Observable.create(f).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        if (f != null && f instanceof BaseRxOnSubscribe) {
            BaseRxOnSubscribe base = (BaseRxOnSubscribe) f;
            if (base.getHander() != null) {
                Object object = base.getHander();
                if (object != null && object instanceof VideoEncryHandler) {
                    ((VideoEncryHandler) object).onStart();
                }
            }
        }
        compositeSubscription.add(subscription);
        return subscription;
    }

    /**
     * 创建异步线程
     * 
     * @param subscriber 主线程返回数据订阅者
     * @param ob 可观察者对象
     * @return 订阅对象，可以取消订阅任务
     */
    @Override
    public Subscription createThread(Subscriber subscriber, Observable ob) {
        // The caller supplies the whole Observable; only the thread switching and the tracking are
        // added here.
        Subscription subscription = ob.subscribeOn(Schedulers.io()).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        compositeSubscription.add(subscription);
        return subscription;
    }

    /**
     * 线程池创建的异步任务
     * 
     * @param subscriber 主线程返回数据订阅者
     * @param f 接口回调实现类
     * @return 订阅对象，可以取消订阅任务
     */
    public Subscription createThreadWithThreadPool(Subscriber subscriber, Observable.OnSubscribe f) {
        Subscription subscription = Observable.create(f).subscribeOn(Schedulers.from(executor)).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        compositeSubscription.add(subscription);
        return subscription;
    }

    /**
     * 线程池创建的异步任务
     * 
     * @param action1 主线程返回数据订阅者
     * @param f 接口回调实现类
     * @return 订阅对象，可以取消订阅任务
     */
    public Subscription createThreadWithThreadPool(Action1 action1, Observable.OnSubscribe f) {
        Subscription subscription = Observable.create(f).subscribeOn(Schedulers.from(executor)).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(action1);
        compositeSubscription.add(subscription);
        return subscription;
    }

    /**
     * 创建异步任务
     * 
     * @param subscriber 主线程返回数据订阅者
     * @param f 接口回调实现类
     * @return 订阅对象，可以取消订阅任务
     */
    @Override
    public Subscription createThread(Subscriber subscriber, Observable.OnSubscribe f) {
        Subscription subscription = Observable.create(f).subscribeOn(Schedulers.io()).onTerminateDetach().observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        compositeSubscription.add(subscription);
        return subscription;
    }

    /**
     * Lets a Subscription made elsewhere be registered so that uninit cancels it too.
     */
    public void addSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    /**
     * 创建异步任务
     * 
     * @param subscriber 主线程返回数据订阅者
     * @param f 接口回调实现类
     * @return 订阅对象，可以取消订阅任务
     */
    public static <T> Subscription createAsyncTask(Subscriber subscriber, Observable.OnSubscribe<T> f) {
        // Static and untracked: no CompositeSubscription holds the result, so uninit never cancels
        // it and the caller must keep the returned Subscription and unsubscribe it.
        return Observable.create(f).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 退出时取消所有订阅事件
     */
    @Override
    public void uninit() {
        // The isUnsubscribed check makes repeated calls do nothing; once the composite is
        // unsubscribed, any Subscription added to it later is unsubscribed as soon as it is added.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }
}
