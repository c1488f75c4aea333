package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class a {

    private static final String a = "FactoryPools";
    private static final int b = 20;

    private a() {
    }

    @NonNull
    public static <T extends f_2> Pools.Pool<T> d(int size, @NonNull d_2<T> factory) {
        // d and e differ only in the pool class passed in; both wrap the factory with the shared
        // do-nothing resetter.
        return a(new Pools.SimplePool<T>(size), factory);
    }

    @NonNull
    public static <T extends f_2> Pools.Pool<T> e(int size, @NonNull d_2<T> factory) {
        return a(new Pools.SynchronizedPool<T>(size), factory);
    }

    // 一个空的 初始化对象
    private static final g_2<Object> c = new g_2<Object>() {
        @Override public void a(@NonNull Object object) {
            // Do nothing.
        }
    };

    @NonNull private static <T extends f_2> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory) {
        return b(pool, factory, c());
    }

    @NonNull private static <T> Pools.Pool<T> b(@NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory, @NonNull g_2<T> resetter) {
        return new e_2<T>(
                pool,
                factory,
                resetter
        );
    }

    @NonNull
    @SuppressWarnings("unchecked")
    private static <T> g_2<T> c() {
        // The shared resetter never reads its argument, so one instance can be cast to serve any
        // T.
        return (g_2<T>) c;
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> f() {
        // The default pool size is b, which is 20.
        return g(b);
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> g(int size) {
        return b(
                new Pools.SynchronizedPool<List<T>>(size),
                new d_2<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> a() {
                        return new ArrayList<>();
                    }
                },
                new g_2<List<T>>() {
                    @Override
                    public void a(@NonNull List<T> list) {
                        // Lists are emptied on release, so an acquired list is always empty,
                        // whether it is new or reused.
                        list.clear();
                    }
                });
    }

    /**
     * Wraps a pool. When the pool has nothing, the factory makes an object, and every release runs
     * the resetter before the object is offered back.
     */
    private static final class e_2<T> implements Pools.Pool<T> {
        private final d_2<T> a;
        private final g_2<T> b;
        private final Pools.Pool<T> c;

        e_2(@NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory, @NonNull g_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override public T acquire() {
            T result = c.acquire();
            // A null from the pool makes the factory create an object; that object enters the pool
            // only when it is released.
            if (result == null) {
                // 创建一个
                result = a.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    String message = "Created new " + result.getClass();
                }
            }
            // Objects implementing f_2 get b().b(false) when handed out and b(true) when released,
            // so the two calls pair up.
            if (result instanceof f_2) {
                ((f_2) result).b().setRecycled(false);
            }

            return result;
        }

        @Override public boolean release(@NonNull T instance) {
            if (instance instanceof f_2) {
                ((f_2) instance).b().setRecycled(true);
            }
            // The reset happens before the pool sees the object, even if the pool then refuses it;
            // the pool's answer is returned unchanged.
            b.a(instance);
            return c.release(instance);
        }
    }

    public interface g_2<T> {
        void a(@NonNull T object);
    }

    public interface f_2 {
        @NonNull StateVerifier b();
    }

    public interface d_2<T> {
        T a(); // 创建一个新的
    }
}
