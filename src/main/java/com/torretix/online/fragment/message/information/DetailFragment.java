/*
 * Displays one system message. initViews reads the JSON argument into an Informations object and
 * fills the title, time, content and link rows from it. When that object has no title, getDetail
 * fetches the message by id, and a usable reply replaces the object and redraws the same views.
 */
package com.torretix.online.fragment.message.information;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.torretix.online.R;
import com.torretix.online.bean.model.Informations;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.ApiSite;
import com.torretix.online.core.http.callback.ICallback;
import com.torretix.online.utils.Utils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统消息详情；消息以JSON放在参数 PARAMS_KEY（即本页面的页面名）下，只有id时从服务器取详情
 */
@SuppressLint("NonConstantResourceId")
public class DetailFragment extends BaseFragment {
    public static String PARAMS_KEY = "informationDetailFragmentPage";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.view_link)
    LinearLayout viewLink;

    private Informations informations;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_information_detail;
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_MsgDetail);
        return titleBar;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            String json = getArguments().getString(PARAMS_KEY);
            if (json != null) {
                informations = new Gson().fromJson(json, Informations.class);
            }
        }
        // Without the argument the page stays blank and no request is made.
        if (informations == null) return;
        // Drawn at once even when only the id is known, so the views show whatever fields exist
        // before the fetch.
        showInformation();
        // 推送只带id，需要再取详情
        if (TextUtils.isEmpty(informations.getTitle())) {
            getDetail(informations.getId());
        }
    }

    private void showInformation() {
        tvTitle.setText(informations.getTitle());
        tvTime.setText(informations.getPosted_time());
        tvContent.setText(informations.getContent());
        // Clearing first keeps the links from doubling when the detail reply redraws the page.
        viewLink.removeAllViews();
        for (Informations.LinksJsonBean link : informations.getLinksJson()) {
            TextView tv = new TextView(getContext());
            tv.setText(link.getTitle());
            // Each row opens its own link's address, titled with that link's title.
            tv.setOnClickListener(v -> Utils.goWeb(getContext(), link.getUrl(), link.getTitle()));
            viewLink.addView(tv);
        }
    }

    private void getDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiSite.INSTANCE.getInformationDetail(params, new ICallback() {
            @Override
            public void onSuccess(@NonNull String response) {
                // A reply that isSuccess rejects leaves the first display as it was.
                if (!isSuccess(response)) return;
                JsonElement data = getJson(response).get("data");
                // A null tvTitle means the views are no longer bound, so a late reply is dropped.
                if (data == null || !data.isJsonObject() || tvTitle == null) return;
                // the detail comes as data.item
                if (data.getAsJsonObject().has("item")) data = data.getAsJsonObject().get("item");
                // An item that is JSON null or a plain value is ignored.
                if (!data.isJsonObject()) return;
                // Replaces the whole object, so fields missing from the reply become empty instead
                // of keeping their first values.
                informations = new Gson().fromJson(data, Informations.class);
                showInformation();
            }
        });
    }

    @Override
    public void initListeners() {
    }
}
