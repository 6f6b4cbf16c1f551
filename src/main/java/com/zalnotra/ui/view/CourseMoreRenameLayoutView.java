/*
 * A pop-up panel of actions for one course file: delete or unbind, rename, and bind, plus an
 * inline rename editor. setFile or setShareDoc first stores the file's category, uploader id and
 * name, and chooses which action buttons are shown. Taps go through onClick, which checks the
 * user's role and ownership before calling the listener. The rename editor (layout2) takes the
 * place of the action menu (rlyt_dialog), and each switch is reported through onRenameUi. Names
 * are measured by getTextSum and capped at 64 units while typing. The listener is called without a
 * null check, so it must be set before any action tap or touch release.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talmeno.Constant;
import com.talmeno.bean.ShareDoc;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.net.CourseRequestUtil;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.TKUserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseMoreRenameLayoutView extends ConstraintLayout implements View.OnClickListener {

    private ConstraintLayout layout1, layout2;
    private View contentView, vLine;
    /**
     * Receives delete, rename-commit and menu/editor switch events; it must be set through
     * setDelectRenameLisitener before the panel is used.
     */
    private onCourseDelectRenameLisitener delectRenameLisitener;
    private TextView tvDelect, tvRename, tvCancle, tvCommit, tvBind;
    private ImageView ivClear;
    private LinearLayout llyt_dilog;
    private RelativeLayout rlyt_dialog;
    private EditText etRename;
    /**
     * Uploader peer id, compared with equals against the user's own peer id in onClick, so it must
     * be non-null whenever a student or auditor taps delete or rename.
     */
    private String uploadthirduserid = "";
    /**
     * Category 1 blocks renaming for every role and relabels delete as unbind in setShareDoc.
     */
    private int filecategory;
    private Context mContext;
    private String filename;

    public CourseMoreRenameLayoutView(Context context, boolean landscape) {
        this(context, null, landscape);
    }

    public CourseMoreRenameLayoutView(Context context, AttributeSet attrs, boolean land) {
        this(context, attrs, 0, land);
    }

    public CourseMoreRenameLayoutView(Context context, AttributeSet attrs, int defStyleAttr, boolean land) {
        super(context, attrs, defStyleAttr);
        initView(context, land);
    }

    private void initView(Context context, boolean land) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.tk_layout_course_more_rename, this);
        ScreenScale.scaleView(contentView, "CourseMoreRenameLayoutView");
        layout1 = (ConstraintLayout) findViewById(R.id.tk_cl_layout1);
        rlyt_dialog = findViewById(R.id.rlyt_dialog);
        layout2 = (ConstraintLayout) findViewById(R.id.tk_cl_layout2);
        llyt_dilog = findViewById(R.id.llyt_dilog);
        // In portrait, both the menu and the editor are sized to 442/1024 of the screen width (a
        // 1080 px screen gives 466 px) and pushed below the toolbar.
        if (!land) {
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layout1.getLayoutParams();
            layoutParams1.width = ScreenScale.getScreenWidth() * 442 / 1024;
            layoutParams1.topMargin = Constant.toolBarHeight;
            layout1.setLayoutParams(layoutParams1);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layout2.getLayoutParams();
            layoutParams2.width = ScreenScale.getScreenWidth() * 442 / 1024;
            layoutParams2.topMargin = Constant.toolBarHeight;
            layout2.setLayoutParams(layoutParams2);
        }
        tvDelect = (TextView) findViewById(R.id.tk_tv_course_delect);
        tvRename = (TextView) findViewById(R.id.tk_tv_course_rename);
        tvBind = (TextView) findViewById(R.id.tk_tv_course_bind);
        ivClear = (ImageView) findViewById(R.id.tk_ic_clear);
        vLine = findViewById(R.id.tk_view_line);

        etRename = findViewById(R.id.tv_et_rename);
        tvCancle = (TextView) findViewById(R.id.tk_tv_course_rename_cancle);
        tvCommit = (TextView) findViewById(R.id.tk_tv_course_rename_commit);

        // Consumes hardware Enter key events so they are not handled further by the single-line
        // name field; IME actions that arrive with a null event return false and keep their
        // default handling.
        etRename.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        tvDelect.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvRename.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger release is checked. The menu check runs before the editor check, so a
        // release outside the editor brings the menu back without also hiding the whole panel
        // during that same event.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (rlyt_dialog.getVisibility() == View.VISIBLE) {
                // A release anywhere outside the delete and rename buttons hides the entire panel;
                // the bind button is not in this check.
                if (!Tools.isInView(ev, tvDelect) && !Tools.isInView(ev, tvRename)) {
                    setVisibility(View.GONE);
                }
            }

            if (layout2.getVisibility() == View.VISIBLE) {
                if (!Tools.isInView(ev, layout2)) {
                    rlyt_dialog.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                    layout2.setBackgroundColor(0x00000000);
                    delectRenameLisitener.onRenameUi(true);
                }
            }
        }

        // The event is still passed on after any hiding, so child views receive the release as
        // usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tk_tv_course_delect) {
            // Students and auditors cannot delete category 1 files, and cannot delete files
            // uploaded by someone else; every other role always reaches onDelectCourse.
            if ((TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors()) && filecategory == 1) {
                TKToast.showToast(getContext().getApplicationContext(), getResources().getString(R.string.tk_course_rename_err2));
            } else if ((TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors()) && !uploadthirduserid.equals(TKUserUtil.mySelf().getPeerId())) {
                TKToast.showToast(getContext().getApplicationContext(), getResources().getString(R.string.tk_rename_course_err3));
            } else {
                delectRenameLisitener.onDelectCourse();
            }
        } else if (i == R.id.tk_tv_course_rename) {
            // Fills the editor with the current name before the permission checks run, so the
            // field is already prepared even when renaming is then refused.
            setRename();

            if (filecategory == 1) {
                TKToast.showToast(getContext().getApplicationContext(), getResources().getString(R.string.tk_course_rename_err1));
                return;
            }
            if ((TKUserUtil.mySelf_isStudent() || TKUserUtil.mySelf_isAuditors()) && !uploadthirduserid.equals(TKUserUtil.mySelf().getPeerId())) {
                TKToast.showToast(getContext().getApplicationContext(), getResources().getString(R.string.tk_rename_course_err1));
            } else {
                // Hides the menu, shows the editor and sets its background, then tells the
                // listener the editor is open (false).
                rlyt_dialog.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                layout2.setBackgroundResource(R.color.tk_tv_course_bg);
                delectRenameLisitener.onRenameUi(false);
            }
        } else if (i == R.id.tk_tv_course_rename_cancle) {
            rlyt_dialog.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            // Clears the root view's background, while a release outside the editor clears
            // layout2's background instead.
            contentView.setBackgroundColor(0x00000000);
            delectRenameLisitener.onRenameUi(true);
        } else if (i == R.id.tk_tv_course_rename_commit) {
            // Passes the raw field text to the listener; it is not trimmed here, and checkName
            // trims only when it cuts an over-long name.
            delectRenameLisitener.onRenameCommit(etRename.getText().toString());
        } else if (i == R.id.tk_ic_clear) {
            etRename.setText("");
        }
    }

    public void setDelectRenameLisitener(onCourseDelectRenameLisitener delectRenameLisitener) {
        this.delectRenameLisitener = delectRenameLisitener;
    }

    public void setDialogLayout(int rightMargin, int topMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llyt_dilog.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        layoutParams.topMargin = topMargin;
        llyt_dilog.setLayoutParams(layoutParams);
    }

    public void setDialogLayoutbind(int rightMargin, int top) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llyt_dilog.getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        // Shifts the dialog down by half its measured height; for example, top 100 with a measured
        // height of 80 gives a top margin of 140, and before measurement the height is 0, so the
        // margin equals top.
        layoutParams.topMargin = top + llyt_dilog.getMeasuredHeight() / 2;
        llyt_dilog.setLayoutParams(layoutParams);
    }

    /**
     * Resets the panel to the plain delete-and-rename mode with the bind button hidden, whatever
     * setShareDoc showed earlier.
     */
    public void setFile(String uploadthirduserid, int filecategory, String filename) {
        this.filecategory = filecategory;
        this.uploadthirduserid = uploadthirduserid;//上传者id
        this.filename = filename;

        tvRename.setVisibility(View.VISIBLE);
        tvDelect.setVisibility(View.VISIBLE);
        tvDelect.setText(mContext.getText(R.string.tk_delect_course));
        tvBind.setVisibility(View.GONE);
    }

    public void setRename() {
        if (!TextUtils.isEmpty(filename)) {
            etRename.setText(filename);
            // Both branches place the cursor at the end of the name.
            if (getTextSum(filename) > 64) {
                etRename.setSelection(filename.length());
            } else {
                etRename.setSelection(filename.length());
            }
        }

        etRename.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself while checkName may call setText and adds itself back
                // afterwards, so that the text replacement does not fire afterTextChanged again.
                etRename.removeTextChangedListener(this);
                checkName(s, etRename);
                etRename.addTextChangedListener(this);
            }
        });
    }

    private void checkName(Editable s, EditText et) {
        String editable = s.toString();
        // Trimming affects only the measurement and the cut text; a name within the limit keeps
        // its leading and trailing spaces in the field.
        editable = editable.trim();

        int len = getTextSum(editable);
        // Over 64 units, the name is cut with getStringLength, the user is shown a toast, and the
        // cursor moves to the end of the shortened text.
        if (len > 64) {
            String newStr = getStringLength(editable, 64);
            TKToast.showToast(getContext().getApplicationContext(), getResources().getString(R.string.tk_rename_course_err2));
            et.setText(newStr);
            et.setSelection(et.getText().toString().length());
        }
    }

    /***
     * 获取到字符串达到指定字符长度的字符串截图
     *
     * @param str    待截取的字符串（可能含有中英文）
     * @param length 需要截取的文本长度
     */
    private String getStringLength(String str, int length) {
        // 判断是否是空字符串
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // 截取后的字符串
        String str_subStr = "";
        // 已累计的字节数
        int strCount = 0;
        // Chars add 2 if their code is above 255 and 1 otherwise. The loop stops at the first char
        // that makes the total pass the limit (that char is dropped) or reach it exactly (that
        // char is kept). With length 64, 31 wide chars (62), then 'a' (63), then a wide char (65)
        // gives the first 32 chars.
        for (int i = 0; i < str.length(); i++) {
            // 判断是否为中文（占两个字节）
            if (str.charAt(i) > 255) {
                strCount += 2;
            } else {
                strCount += 1;
            }
            if (strCount > length) {
                str_subStr = str.substring(0, i);
                break;
            }
            if (strCount >= length) {
                str_subStr = str.substring(0, i + 1);
                break;
            }
        }
        // An empty cut means the limit was never reached, or that the first char alone passed it,
        // and in either case the whole string is returned unchanged.
        if (!TextUtils.isEmpty(str_subStr)) {
            return str_subStr;
        } else {
            return str;
        }
    }

    /**
     * @param str
     * @return 获取字符的字节数
     */
    public static int getTextSum(String str) {
        int length = 0;
        //获取字节数
        for (int i = 0; i < str.length(); i++) {
            // Same weighting as getStringLength, so "ab" plus one char above 255 totals 4; the
            // string must not be null.
            if (str.charAt(i) > 255) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }

    public void setShareDoc(final ShareDoc shareDoc, final int selectedType) {
        filecategory = shareDoc.getFilecategory();
        uploadthirduserid = shareDoc.getUploadthirduserid();//上传者id
        filename = shareDoc.getFilename();

        // Type 0 shows delete or unbind. A file shows rename plus delete, with delete labelled
        // unbind for category 1, and a non-file shows unbind only. Type 2 shows bind only, and any
        // other type leaves the buttons as they were.
        if (selectedType == 0) {
            if (shareDoc.isFile()) {
                if (shareDoc.getFilecategory() == 1) {
                    tvDelect.setText(mContext.getText(R.string.tk_disbind_course));
                } else {
                    tvDelect.setText(mContext.getText(R.string.tk_delect_course));
                }
                tvRename.setVisibility(View.VISIBLE);
                tvDelect.setVisibility(View.VISIBLE);
            } else {
                tvRename.setVisibility(View.GONE);
                tvDelect.setVisibility(View.VISIBLE);
                tvDelect.setText(mContext.getText(R.string.tk_disbind_course));
            }
            tvBind.setVisibility(View.GONE);
        } else if (selectedType == 2) {
            tvDelect.setVisibility(View.GONE);
            tvRename.setVisibility(View.GONE);
            tvBind.setVisibility(View.VISIBLE);
            // A new listener is set on every call and captures this shareDoc and type, so the bind
            // tap always uses the last document passed in.
            tvBind.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        List<JSONObject> fileArry = new ArrayList<>();
                        List<JSONObject> courseArry = new ArrayList<>();
                        // Data type "1" sends the file id under "fileid" in the file list, and "2"
                        // sends it under "catalogid" in the course list. Any other data type sends
                        // two empty lists.
                        if (shareDoc.getData_type().equals("1")) {
                            JSONObject temp = new JSONObject();
                            temp.put("fileid", shareDoc.getFileid());
                            temp.put("companyid", shareDoc.getCompanyid());
                            fileArry.add(temp);
                        } else if (shareDoc.getData_type().equals("2")) {
                            JSONObject temp = new JSONObject();
                            temp.put("catalogid", shareDoc.getFileid());
                            temp.put("companyid", shareDoc.getCompanyid());
                            courseArry.add(temp);
                        }

                        CourseRequestUtil.getmInstance().onBindCourse(fileArry, courseArry, selectedType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * onRenameUi receives false when the editor opens and true when the menu comes back;
     * onRenameCommit receives the untrimmed field text.
     */
    public interface onCourseDelectRenameLisitener {
        void onDelectCourse();

        void onRenameUi(boolean isRenameShow);

        void onRenameCommit(String name);
    }

}
