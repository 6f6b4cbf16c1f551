/*
 * Shows one tab of a live-class question panel: a list of questions, each with its replies, chosen
 * by the type string passed to newInstance ("type_my_question", "type_all_question" or
 * "type_published_question"). Pull-down refresh loads older pages from TKLiveApi and puts them at
 * the top of qaDataList. The override methods (setAllData, setAnswerData, setPublishData,
 * setUnPublishData) append, change or remove entries as live events arrive. MyQAdapter draws
 * qaDataList, and mCount carries the tab's count to the owning TKLiveQAView. Only the "my
 * question" tab shows an input bar; its submitted text goes to TKLiveApi, and the result comes
 * back through a callback registered in initView.
 */
package com.zalnotra.ui.live.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.lang3.StringUtils;
import com.talmeno.thirdpartysource.smartrefresh.layout.SmartRefreshLayout;
import com.talmeno.thirdpartysource.smartrefresh.layout.api.RefreshLayout;
import com.talmeno.thirdpartysource.smartrefresh.layout.listener.OnRefreshListener;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.tools.TKToast;
import com.zalnotra.ui.activity.LargeClassRoomActivity;
import com.zalnotra.ui.live.TKBaseQARecyclerViewAdapter;
import com.zalnotra.ui.live.TKLiveAnswerView;
import com.zalnotra.ui.live.TKLiveQAView;
import com.zalnotra.ui.live.TKQuestionTextView;
import com.zalnotra.ui.live.helper.TKBaseResponseCallBack;
import com.zalnotra.ui.live.helper.TKLiveApi;
import com.zalnotra.ui.live.helper.TKLiveSignalingApi;
import com.zalnotra.ui.live.model.TKLiveAnswerModel;
import com.zalnotra.ui.live.model.TKMyQuestionModel;
import com.zalnotra.ui.live.model.TKQADataModel;
import com.zalnotra.ui.live.model.TKQAModel;
import com.zalnotra.utils.DataUtil;
import com.zalnotra.utils.TKJsonUtil;
import com.zalnotra.viewutils.InputWindowPop;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TKMyQuestionFragment extends TKBaseQAFragment {

    /**
     * pageNum starts at 1. Each pull-down refresh raises it before the request, and finishRefresh
     * lowers it again when the request fails, so it always names the last page that loaded.
     */
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRecyclerView;
    private int pageNum = 1;
    /**
     * pageSize is not sent with the request. It is only compared with the returned page length to
     * detect the last page.
     */
    private int pageSize = 20;

    private MyQAdapter mQAAdapter;
    private String mType;
    /**
     * The adapter is given this list. It is ordered oldest first: older pages are inserted at
     * index 0 and live additions are appended at the end.
     */
    private List<TKQADataModel> qaDataList = new ArrayList<>();

    private LinearLayoutManager mLayoutManger;
    private TextView mInputTv;
    private LinearLayout mInputLl;
    private InputWindowPop mInputWindowPop;
    /**
     * Holds the last non-empty text from the input popup. requestAskQuestion reads it.
     */
    private String questionContent;
    private TKLiveQAView mTKLiveQAView;
    /**
     * The type string is stored in the arguments and read into mType in onCreate. The QA view is
     * set directly on the instance.
     */
    public static TKMyQuestionFragment newInstance(String param, TKLiveQAView qaView) {
        TKMyQuestionFragment fragment = new TKMyQuestionFragment();
        fragment.setTKLiveQAView(qaView);
        Bundle args = new Bundle();
        args.putString("key_arg_param", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tab count. It starts from the server total in each page response and is then moved up or
     * down by one for each local event.
     */
    private int mCount;

    @Override
    public int getLayoutId() {
        return R.layout.tk_layout_fragment_my_question;
    }

    @Override
    public void initView() {

        ScreenScale.scaleView(mView);

        mRefresh = mView.findViewById(R.id.refresh_my_question);
        mRecyclerView = mView.findViewById(R.id.rv_my_question);

        mInputTv = mView.findViewById(R.id.tv_input_question);
        mInputLl = mView.findViewById(R.id.ll_input_question);
        // Only the "my question" tab builds the input popup. In the other tabs mInputWindowPop
        // stays null and the input bar is hidden.
        if (mType.equals("type_my_question")) {
            mInputLl.setVisibility(View.VISIBLE);
            mInputWindowPop = new InputWindowPop(getActivity(), RoomSession.chatList, 1);
            mInputWindowPop.setOnRoleOrTextListener(new InputWindowPop.OnRoleOrTextListener() {
                @Override
                public void text(String text) {
                    // Empty text is ignored, so no request is sent for a blank question.
                    if (!StringUtils.isEmpty(text)) {
                        questionContent = text;
                        requestAskQuestion();
                    }
                }
            });
        } else {
            mInputLl.setVisibility(View.GONE);
        }

        if (mType.equals("type_my_question")) {
            // Success of an ask-question request arrives here. The new question is shown locally
            // first, then the same data is sent on as a signaling message.
            TKLiveApi.getInstance().setCallBack1(new TKBaseResponseCallBack() {

                @Override
                public void onFailure(int code, String msg) {
                    TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.request_failed));
                }

                @Override
                public void onSuccess(String data) {
                    TKMyQuestionModel tkMyQuestionModel = TKJsonUtil.jsonToBean(data, TKMyQuestionModel.class);
                    TKMyQuestionModel.MyQuestionData myQuestionData = tkMyQuestionModel.getData();
                    setMyQuestionData(myQuestionData);//列表显示自己的问题
                    TKLiveSignalingApi.getInstance().sendSignalingMyQuestion(myQuestionData);//发送我的问题信令
                }
            });
        }

        // The layout manager is kept in a field so the add methods can scroll to the last item.
        mLayoutManger = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManger);
        mQAAdapter = new MyQAdapter(mContext);
        mRecyclerView.setAdapter(mQAAdapter);
        mQAAdapter.setData(qaDataList);

    }

    @Override
    public void initData() {
        requestQAData();
    }

    @Override
    public void initListener() {

        // Pull-down fetches the next older page instead of reloading. For example, after page 2
        // has loaded, a pull requests page 3; if that request fails, pageNum goes back to 2 and
        // the next pull tries page 3 again.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                requestQAData();
            }
        });

        mInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is 60% of the screen width (1920 px gives 1152) and full screen
                // height. The host activity is cast to LargeClassRoomActivity, so any other host
                // throws ClassCastException here.
                mInputWindowPop.showInputPopupWindow(ScreenScale.getScreenWidth() * 6 / 10, ScreenScale.getScreenHeight(), mView, mInputTv, 0, false, (LargeClassRoomActivity) getActivity());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mType stays null without arguments, and initView calls mType.equals. The fragment
        // therefore has to be created through newInstance.
        if (getArguments() != null) {
            mType = getArguments().getString("key_arg_param");
        }
    }

    public void requestAskQuestion() {
        TKLiveApi.getInstance().requestAskQuestion(questionContent, 1);
    }

    /**
     * 请求问答数据
     */
    public void requestQAData() {

        // Sends the tab type and page number. The page size is fixed on the server side as far as
        // this code is concerned.
        TKLiveApi.getInstance().requestQAData(mType, pageNum, new TKBaseResponseCallBack() {

            @Override
            public void onFailure(int code, String msg) {
                TKToast.showToast(mContext.getApplicationContext(), mContext.getString(R.string.request_failed));
                finishRefresh(false);
            }

            @Override
            public void onSuccess(String data) {
                TKQAModel tkqaModel = TKJsonUtil.jsonToBean(data.toString(), TKQAModel.class);
                List<TKQADataModel> list = tkqaModel.getData();
                setQAData(list);//列表显示数据
                // The server's total count replaces whatever local increments mCount had.
                setQACountData(tkqaModel.getCount());

                finishRefresh(true);
            }
        });
    }

    /**
     * Ends the refresh animation. On failure it also undoes the page increment made when the
     * refresh started.
     */
    private void finishRefresh(boolean success) {

        mRefresh.finishRefresh(success);

        if (!success) {
            pageNum--;
        }
    }

    /**
     * Converts the returned question into a list model, appends it, raises the count by one, and
     * scrolls to it as the newest item.
     */
    private void setMyQuestionData(TKMyQuestionModel.MyQuestionData data) {
        TKQADataModel model = TKQADataModel.clone(data);
        qaDataList.add(model);
        mQAAdapter.setData(qaDataList);
        setQACountData(++mCount);
        mLayoutManger.scrollToPositionWithOffset(mQAAdapter.getItemCount() - 1, 0);
    }

    /**
     * 列表显示
     * 存在最后一页也是满页大小的问题
     */
    private void setQAData(List<TKQADataModel> list) {

        // An empty page turns off pull-down refresh. The "nothing more" toast is skipped on page
        // 1, so an empty first load stays silent.
        if (list == null || list.isEmpty()) {
            mRefresh.setEnableRefresh(false);
            if (pageNum != 1)
                TKToast.showToast(mContext, R.string.footer_nothing);
            return;
        }
        // A short page, such as 7 items when pageSize is 20, still has its items added but also
        // turns off further refresh.
        if (list.size() < pageSize) {
            mRefresh.setEnableRefresh(false);

            if (pageNum != 1)
                TKToast.showToast(mContext, R.string.footer_nothing);
        }
        // Older pages go above the items already shown.
        qaDataList.addAll(0, list);

        mQAAdapter.setData(qaDataList);

        // Only the first load jumps to the newest item at the bottom; later pages leave the scroll
        // position alone.
        if (pageNum == 1) {
            mLayoutManger.scrollToPositionWithOffset(mQAAdapter.getItemCount() - 1, 0);
        }
    }

    private void setQACountData(int count) {
        this.mCount = count;
        // The count is stored even when no QA view is attached, so a later increment builds on it.
        if (mTKLiveQAView == null) {
            return;
        }
        mTKLiveQAView.setTabPositionCount(mType, mCount);
    }

    /**
     * 全部提问列表新增一条
     */
    @Override
    public void setAllData(TKQADataModel data) {
        // Only the "all questions" tab reacts. The null checks cover calls that arrive before
        // initView has created the adapter and layout manager.
        if ("type_all_question".equals(mType)) {
            qaDataList.add(data);
            if (mQAAdapter != null) {
                mQAAdapter.notifyDataSetChanged();
            }
            if (mLayoutManger != null) {
                mLayoutManger.scrollToPositionWithOffset(mQAAdapter.getItemCount() - 1, 0);
            }

            // Broadcasts after every added question so a receiver elsewhere can show a new-message
            // marker.
            Intent intent = new Intent("com.velmeren.plus.live.dot.show");
            mContext.sendBroadcast(intent);//通知新消息
        }
    }

    /**
     * 问题收到回复
     */
    @Override
    public void setAnswerData(String id, TKLiveAnswerModel bean) {
        // Searches linearly by question id. Only the first match receives the reply; the method
        // then returns, and an unknown id changes nothing.
        for (TKQADataModel data : qaDataList) {
            if (data.getId().equals(id)) {
                List<TKLiveAnswerModel> replyList = data.getReplyList();
                // A question with no replies yet gets a new list attached, so later replies add to
                // the same list.
                if (replyList == null) {
                    replyList = new ArrayList<>();
                    data.setReplyList(replyList);
                }
                replyList.add(bean);

                if (mQAAdapter != null) {
                    mQAAdapter.notifyDataSetChanged();
                }

                // Only the asker's own tab shows a toast. Every tab that holds the question marks
                // its tab.
                if (mType.equals("type_my_question")) {
                    TKToast.showToast(mContext, R.string.remind_reply_content);
                }
                if (mTKLiveQAView != null) {
                    mTKLiveQAView.setTabPositionDot(mType);
                }
                return;
            }
        }
    }

    /**
     * 禁止/允许提问
     */
    @Override
    public void setDisableQuestion(boolean isStudentDisableQa) {
        // mInputTv exists in every tab type, so this works even where the input bar is hidden.
        // Disabling it also blocks the click that opens the popup.
        if (isStudentDisableQa) {
            mInputTv.setText(mContext.getString(R.string.forbidden_ask_questions));
            mInputTv.setEnabled(false);
        } else {
            mInputTv.setText(mContext.getString(R.string.enter_your_question));
            mInputTv.setEnabled(true);
        }
    }

    /**
     * 公开提问
     */
    @Override
    public void setPublishData(String id, TKQADataModel data) {
        if ("type_published_question".equals(mType)) {
            // The duplicate check uses the list's contains, which relies on the model's equals. A
            // repeated publish event therefore adds nothing and leaves the count unchanged.
            if (qaDataList.contains(data)) {
                return;
            }
            qaDataList.add(data);
            if (mQAAdapter != null) {
                mQAAdapter.notifyDataSetChanged();
            }
            if (mLayoutManger != null) {
                mLayoutManger.scrollToPositionWithOffset(mQAAdapter.getItemCount() - 1, 0);
            }

            if (mTKLiveQAView != null) {
                // mCount changes only when a QA view is attached. Without one, the list grows but
                // the count does not.
                mCount++;
                mTKLiveQAView.setTabPositionCount(mType, mCount);
                mTKLiveQAView.setTabPositionDot(mType);
            }
        }
    }

    /**
     * 隐藏公开提问
     */
    @Override
    public void setUnPublishData(String id, TKQADataModel data) {
        if ("type_published_question".equals(mType)) {
            // Removing an item that is not in the list is ignored, so the count cannot drop twice
            // for one item.
            if (!qaDataList.contains(data)) {
                return;
            }
            qaDataList.remove(data);
            if (mQAAdapter != null) {
                mQAAdapter.notifyDataSetChanged();
            }

            if (mTKLiveQAView != null) {
                // The decrement is tied to an attached QA view, in the same way as the increment
                // in setPublishData.
                mCount--;
                mTKLiveQAView.setTabPositionCount(mType, mCount);
            }
        }
    }

    public void setTKLiveQAView(TKLiveQAView mTKLiveQAView) {
        this.mTKLiveQAView = mTKLiveQAView;
    }

    /**
     * An inner class, so it reads the fragment's mType to choose the row layout. It gets dataList
     * from the base adapter.
     */
    public class MyQAdapter extends TKBaseQARecyclerViewAdapter<TKQADataModel, MyQAdapter.MyQuestionViewHolder> {

        private LayoutInflater inflater;
        private Context mContext;

        public MyQAdapter(Context context) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public void onBindViewHolder(@NonNull MyQuestionViewHolder holder, final int position) {
            final TKQADataModel data = dataList.get(position);
            String contentText = data.getContent();

            // Both branches hide nameTv. The "my question" tab shows only the date. Other tabs put
            // the user name at 12dp followed by the date at 10dp in dateTv.
            if (mType.equals("type_my_question")) {
                holder.nameTv.setVisibility(View.GONE);
                holder.dateTv.setVisibility(View.VISIBLE);
                holder.dateTv.setText(DataUtil.formatDate(data.getCreateTime()));
            } else {
                holder.nameTv.setVisibility(View.GONE);
                holder.dateTv.setVisibility(View.VISIBLE);

                SpannableStringBuilder style = new SpannableStringBuilder(data.getUserName());
                // For the name "Li", the 12dp span covers characters 0 to 2. The appended space
                // and date then get the 10dp span from 2 to the end of the text.
                style.setSpan(new AbsoluteSizeSpan(12, true), 0, data.getUserName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.append(" " + DataUtil.formatDate(data.getCreateTime()));
                style.setSpan(new AbsoluteSizeSpan(10, true), data.getUserName().length(), style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.dateTv.setText(style);
            }
            holder.labelTv.setVisibility(View.VISIBLE);
            // The text is set even for image questions, where contentTv is then hidden.
            holder.contentTv.setQuestionText(data.getUserRoleId(), contentText);

            if (data.getType() == 2) {//图片
                holder.contentTv.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.qaIamge.setVisibility(View.VISIBLE);
                String mPath1 = data.getContent();
                String mPath2 = "";

                String[] mImgae = mPath1.split("\\.");
                if (mImgae.length == 2) {
                    mPath2 = mImgae[0] + "-1" + "." + mImgae[1];
                    Glide.with(mContext).load("https://" + WhiteBoradConfig.getsInstance().getFileServierUrl() + mPath2).into(holder.qaIamge);
                }
            } else {
                holder.qaIamge.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.contentTv.setVisibility(View.VISIBLE);
            }

            List<TKLiveAnswerModel> replyList = data.getReplyList();
            // Rows are recycled, so reply views from a previous binding must be cleared before new
            // ones are added.
            holder.answerContainerLl.removeAllViews();
            if (replyList == null || replyList.isEmpty()) {
                holder.answerContainerLl.setVisibility(View.GONE);
            } else {
                holder.answerContainerLl.setVisibility(View.VISIBLE);
                for (int i = 0; i < replyList.size(); i++) {
                    TKLiveAnswerModel bean = replyList.get(i);
                    // Only replies whose question id matches this row are drawn. A separator line
                    // follows each reply except the one at the last index.
                    if (bean.getQuestionId().equals(data.getId())) {
                        TKLiveAnswerView item = new TKLiveAnswerView(mContext);
                        item.setLiveAnswerData(bean);
                        holder.answerContainerLl.addView(item);
                        if (i != replyList.size() - 1) {
                            LayoutInflater.from(mContext).inflate(R.layout.tk_layout_live_answer_line, holder.answerContainerLl);
                        }
                    }
                }
            }

            holder.bottomLineView.setVisibility(View.GONE);
        }

        @Override
        @NonNull
        public MyQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

            // The row is inflated with the parent for layout params but not attached; RecyclerView
            // attaches it later.
            View view = inflater.inflate(R.layout.tk_layout_live_question_rv_item, parent, false);

            MyQuestionViewHolder myQuestionViewHolder = new MyQuestionViewHolder(view);
            return myQuestionViewHolder;
        }

        public class MyQuestionViewHolder extends RecyclerView.ViewHolder {

            TextView labelTv;
            TKQuestionTextView contentTv;
            TextView nameTv;
            TextView dateTv;
            ImageView qaIamge;
            ProgressBar progressBar;
            View bottomLineView;
            LinearLayout answerContainerLl;

            /**
             * The child views are looked up once per holder and reused on every bind.
             */
            public MyQuestionViewHolder(View itemView) {
                super(itemView);
                labelTv = itemView.findViewById(R.id.tv_question_item_label);
                contentTv = itemView.findViewById(R.id.tv_question_item_content);
                nameTv = itemView.findViewById(R.id.tv_question_item_name);
                qaIamge = itemView.findViewById(R.id.tv_question_item_image);
                dateTv = itemView.findViewById(R.id.tv_question_item_date);
                progressBar = itemView.findViewById(R.id.tv_question_item_pro);
                bottomLineView = itemView.findViewById(R.id.view_bottom_line_question);
                answerContainerLl = itemView.findViewById(R.id.ll_answer_container);
            }

        }
    }
}
