/*
 * A data-binding mapper with no layouts of its own. Its layout table and its name-to-id map are
 * both empty, so getDataBinder and getLayoutId resolve nothing. It declares the base-adapters
 * mapper as its only dependency. Binding-resource ids are turned into names through a table that
 * holds only id 0, mapped to "_all".
 */
package com.fenriren.zyon;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray layoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
        super();
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localizedLayoutId) {
        // Any id other than 0 gives null.
        return IdNameLookup.nameById.get(localizedLayoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent factory, View view, int layoutId) {
        int id = layoutIds.get(layoutId);
        // layoutIds is empty, so get returns 0 for every key and this returns null. The tag check
        // could throw only for a positive id on an untagged view.
        if (id <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent factory, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        if (id <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String key) {
        if (key == null) {
            return 0;
        }
        Integer value = LayoutNameLookup.idByName.get(key);
        // An unknown key maps to 0, the same value a null key gets.
        return value != null ? value.intValue() : 0;
    }

    public static class LayoutNameLookup {
        static final HashMap<String, Integer> idByName;

        static {
            idByName = new HashMap<>(0);
        }

        private LayoutNameLookup() {
        }
    }

    public static class IdNameLookup {
        static final SparseArray<String> nameById;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            nameById = sparseArray;
            sparseArray.put(0, "_all");
        }

        private IdNameLookup() {
        }
    }
}
