/*
 * Data binding asks this mapper for a layout's binding or layout id; anything it does not know
 * gives null or 0.
 */
package b.m.b;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import b.m.b.e.ActLoginBinding;
import b.m.b.e.ActRegisterBinding;

import com.torretix.online.R;

/**
 * The older app's data-binding mapper: its two bound layouts, act_login and act_register, to their bindings in b.m.b.e.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.act_login) return new ActLoginBinding(view);
        if (layoutId == R.layout.act_register) return new ActRegisterBinding(view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never bound here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags of the form "layout/<name>_0" map to their layout id; any other tag gives 0.
        if ("layout/act_login_0".equals(tag)) return R.layout.act_login;
        if ("layout/act_register_0".equals(tag)) return R.layout.act_register;
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No binding variable names are known, so every id gives null.
        return null;
    }
}
