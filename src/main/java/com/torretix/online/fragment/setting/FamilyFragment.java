/*
 * Shows the family members linked to the logged-in student and lets the user switch the active
 * account to one of them. initViews first fills the list from the locally stored student, then
 * asks the server for fresh data through findStudent. The same call, given a family_student_id
 * parameter, performs a switch chosen in the confirm dialog. oldStudent keeps the student present
 * when the page opened, and any server reply whose student id differs from it triggers
 * exitStudent, which stores the change, resets the locale and restarts from the splash screen. The
 * pending request is disposed when the page pauses.
 */
package com.torretix.online.fragment.setting;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torretix.online.R;
import com.torretix.online.activity.ActSplash;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.adapter.base.delegate.SimpleDelegateAdapter;
import com.torretix.online.bean.ApiLoginStudent;
import com.torretix.online.bean.model.Student;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.ApiParams;
import com.torretix.online.core.http.callback.TipCallBack;
import com.torretix.online.utils.MultiLanguageUtils;
import com.torretix.online.utils.SettingUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.display.DensityUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

/**
 * 家庭账户
 */
@Page(name = "家庭账户")
public class FamilyFragment extends BaseFragment {


    /**
     * Student whose family is shown; it starts as the stored student, is replaced by each server
     * reply, and its id marks which row is the active account.
     */
    public Student student=null;
    /**
     * Set once when the page opens and never reassigned, so a reply carrying a different id means
     * a switch took place.
     */
    public Student oldStudent=null;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.multiple_status_view)
    public MultipleStatusView multipleStatusView;

    /**
     * bindData reads student, so student must be set before any row is bound, which happens at the
     * refresh calls below.
     */
    public SimpleDelegateAdapter<Student.Family> mNewsAdapter;


    /**
     * Shared avatar options: circular crop, student_icon while loading, and disk caching of both
     * the source and the transformed image.
     */
    public final RequestOptions options = RequestOptions.bitmapTransform(
            new CircleCrop())
            .placeholder(R.drawable.student_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    @Override
    public TitleBar initTitle() {
        TitleBar titleBar=super.greyTitle();
        titleBar.setTitle(R.string.VT_Mine_Family);
        return titleBar;
    }


    @Override
    public void initViews() {
        emptyStringRes=R.string.VT_Mine_NoFamily;
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Lets the shared pool keep up to 20 spare views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        mNewsAdapter = new SimpleDelegateAdapter<Student.Family>(R.layout.adapter_item_family_account, new LinearLayoutHelper()) {
            @Override
            public void bindData(@NonNull RecyclerViewHolder holder, int position, Student.Family item) {
                if (item != null) {

                    SuperTextView stv_item = holder.a(R.id.family_item);
                    stv_item.setTag(""+item.getId());
                    initItemImage(stv_item, item.getImage_file());
                    stv_item.setLeftTopString(item.getNickname());
                    stv_item.setLeftTopString(item.getNickname());
                    TextView textView=stv_item.getLeftBottomTextView();
                    // The active student's row gets the account label, a white background and no
                    // click; every other row hides the label and opens the switch dialog on tap.
                    if(student.getId()==item.getId()) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(R.string.VT_Mine_PersonMsg_Account);
                        textView.setTextColor(ContextCompat.getColor(FamilyFragment.this.getContext(),R.color.color_waring));
                        stv_item.setBackgroundResource(R.color.white);
                        stv_item.setClickable(false);
                    }else{
                        // Resets the label, because a reused holder may still carry the
                        // active-account styling from another position.
                        textView.setTextColor(ContextCompat.getColor(FamilyFragment.this.getContext(),R.color.grey_400));
                        textView.setText("");
                        textView.setVisibility(View.GONE);
                        holder.click(R.id.family_item, v -> showSimpleConfirmDialog(item.getId(),item.getNickname()));
                    }
                }
            }

        };

       // The single family adapter is wrapped so the VirtualLayoutManager can lay it out with its
       // LinearLayoutHelper.
       DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
       delegateAdapter.addAdapter(mNewsAdapter);
        recyclerView.setAdapter(delegateAdapter);
        //获取该账号下的家庭成员
        student=SettingUtils.getStudent();
        oldStudent=student;
        List<Student.Family> list=student.getFamily();
        // Starts a refresh with no switch; the cached list below is shown meanwhile and replaced
        // when the reply arrives.
        findStudent(ApiParams.getNullParams());

       if(list.size()<1){
           showEmpty(multipleStatusView);
       }else{
           showContent(multipleStatusView);
           mNewsAdapter.refresh(list);


       }


    }


    /**
     * Sizes the row's left icon to 40dp tall and loads the avatar into it as a circle.
     */
    private void initItemImage(SuperTextView item, String imgurl){
        //设置左侧图标高度
        ImageView imageView=item.getLeftIconIV();
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.height = DensityUtils.dip2px(getContext(), 40);// 数值为dp
        imageView.setLayoutParams(imageParams);
        // An address without "http" anywhere is treated as relative, so "img/a.png" becomes the
        // stored domain plus "/img/a.png".
        if(imgurl.indexOf("http")==-1){
            imgurl=SettingUtils.getDomain()+"/"+imgurl;
        }
        //显示圆图片
        Glide.with(Objects.requireNonNull(getActivity())).load(imgurl).apply(options).into(new CustomTarget<Drawable>() {
            // A CustomTarget is used because the icon is set through setLeftIcon on the
            // SuperTextView rather than loaded straight into an ImageView.
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if(item!=null)item.setLeftIcon(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // When Glide clears the request, the placeholder replaces the old image.
                if(item!=null)item.setLeftIcon(placeholder);
            }
        });
    }


    //查询学生信息
    private void findStudent(HttpParams params){
        // Keeps the handle so onPause can dispose it; each later call overwrites the handle of the
        // previous one.
        disposable=Api.findStudent(new TipCallBack<ApiLoginStudent>() {
            @Override
            public void onError(ApiException e) {
                // On failure only the spinner is hidden and the list keeps what it showed.
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiLoginStudent data) {
                // Saves the reply as the login and points the API base URL at its domain with a
                // trailing slash, before any restart.
                SettingUtils.setLoginStudent(data);
                SettingUtils.setApiURL(data.getDomain()+"/");
                student=data.getStudent();
                List<Student.Family> list=student.getFamily();
                // Both branches hide a spinner started by the switch dialog and apply a switch.
                if(list.size()<1){
                    showEmpty(multipleStatusView);
                    hideLoading();
                    // Compares with oldStudent rather than the previous student value, so a switch
                    // is still detected after an earlier refresh has already replaced student.
                    if(oldStudent.getId()!=student.getId()) exitStudent();
                }else{
                    showContent(multipleStatusView);
                    mNewsAdapter.refresh(list);
                    hideLoading();
                    if(oldStudent.getId()!=student.getId()){
                        exitStudent();
                    }

                }
              }

        },params);
    }


    //确认切换家庭账户
    private void showSimpleConfirmDialog(int student_id,String nickname) {
        // The dialog text is the switch prompt followed by the member's nickname in parentheses.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.content(getString(R.string.VT_Mine_CutFamily)+"("+nickname+")");
        builder.positiveText(R.string.VT_Global_Sure)
                .negativeText(R.string.VT_Global_Cancel)
                .onPositive((dialog, which) -> {
                    // family_student_id asks the server to return that member as the student;
                    // onSuccess then sees a new id and restarts.
                    findStudent(new HttpParams().put("family_student_id",student_id));
                    showLoading();

                })
                .show();
    }

    /**
     * Applies a completed switch: records the change, sets the locale for the new student, then
     * closes the main screen and this one.
     */
    private void exitStudent(){
        SettingUtils.changeStudent();
        MultiLanguageUtils.settingStudentLocale(getContext());
        //重新打开启动页
        ActivityUtils.b(ActSplash.class);
        //关闭主頁面
        MainActivity.getInstance().finish();
        //关闭当前页面
        getActivity().finish();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing drops a pending reply, so a switch confirmed just before leaving the page is
        // not applied here.
        if(disposable!=null) disposable.dispose();
    }

    @Override
    public void initListeners() {
        super.initListeners();

    }

    /**
     * Handle of the latest findStudent request; null until the first call.
     */
    public Disposable disposable=null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family;
    }
}
