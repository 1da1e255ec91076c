/*
 * Supplies data binding lookup tables for a module with no bound layouts. Both the layout and
 * view-tag tables are empty, so getLayoutId returns 0 for every tag and both getDataBinder
 * overloads return null. Binding for other layouts is left to the mapper returned by
 * collectDependencies.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    public static final SparseIntArray viewTagIds;

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    public static class BrNames {
        public static final SparseArray<String> names = new SparseArray<String>(1);
        static {
            // Id 0 is the "_all" property id; convertBrIdToString returns null for any other id.
            names.put(0, "_all");
        }
    }

    // Static Initialization
    static
    {
        // Left empty, so get() yields 0 for every layout id, and the tag checks in getDataBinder
        // cannot throw.
        viewTagIds = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base adapters mapper is listed as a dependency, so it is consulted for layouts this
        // mapper does not resolve.
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrNames.names.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View view, int layoutId) {
        final int localizedLayoutId = viewTagIds.get(layoutId);
        if(localizedLayoutId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View[] views, int layoutId) {
        // A null or empty array has no root view to check, so null is returned before views[0] is
        // read.
        if(views == null || views.length == 0) {
            return null;
        }

        final int localizedLayoutId = viewTagIds.get(layoutId);
        if(localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
