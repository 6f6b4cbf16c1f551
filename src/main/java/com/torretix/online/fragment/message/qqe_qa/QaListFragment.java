/*
 * Shows a paged list of customer-support Q&A messages that is fetched from the API and rendered in
 * a RecyclerView with placeholder rows until the first page arrives. initViews installs the
 * adapter, then initData makes sure a JWT is stored before getList issues the first request.
 * Pull-to-refresh resets page to 1 and load-more increments it; getList replaces the adapter data
 * for page 1 and appends for later pages, using the shared page and totalPage fields to stop past
 * the last page. The title bar also offers a confirmation dialog that calls the cleanup endpoint
 * and, on success, blanks every row's status locally.
 */
package com.torretix.online.fragment.message.qqe_qa;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torretix.online.R;
import com.torretix.online.adapter.base.BroccoliRecyclerAdapter;
import com.torretix.online.bean.ApiQAMessage;
import com.torretix.online.bean.model.Informations;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.JwtUtils;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.Utils;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "Customer Support")
public class QaListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Starts filled with ten blank items, so the placeholder rows show until page 1 replaces them.
     */
    public BroccoliRecyclerAdapter<ApiQAMessage.ItemsBean> mNewsAdapter;
    public List<Informations> informationList = new ArrayList<>();
    /**
     * Hold the last parsed response and its item list; each successful request overwrites them.
     */
    public ApiQAMessage qaMessage = null;
    public List<ApiQAMessage.ItemsBean> qaMessageList = null;
    public String jwtToken = null;
    /**
     * Starts at 1 so the first request is allowed before any pager data is known; after each
     * response it is set from the server's pages_total.
     */
    public int totalPage=1;
    public int page=1;

    @Override
    public TitleBar initTitle() {
        TitleBar titleBar = super.greyTitle();
        titleBar.setTitle(R.string.VT_Message_QA_Listpage_title);
        // Opens the FAQ link in a web page titled with this page's own title.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_baseline_add_circle_outline_24) {
            @Override
            public void performAction(View view) {
                Utils.goWeb(getContext(), SettingUtils.getFAQLink(), getString(R.string.VT_Message_QA_Listpage_title));
            }

            @Override
            public int leftPadding() {
                return 10;
            }

            @Override
            public int rightPadding() {
                return 10;
            }
        });
        // Opens the clear-read confirmation rather than calling the endpoint directly.
        titleBar.addAction(new TitleBar.ImageAction(R.drawable.ic_clear_read) {
            @Override
            public void performAction(View view) {
                clearRead();
            }

            @Override
            public int leftPadding() {
                return 10;
            }

            @Override
            public int rightPadding() {
                return 10;
            }
        });
        return titleBar;
    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mNewsAdapter = new BroccoliRecyclerAdapter<ApiQAMessage.ItemsBean>(getEmptyItem(),
                R.layout.adapter_information_item) {
            @Override
            public void onBindBroccoli(SmartViewHolder holder, Broccoli broccoli) {
                // Only the title and time views get gradient placeholders, with the 5 passed to
                // the drawable helper for both.
                broccoli.addPlaceholders(DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_title), 5),
                        DrawableUtils.getBroccoliGradientDrawable(holder.findView(R.id.tv_time), 5));
            }
            @Override
            public void onBindData(SmartViewHolder holder, ApiQAMessage.ItemsBean model, int position) {
                // The blank placeholder items are not null, so they still reach this branch with
                // empty fields.
                if (model != null) {
                    // Rows are recycled, so the unread icon is hidden first and re-shown only for
                    // a "new" status; otherwise a stale icon from another row would remain.
                    holder.visible(R.id.unread_ico, View.GONE);
                    holder.text(R.id.tv_title, (model.getSubject() ));
                    holder.text(R.id.tv_time, model.getUpdated_time());

                    if ("new".equals(model.getStatus_for_customer())) {
                        holder.visible(R.id.unread_ico, View.VISIBLE);
                    }
                    holder.click(R.id.item_view, view -> openDetael(view, model));
                }
            }
        };
        recyclerView.setAdapter(mNewsAdapter);
        initData();
    }

    @Override
    public void initListeners() {
        // The page reset happens inside the one-second delay, so page stays unchanged until the
        // delayed request starts.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.getLayout().postDelayed(() -> {
                page = 1;
                getList();
            }, 1000);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // With totalPage 3 and page 4 nothing is scheduled; with page 3 the next step
            // increments to 4 and getList then rolls it back.
            if (totalPage < page) {
                //没有更多页

            } else {
                refreshlayout.getLayout().postDelayed(() -> {
                    page++;
                    getList();
                }, 1000);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Ten default-constructed items act as skeleton rows for the placeholder binding.
     */
    private List<ApiQAMessage.ItemsBean> getEmptyItem() {
        List<ApiQAMessage.ItemsBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new ApiQAMessage.ItemsBean());
        }
        return list;
    }

    public static String PARAMS_KEY = "INFORMATION_LIST";


    private void clearRead() {
        int gray400 = ContextCompat.getColor(getContext(), R.color.grey_400);
        MaterialDialog.Builder clearMessage = new MaterialDialog.Builder(getContext());
        clearMessage.content(R.string.VT_Msg_QA_ClearMsg);
        clearMessage.positiveText(R.string.VT_Global_Sure);
        clearMessage.negativeText(R.string.VT_Global_Cancel);
        clearMessage.b(gray400);
        // Only the positive button calls the cleanup endpoint; both buttons dismiss the dialog.
        clearMessage.onPositive((dialog, which) -> {
            ApiClearRead();
            dialog.dismiss();
        });
        clearMessage.onNegative((dialog, which) -> dialog.dismiss());
        clearMessage.show();
    }

    /**
     * 取得資料列表
     */
    private void initData() {
        // A cached token skips the network round trip and goes straight to the list request.
        jwtToken = JwtUtils.getToken();
        if (jwtToken == null) {
            JwtUtils.getToken(new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String response) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // The token is stored with its "Bearer " prefix, and only after storing it
                        // is the list requested; on a JSON error or onError no list request
                        // happens and the placeholders stay.
                        jwtToken = "Bearer " + jsonObject.getString("item");
                        JwtUtils.setToken(jwtToken);
                        getList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable e) {
                }
            });
        } else {
            getList();
        }
    }



    private void getList() {
        // Catches the increment past the last page: for totalPage 3, load-more at page 3 makes
        // page 4, which this branch returns to 3 and ends both spinners without a request.
        if(totalPage<page){
            page--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }else{
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String response) {
                    // Both spinners are ended before parsing so that a malformed response, caught
                    // below, does not leave them running.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    try {
                        Gson gson = new Gson();
                        qaMessage =  gson.fromJson(response,ApiQAMessage.class);
                        // A missing data or pager object throws here and is caught, leaving the
                        // list and totalPage unchanged.
                        totalPage = qaMessage.getData().getPager().getPages_total();
                        qaMessageList = qaMessage.getData().getItems();
                        if (page == 1) {
                            // Page 1 replaces everything, including the placeholder rows; later
                            // pages add to the existing list.
                            mNewsAdapter.refresh(qaMessageList);
                        } else {
                            mNewsAdapter.getListData().addAll(qaMessageList);
                            mNewsAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable e) {
                    // Undoes the load-more increment so the next load-more retries the same page;
                    // page 1 is never lowered to 0.
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            };
            XHttpUpdateHttpServiceImpl updateHttpService = new XHttpUpdateHttpServiceImpl();
            Map<String, Object> params = new HashMap<>();
            // Only the page number is sent; the total page count comes back in the response.
            params.put("page", page);
            updateHttpService.asyncGet(SettingUtils.getApiDomain() + Api.api_student_messages_url, params, callback, true);
        }

    }

    /**
     * 开启详情
     *
     * @param view
     * @param model
     */
    @SingleClick()
    private void openDetael(View view, ApiQAMessage.ItemsBean model) {
         // Passes the clicked item, run through JsonUtil, to the detail page under that page's
         // parameter key.
         openNewPage(QaDetailFragment.class, QaDetailFragment.PARAMS_KEY, JsonUtil.a(model));
    }


    /**
     * 清除所以訊息已讀
     */
    private void ApiClearRead(){
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Compared as a string, so a numeric or missing is_success fails this check,
                    // and a missing key throws into the catch; either way the list is left
                    // unchanged.
                    if("1".equals(object.getString("is_success"))){
                        //當呼叫成功後清除目前列表所有已讀標記
                        clearReadDataList();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
            }
        };
        XHttpUpdateHttpServiceImpl updateHttpService = new XHttpUpdateHttpServiceImpl();
        Map<String, Object> params = new HashMap<>();
        // No parameters are sent, so the server decides which messages to clear.
        updateHttpService.asyncGet(SettingUtils.getApiDomain() + Api.api_student_messages_cleanup_url, params, callback, true);
    }

    /**
     *  當呼叫成功後清除目前列表所有已讀標記
     */
    private void clearReadDataList(){
        // Only rows already loaded in the adapter are changed; pages fetched later carry whatever
        // status the server returns.
        List<ApiQAMessage.ItemsBean> datas =  mNewsAdapter.getListData();
        for(ApiQAMessage.ItemsBean data : datas){
            // An empty status no longer equals "new", so onBindData hides the unread icon after
            // the redraw below.
            data.setStatus_for_customer("");
        }
        mNewsAdapter.notifyDataSetChanged();
    }

}
