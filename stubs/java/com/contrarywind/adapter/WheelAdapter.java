/*
 * Small working replacement of library Android-PickerView (com.contrarywind.adapter): the item
 * source of a WheelView.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
