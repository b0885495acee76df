/*
 * Splits view building from first-time data loading. A subclass builds its view in setContentView
 * and receives one lazyLoad call per view, on the first onResume after that view is created.
 */
package com.meldedex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 懒加载Fragment：ViewPager2只让当前页进入onResume，页面第一次显示时才调用lazyLoad()
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean isLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If setContentView returned null, getView() is null and lazyLoad never runs.
        if (!isLoaded && getView() != null) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a rebuilt view loads again on its next resume.
        isLoaded = false;
    }

    protected abstract View setContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void lazyLoad();
}
