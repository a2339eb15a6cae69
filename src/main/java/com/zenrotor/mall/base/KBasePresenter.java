package com.zenrotor.mall.base;

/**
 * A screen's presenter. The screen drops itself with detachView when it is destroyed, so that
 * replies arriving later find view == null.
 */
public abstract class KBasePresenter<V> {
    protected V view;

    public KBasePresenter(V view) {
        this.view = view;
        init();
    }

    protected abstract void init();

    public void detachView() {
        view = null;
    }
}
