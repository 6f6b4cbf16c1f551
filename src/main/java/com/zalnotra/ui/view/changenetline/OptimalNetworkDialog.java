package com.zalnotra.ui.view.changenetline;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalnotra.R;
import com.zalnotra.ui.dialog.BaseFragmentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The network-line chooser of the classroom's title bar: lists the room's server lines with the current one checked;
 * choosing a line hands it to the call-back (which switches to it) and closes the dialog.
 */
public class OptimalNetworkDialog extends BaseFragmentDialog {
    /** Told the line the user chose. */
    public interface CallBack {
        void onSelected(ServiceBean info);
    }

    private final List<ServiceBean> services = new ArrayList<>();
    private String currServerName;
    private CallBack callBack;
    private ListView listView;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** The lines to offer and the name of the one in use; shown at once when the dialog is up. */
    public void setData(List<ServiceBean> list, String currServerName) {
        services.clear();
        if (list != null) services.addAll(list);
        this.currServerName = currServerName;
        if (listView != null) initData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.tk_dialog_optimal_network;
    }

    @Override
    public void initView(View view) {
        listView = view.findViewById(R.id.tk_lv_network_line);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            ServiceBean info = services.get(position);
            if (callBack != null) callBack.onSelected(info);
            dismiss();
        });
        bindViewClickListener(R.id.tk_close);
    }

    @Override
    public void initData() {
        List<String> labels = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < services.size(); i++) {
            labels.add(services.get(i).stringRes);
            if (services.get(i).serviceName != null && services.get(i).serviceName.equals(currServerName)) checked = i;
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_single_choice, labels));
        if (checked >= 0) listView.setItemChecked(checked, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tk_close) {
            dismiss();
        }
    }

    @Override
    public void resolveBundle(Bundle bundle) {
    }
}
