/*
 * Object pooling on top of androidx Pools. FactoryPool serves instances from a thread-safe
 * SynchronizedPool and builds a new one with its Factory when the pool is empty. Each returned
 * instance passes through a Resetter before it is pooled again. Instances that implement Poolable
 * also get their pool state's a flag cleared on acquire and set on release. create() builds such a
 * pool with the no-op resetter.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    /**
     * Used by create(); released objects keep whatever state their last user left.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public final void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * 做一个初始化最大池化对象的数量的对象创建方法帮助方法
     */
    @NonNull
    public static FactoryPool create(int size, @NonNull Factory factory){
        // size caps how many released instances are kept, not how many can exist, and must be
        // positive or SynchronizedPool throws.
        return new FactoryPool<>(new Pools.SynchronizedPool<>(size),factory,NO_OP_RESETTER);
    }


    /**
     * FactoryPools 对象池创建的工厂类
     * @param <T> 泛型
     */
    public interface Factory<T> {
        /**
         * @return FactoryPools 对象池创建的时候需要的对象
         */
        T create();
    }


    public interface Resetter<T> {

        void reset(@NonNull T resource);
    }



    /**
     * 包裹目标
     * 做包裹目标的对象表明可以统一Pool的状态
     */
     public interface Poolable {

        @NonNull
        m0.d_2.a_2 getPoolState();
    }



    /**
     * 工厂模式类的封装，封装的逻辑是：
     * 当对象池申请的时候自动创建一个Factory创建的对象；
     * 当前对象池对象回收的时候到Resetter统一处理
     * @param <T>
     */
    public static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final androidx.core.util.Pools.Pool<T> pool;

        public FactoryPool(
                @NonNull Pools.SynchronizedPool<T> pool,
                @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T acquire() {
            T result = pool.acquire();
            // An empty pool yields null, so the factory builds a fresh instance; it must not
            // return null, or getClass below throws when verbose logging is on.
            if (result == null) {
                result = factory.create();
                // Checking isLoggable first avoids building the message when verbose logging is
                // off.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) result).getPoolState().a = false;
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final boolean release(@NonNull T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) instance).getPoolState().a = true;
            }
            // The resetter runs before the instance re-enters the pool, so the next acquire gets a
            // reset object.
            resetter.reset(instance);
            // Returns false when the pool is already full and the instance is dropped, after it
            // has already been flagged and reset; releasing the same instance twice makes the pool
            // throw IllegalStateException.
            return pool.release(instance);
        }
    }
}
