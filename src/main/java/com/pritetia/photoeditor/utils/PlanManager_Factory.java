/*
 * PlanManager takes no dependencies, so create() always hands out one shared factory. get() still
 * constructs a new PlanManager on every call.
 */
package com.pritetia.photoeditor.utils;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class PlanManager_Factory implements Factory<PlanManager> {

    @Override
    public PlanManager get() {
        return newInstance();
    }

    public static PlanManager_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PlanManager newInstance() {
        return new PlanManager();
    }

    /**
     * The nested class is initialized on first use, so the single factory is built lazily and,
     * under JVM class initialization rules, only once.
     */
    private static final class InstanceHolder {
        private static final PlanManager_Factory INSTANCE = new PlanManager_Factory();
    }
}
