package com.google.android.gms.c;

/**
 * Stand-in under the short name the app calls: a task's completion listener (onComplete).
 */
public interface a_2<T> {
    void a(e_2<T> task);
}
