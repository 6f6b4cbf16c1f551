package com.zalnotra.weplayer.videocontroller;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.weplayer.listener.DefinitionMediaPlayerControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The control layer of the record players: the standard controls with a playback speed that stays chosen across
 * videos and goes back to normal when the player resets, and two buttons that open a list (RateAdapterList): the
 * speeds the player offers and the definitions of the video being played (the player's DefinitionMediaPlayerControl).
 */
public class DefinitionController extends StandardVideoController {
    /** The speeds offered, as the app's other player offers them (VideoSpeedUtil). */
    static final List<String> SPEEDS = Arrays.asList("1.0x", "1.5x", "2.0x");
    private float mSpeed = 1f;
    private TextView mSpeedButton;
    private TextView mDefinitionButton;
    private PopupWindow mListPop;

    public DefinitionController(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.weplayer_layout_definition_controller;
    }

    @Override
    public void initView() {
        super.initView();
        mSpeedButton = mControllerView.findViewById(R.id.tv_speed);
        mDefinitionButton = mControllerView.findViewById(R.id.tv_definition);
        mSpeedButton.setOnClickListener(v -> showList(v, SPEEDS, SPEEDS.indexOf(speedName(mSpeed)),
                position -> setSpeed(Float.parseFloat(SPEEDS.get(position).replace("x", "")))));
        mDefinitionButton.setOnClickListener(v -> {
            if (!(mMediaPlayer instanceof DefinitionMediaPlayerControl)) return;
            DefinitionMediaPlayerControl player = (DefinitionMediaPlayerControl) mMediaPlayer;
            if (player.getDefinitionData() == null) return;
            List<String> names = new ArrayList<>(player.getDefinitionData().keySet());
            showList(v, names, names.indexOf(mCurrentRate), position -> {
                player.switchDefinition(names.get(position));
                setRate(names.get(position));
            });
        });
    }

    /** The list of choices under the button; picking one closes it. */
    private void showList(View anchor, List<String> items, int selected, RateAdapterList.OnItemClickListener onPick) {
        View content = View.inflate(getContext(), R.layout.layout_rate_pop, null);
        RecyclerView list = content.findViewById(R.id.rv_rate);
        RateAdapterList adapter = new RateAdapterList(R.layout.item_rate, getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        list.addItemDecoration(new RateItemDecoration());
        list.setAdapter(adapter);
        adapter.setNewData(items);
        adapter.setSelectPosition(selected);
        mListPop = new PopupWindow(content, anchor.getWidth() > 0 ? anchor.getWidth() * 2 : 200, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mListPop.setOutsideTouchable(true);
        adapter.setOnItemClickListener(position -> {
            mListPop.dismiss();
            onPick.onItemClick(position);
        });
        mListPop.showAsDropDown(anchor);
    }

    private static String speedName(float speed) {
        return speed + "x";
    }

    /** The name of the definition played shows on its button. */
    @Override
    public void setRate(String rate) {
        super.setRate(rate);
        if (mDefinitionButton != null) mDefinitionButton.setText(rate);
    }

    /** Applies the chosen speed to the player. */
    public void setSpeed() {
        if (mMediaPlayer != null) mMediaPlayer.setSpeed(mSpeed);
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mSpeedButton != null) mSpeedButton.setText(speedName(speed));
        setSpeed();
    }

    /** Back to normal speed. */
    public void resetSpeed() {
        setSpeed(1f);
    }
}
