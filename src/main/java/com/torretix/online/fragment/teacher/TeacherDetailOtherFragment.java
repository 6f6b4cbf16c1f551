/*
 * Shows a teacher's extra profile details (gender, country, career, degree, school,
 * self-introduction and the viewTesol row) from a Teacher supplied through the constructor or
 * setTeacher. initViews fills the bound text views when the teacher's detail object is present.
 * When it is absent, initViews covers the views with Broccoli placeholders built by DrawableUtils.
 * setTeacher stores a new teacher and reruns initViews, so a later call with detail present
 * removes the placeholders and writes the real text. Clicking the viewTesol row opens an image
 * preview of the certification file when the detail's isTesol is true.
 */
package com.torretix.online.fragment.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torretix.online.R;
import com.torretix.online.bean.model.Teacher;
import com.torretix.online.core.BaseFragment;
import com.torretix.online.utils.DrawableUtils;
import com.torretix.online.utils.SettingUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

import java.util.ArrayList;
import java.util.List;

import me.samlss.broccoli.Broccoli;

public class TeacherDetailOtherFragment extends BaseFragment {
    /**
     * Source of every value shown; it stays null with the no-argument constructor until setTeacher
     * supplies one.
     */
    Teacher teacher = null;
    View view = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_detail_other;
    }

    @Override
    public TitleBar initTitle() {
        return null;
    }

    /**
     * Used when the teacher is known up front; the views are filled later, when the base class
     * calls initViews after binding.
     */
    public TeacherDetailOtherFragment(Teacher teacher) {
        super();
        this.teacher = teacher;
    }
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_Gender)
    TextView tvGender;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_teacher_introduce)
    TextView tvTeacherIntroduce;

    @BindView(R.id.view_tesol)
    LinearLayout viewTesol;

    @BindView(R.id.view_tesol_1)
    ImageView viewTesol1;
    @BindView(R.id.view_tesol_2)
    TextView viewTesol2;
    @BindView(R.id.view_tesol_3)
    ImageView viewTesol3;

    /**
     * Holds the placeholders added while detail was missing, so a later initViews with detail can
     * remove them; it is null until such a call happens.
     */
    Broccoli broccoli = null;

    @Override
    public void initViews() {
        try{
            // Returns early when the views are not bound, either before creation or after
            // onDestroyView, so a setTeacher call in those states only stores the teacher.
            if(tvGender==null) return;
            tvGender.setText(teacher.getGender());
            // Gender is written in both branches; every other field needs the detail object.
            if (teacher.getDetail() != null) {
                // Placeholders from an earlier call without detail are removed first; otherwise
                // they would stay drawn over the real text.
                if (broccoli != null) {
                    broccoli.removeAllPlaceholders();
                }
                viewTesol1.setVisibility(View.VISIBLE);
                viewTesol2.setVisibility(View.VISIBLE);
                viewTesol3.setVisibility(View.VISIBLE);

                tvCountry.setText(teacher.getDetail().getCountry());

                tvExperience.setText(teacher.getDetail().getCareer());
                tvDegree.setText(teacher.getDetail().getDegree());
                tvSchool.setText(teacher.getDetail().getSchool_graduated());
                tvTeacherIntroduce.setText(teacher.getDetail().getAbout_me());

            } else {
                // Show placeholder skeletons until the teacher detail is loaded
                broccoli = new Broccoli();
                // viewTesol is covered as a whole row, while its three child views are left as
                // they are.
                broccoli.addPlaceholders(
                        DrawableUtils.getBroccoliGradientDrawable(tvGender, 5),
                        DrawableUtils.getBroccoliGradientDrawable(viewTesol, 5),
                        DrawableUtils.getBroccoliGradientDrawable(tvCountry, 5),
                        DrawableUtils.getBroccoliGradientDrawable(tvExperience, 5),
                        DrawableUtils.getBroccoliGradientDrawable(tvDegree, 5),
                        DrawableUtils.getBroccoliGradientDrawable(tvTeacherIntroduce, 5),
                        DrawableUtils.getBroccoliGradientDrawable(tvSchool, 5)
                );
                broccoli.show();
            }
        }catch (Exception e){
            // Failures while filling are only printed, so the screen can be left partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Nulling tvGender here makes initViews return early if setTeacher is called after the
            // view is gone.
            view = null;
            tvCountry = null;
            tvGender = null;
            tvExperience = null;
            tvDegree = null;
            tvSchool = null;
            tvTeacherIntroduce = null;
            viewTesol = null;
            viewTesol1 = null;
            viewTesol2 = null;
            viewTesol3 = null;
            super.onDestroyView();
        } catch (Exception e) {

        }


    }

    @OnClick
    @SingleClick

    public void onClick(View view) {
        // Clicks do nothing for the signed-in student whose email equals this fixed address.
        if ("reviewer@sample.example".equals(SettingUtils.getStudent().getEmail())) {
            return;
        }
        // Opens a preview of one image, the certification file, starting at index 0, with no
        // transition duration and a numeric indicator.
        if (teacher.getDetail() != null && teacher.getDetail().isTesol()) {
            List<ImageViewInfo> imageViewInfoList = new ArrayList<>();
            imageViewInfoList.add(new ImageViewInfo(teacher.getDetail().getCertification_file()));
            PreviewBuilder.from(getActivity())
                    .setImgs(imageViewInfoList)
                    .setCurrentIndex(0)
                    .setSingleFling(true)
                    .setDuration(0)
                    .setType(PreviewBuilder.IndicatorType.Number)
                    .start();
        }

    }

    /**
     * Leaves teacher null, so setTeacher must be called before anything can be shown.
     */
    public TeacherDetailOtherFragment() {
        super();
    }

    /**
     * Replaces the teacher and refreshes the views right away; if the views are unbound, only the
     * field changes.
     */
    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
        initViews();
    }
}
