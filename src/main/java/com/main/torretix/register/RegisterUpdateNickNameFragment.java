/*
 * Second step of sign-up: collects a nickname and passes it on together with the data received
 * from the previous page. initViews keeps the page arguments, and a text watcher enables the next
 * button once the nickname has non-blank text. The tap adds nickname to those arguments and opens
 * RegisterUpdateOtherDataFragment with them.
 */
package com.main.torretix.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torretix.online.R;
import com.torretix.online.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

@Page(name = "update nickname")
public class RegisterUpdateNickNameFragment extends BaseFragment {

    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.btn_next)
    RoundButton btnRegister;

    /**
     * Taken from getArguments in initViews. onViewClicked writes into this same bundle, so it must
     * be set, and not null, before the button is tapped.
     */
    public Bundle arguments = null;
    @Override
    public TitleBar initTitle() {
        //初始化标题栏
        TitleBar titleBar = super.greyTitle();

        titleBar.setBackgroundColor(ContextCompat.getColor(getContext(),com.av.xrtc.R.color.white));
        titleBar.setTitle("");

        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_update_nikename;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String nickname = etNickname.getText().toString();
                // Whitespace-only input keeps the button disabled; for example, three spaces trim
                // to length 0.
                if(nickname.trim().length()>0){
                    btnRegister.setEnabled(true);
                }else{
                    btnRegister.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        etNickname.addTextChangedListener(watcher);
    }

    @Override
    public void initViews() {
        arguments = getArguments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        // The text is stored untrimmed, so leading or trailing spaces reach the next page.
        arguments.putString("nickname", etNickname.getText().toString());
        openPage(RegisterUpdateOtherDataFragment.class,arguments);
    }

}
