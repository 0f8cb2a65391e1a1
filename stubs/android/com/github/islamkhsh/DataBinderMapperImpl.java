/*
 * A stand-in for com.github.islamkhsh.DataBinderMapperImpl, the data-binding mapper that the
 * CardSlider library (com.github.IslamKhSh:CardSliderViewPager) ships and the app's mapper lists as
 * a dependency; that library is not served here. The stand-in slider has no data-binding layouts,
 * so this mapper knows none and leaves every layout to the other mappers.
 */
package com.github.islamkhsh;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
