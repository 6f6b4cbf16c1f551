// Stand-in for the country/region picker's (com.github.sahooz:CountryPicker, JitPack only) PickFragment: a dialog
// listing CountryOrRegion's regions with a search box; newInstance(callback), which hears the one picked.
package com.sahooz.library.countryregionpicker;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PickFragment extends DialogFragment {
    private PickCallback callback;

    public static PickFragment newInstance(PickCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(inflater.getContext());
        search.setSingleLine(true);
        ListView list = new ListView(inflater.getContext());
        List<CountryOrRegion> shown = new ArrayList<>(CountryOrRegion.snapshot());
        ArrayAdapter<CountryOrRegion> adapter = new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_1, shown);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            CountryOrRegion picked = adapter.getItem(position);
            dismissAllowingStateLoss();
            if (callback != null && picked != null) callback.onPick(picked);
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim().toLowerCase(Locale.ROOT);
                adapter.clear();
                for (CountryOrRegion c : CountryOrRegion.snapshot()) {
                    if (key.isEmpty() || c.translate.toLowerCase(Locale.ROOT).contains(key) || c.name.contains(key)
                            || String.valueOf(c.code).startsWith(key.replace("+", ""))) adapter.add(c);
                }
            }
        });
        root.addView(search, new LinearLayout.LayoutParams(-1, -2));
        root.addView(list, new LinearLayout.LayoutParams(-1, -1));
        return root;
    }
}
