// Stand-in for XUI's PreviewActivity (com.github.xuexiangjys:XUI): pages through the preview images, one
// BasePhotoFragment (or the chosen subclass) each, with an "n/total" indicator.
package com.xuexiang.xui.widget.imageview.preview.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class PreviewActivity extends AppCompatActivity {
    public static final String KEY_IMAGE_PATHS = "com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS";
    public static final String KEY_POSITION = "com.xuexiang.xui.widget.preview.KEY_POSITION";
    public static final String KEY_FRAGMENT_CLASS = "com.xuexiang.xui.widget.preview.KEY_FRAGMENT_CLASS";
    public static final String KEY_SHOW_NUMBER = "com.xuexiang.xui.widget.preview.KEY_SHOW_NUMBER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Parcelable> items = getIntent().getParcelableArrayListExtra(KEY_IMAGE_PATHS);
        ArrayList<Parcelable> infos = items != null ? items : new ArrayList<>();
        String fragmentClass = getIntent().getStringExtra(KEY_FRAGMENT_CLASS);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // The Dot type hides the indicator here instead of drawing dots as XUI's activity does;
        // with one image or none, no indicator is shown at all.
        indicator.setVisibility(getIntent().getBooleanExtra(KEY_SHOW_NUMBER, true) && infos.size() > 1 ? View.VISIBLE : View.GONE);
        setContentView(root);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment f;
                try {
                    f = (Fragment) Class.forName(fragmentClass != null ? fragmentClass : BasePhotoFragment.class.getName())
                            .getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    f = new BasePhotoFragment();
                }
                Bundle args = new Bundle();
                args.putParcelable(BasePhotoFragment.KEY_PREVIEW_ITEM, infos.get(position));
                f.setArguments(args);
                return f;
            }

            @Override
            public int getCount() {
                return infos.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + infos.size());
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        pager.setCurrentItem(position);
        indicator.setText((position + 1) + "/" + infos.size());
    }
}
