package com.torravio.m5k.presenter.base;

/**
 * Holds the view a presenter reports to.
 */
public class Presenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
