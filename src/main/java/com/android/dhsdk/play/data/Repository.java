/*
 * Ordered storage whose add, remove and indexOf methods return list positions, so callers can
 * report where an item sits.
 */
package com.android.dhsdk.play.data;

import java.util.List;

public interface Repository<T> {
    void addAll(List<T> dataList);

    int add(T data);

    void add(int pos, T data);

    void appendAll(List<T> dataList);

    int remove(T data);

    void remove(int pos);

    void removeAll();

    void removeAll(List<T> dataList);

    void replace(int pos, T data);

    List<T> getAll();

    T get(int pos);

    int indexOf(T data);

    boolean move(int fromPos, int desPos);

    boolean swap(int pos1, int pos2);
}
