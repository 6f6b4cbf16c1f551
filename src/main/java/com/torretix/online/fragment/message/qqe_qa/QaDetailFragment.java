/*
 * Shows one Q&A message thread and lets the student reply to it. initViews reads the message
 * passed as JSON under PARAMS_KEY, makes sure a JWT is cached, builds a list of a header row
 * followed by the replies, and requests the detail. A reply goes from the input dialog through
 * goReply to the reply endpoint, and an is_success of "1" calls getDetaile again to refresh the
 * replies and header. The fields tvContent, tvCategory, qaMessageDetail and dialogMessage carry
 * state between these asynchronous callbacks and the list bindings.
 */
package com.torretix.online.fragment.message.qqe_qa;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.adapter.base.MyBroccoliRecyclerAdapter;
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter;
import com.torretix.online.adapter.base.delegate.SingleDelegateAdapter;
import com.torretix.online.bean.ApiQAMessage;
import com.torretix.online.bean.ApiQaMessageDetail;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.JwtUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.XToastUtils;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.samlss.broccoli.Broccoli;

import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "Qa消息详情")
public class QaDetailFragment extends BaseFragment {
    @BindView(R.id.reply_input_view)
    public XUILinearLayout replyInputView;
    @BindView(R.id.reply_bt_view)
    public TextView replyBtView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public TextView tvContent;
    public TextView tvCategory;
    public static String PARAMS_KEY = "QAINFORMATION";
    /**
     * Decoded in initData; its id keys both the detail and reply requests, and its subject and
     * updated time fill the header.
     */
    public ApiQAMessage.ItemsBean qaMessage = null;
    public String jwtToken = null;
    public RecyclerView.RecycledViewPool viewPool;
    /**
     * Last parsed detail response, which the header binding reads so a rebind after the response
     * still shows the content.
     */
    public ApiQaMessageDetail qaMessageDetail = null;
    public InputTextMsgDialog dialog = null;
    public SimpleDelegateAdapter<ApiQaMessageDetail.RepliesBean> commonAdapter;
    /**
     * Text of the last reply sent; it stays set until a reply request gets a response, so a
     * reopened dialog gets the unsent text back.
     */
    public String dialogMessage = "";

    /**
     * Four blank replies are the adapter's starting data, so placeholder rows exist before the
     * detail request returns.
     */
    private List<ApiQaMessageDetail.RepliesBean> getEmptyItem() {
        List<ApiQaMessageDetail.RepliesBean> empty = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ApiQaMessageDetail.RepliesBean e = new ApiQaMessageDetail.RepliesBean();
            empty.add(e);
        }
        return empty;
    }

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle("");
        return titleBar;
    }

    @Override
    public void initViews() {
        initData();

    }

    /**
     * Envelope of the reply response; goReply reads only is_success and error from it.
     */
    public class Bean {
        /**
         * is_success : 1
         * error :
         * error_cd : 0
         * service_name : StudentMessagesDetail
         * errors : []
         */

        public String is_success;
        public String error;
        public int error_cd;
        public String service_name;
        public List<Object> errors;

        public String getIs_success() {
            return is_success;
        }

        public void setIs_success(String is_success) {
            this.is_success = is_success;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public int getError_cd() {
            return error_cd;
        }

        public void setError_cd(int error_cd) {
            this.error_cd = error_cd;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public List<Object> getErrors() {
            return errors;
        }

        public void setErrors(List<Object> errors) {
            this.errors = errors;
        }
    }

    private void goReply(String message) {
        // After a successful reply the loading indicator stays up into getDetaile, whose callback
        // hides it; every other path hides it in this method.
        showLoading();
        IUpdateHttpService.Callback asyncCallback = new IUpdateHttpService.Callback() {
            @Override
            public void onError(Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(String json) {
                // The draft and dialog are dropped once the server answers, even when is_success
                // is not "1"; only onError keeps them.
                dialogMessage = "";
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                Gson gson = new Gson();
                QaDetailFragment.Bean item = gson.fromJson(json, QaDetailFragment.Bean.class);
                String is_success = item.getIs_success();
                // For example, is_success "1" reloads the thread so the new reply appears, while
                // "0" with error text shows that text as a toast.
                if ("1".equals(is_success)) {
                    getDetaile();
                } else {
                    String error = item.getError();
                    if (error != null) {
                        XToastUtils.toast(error);
                    }
                    hideLoading();
                }
            }
        };
        XHttpUpdateHttpServiceImpl update = new XHttpUpdateHttpServiceImpl();
        // The body is the JSON form of this map (message id, reply text and sendmail "0"), posted
        // to the reply URL under the configured API domain.
        Map<String, Object> params = new HashMap<>();
        params.put("id", qaMessage.getId());
        params.put("content", message);
        params.put("sendmail", "0");
        Gson gson = new Gson();
        String post = gson.toJson(params);
        update.asyncPost(SettingUtils.getApiDomain() + Api.api_student_messages_reply_url, post, null, asyncCallback, true);
    }

    @OnClick({R.id.reply_input_view, R.id.reply_bt_view})
    @SingleClick()
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reply_input_view:
            case R.id.reply_bt_view:
                // Both views open a new dialog each time; the send listener stores the text in
                // dialogMessage before posting it.
                dialog = new InputTextMsgDialog(getContext(), R.style.dialog_center);
                dialog.setmOnTextSendListener(message -> {
                    dialogMessage = message;
                    goReply(message);
                });
                dialog.show();
                // Only a non-empty draft left by an earlier reply is put back into the dialog.
                if (dialogMessage.length() > 0) {
                    dialog.setMessageText(dialogMessage);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qa_message_detail;
    }

    private void getDetaile() {
        IUpdateHttpService.Callback asyncCallback = new IUpdateHttpService.Callback() {

            @Override
            public void onSuccess(String json) {
                // hideLoading runs first so the indicator goes away even when the parsing below
                // fails.
                hideLoading();
                try {
                    Gson gson = new Gson();
                    // Any exception while reading data, item or replies is caught and printed,
                    // leaving the list and header as they were.
                    ApiQaMessageDetail detail = gson.fromJson(json, ApiQaMessageDetail.class);
                    ApiQaMessageDetail.ItemBean item = detail.getData().getItem();
                    List<ApiQaMessageDetail.RepliesBean> replies = item.getReplies();
                    // The detail is stored before the refresh so any later header bind shows its
                    // content.
                    qaMessageDetail = detail;
                    commonAdapter.refresh(replies);
                    // tvContent is set only once the header row has been bound; until then the
                    // header takes the text from qaMessageDetail when it binds.
                    if (tvContent != null) {
                        tvContent.setText(item.getContent());
                        tvCategory.setText(item.getCategory());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                hideLoading();
            }
        };
        XHttpUpdateHttpServiceImpl update = new XHttpUpdateHttpServiceImpl();
        Map<String, Object> params = new HashMap<>();
        params.put("id", qaMessage.getId());
        // The message id is the only request parameter, sent to the detail URL under the
        // configured API domain.
        update.asyncGet(SettingUtils.getApiDomain() + Api.api_student_messages_detail_url, params, asyncCallback, true);
    }


    private void initData() {
        Bundle arguments = getArguments();
        // Without this argument nothing is set up: no token check, no adapter and no detail
        // request.
        String string = arguments.getString(PARAMS_KEY);
        if (string != null) {
            Gson gson = new Gson();
            qaMessage = gson.fromJson(string, ApiQAMessage.ItemsBean.class);
            initjwtToken();
            initRecyclerView();
        }
    }

    private void initRecyclerView() {
        // requireNonNull throws if the fragment has no context at this point.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(Objects.requireNonNull(getContext()));
        recyclerView.setLayoutManager(layoutManager);
        viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Up to 10 recycled views of view type 0 are kept.
        viewPool.setMaxRecycledViews(0, 10);
        // This helper goes to the replies adapter, not the header: no gap between rows and a
        // 16-pixel top margin between the header and the first reply.
        MarginLayoutHelper top = new LinearLayoutHelper(0);
        top.setMargin(0, 16, 0, 0);


        SingleDelegateAdapter topAdapter = new SingleDelegateAdapter(R.layout.adapter_qa_message_detail_header) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerViewHolder viewHolder, int position) {
                if (qaMessage != null) {
                    // The header's text views are kept in fields so getDetaile can update them
                    // directly when a later response arrives.
                    tvContent = viewHolder.b(R.id.tv_content);
                    tvCategory = viewHolder.b(R.id.tv_category);
                    // The category view is hidden on every bind, so the category text set here and
                    // in getDetaile is never shown.
                    tvCategory.setVisibility(View.GONE);
                    if (qaMessageDetail != null) {
                        ApiQaMessageDetail.ItemBean item = qaMessageDetail.getData().getItem();
                        tvContent.setText(item.getContent());
                        tvCategory.setText(item.getCategory());
                    }
                    viewHolder.text(R.id.tv_title, qaMessage.getSubject());
                    viewHolder.text(R.id.tv_time, qaMessage.getUpdated_time());
                }
            }
        };
        commonAdapter = new MyBroccoliRecyclerAdapter<ApiQaMessageDetail.RepliesBean>(R.layout.adapter_item_qa_message_detail, top, getEmptyItem()) {
            @Override
            public void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli) {
                // Placeholder rows hide the staff icon and cover title, name and time with
                // gradient drawables from DrawableUtils.
                holder.visible(R.id.staff_ico, View.GONE);
                broccoli.addPlaceholders(
                        DrawableUtils.getBroccoliGradientDrawable(holder.a(R.id.tv_title), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.a(R.id.tv_name), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.a(R.id.tv_time), 5)
                );
            }

            @Override
            public void onBindData(RecyclerViewHolder holder, ApiQaMessageDetail.RepliesBean repliesBean, int position) {
                if (repliesBean != null) {
                    holder.text(R.id.tv_title, repliesBean.getContent());
                    // from_student 1 marks the student's own reply, showing the stored student's
                    // nickname with the staff icon hidden; any other value shows the manager name
                    // with the icon visible.
                    if (repliesBean.getFrom_student() == 1) {
                        holder.text(R.id.tv_name, SettingUtils.getStudent().getNickname());
                        holder.c(R.id.tv_name, R.color.xui_config_color_explain_text);
                        holder.visible(R.id.staff_ico, View.GONE);
                    } else {
                        holder.visible(R.id.staff_ico, View.VISIBLE);
                        holder.text(R.id.tv_name, repliesBean.getManager_name());
                        holder.c(R.id.tv_name, R.color.blue_light);
                    }

                    holder.text(R.id.tv_time, repliesBean.getCreated_time());
                }
            }
        };

        // The header is added first, so it always sits above the replies.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(topAdapter);
        delegateAdapter.addAdapter(commonAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    private void initjwtToken() {
        // With a cached token the detail is requested at once; its callback uses commonAdapter,
        // which initRecyclerView assigns right after this method returns.
        jwtToken = JwtUtils.getToken();
        if (jwtToken == null) {
            JwtUtils.getToken(new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The server's item value gets the "Bearer " prefix and is cached for
                        // later requests before the detail is loaded.
                        jwtToken = "Bearer " + jsonObject.getString("item");
                        JwtUtils.setToken(jwtToken);
                        getDetaile();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable t) {

                }
            });
        } else {
            getDetaile();
        }
    }

}
