// Stand-in for XUI's MaterialDialog (com.github.xuexiangjys:XUI), under XUI's member names, with the builder's
// b(int), b(boolean), f(boolean), o(..) and e(..) under the one-letter names the project calls: a dialog with
// title, content or custom view, item list or adapter, and positive/negative buttons.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Builds its whole layout in the constructor from the Builder's fields. Title, content, custom
 * view, item list, RecyclerView adapter and a button row are stacked in a vertical LinearLayout
 * with a fixed white background and black title. A single-choice pick is stored in the builder's
 * selectedIndex: with a positive button the callback waits for that press, and otherwise it runs
 * on the item click. The Builder itself is kept, so button handling reads its fields when pressed.
 */
public class MaterialDialog extends Dialog {
    private final Builder builder;
    private final TextView contentView;
    private final View customView;

    MaterialDialog(Builder b) {
        super(b.context);
        builder = b;
        Context c = b.context;
        int pad = dp(c, 20);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        if (b.title != null) {
            TextView title = new TextView(c);
            title.setText(b.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setTextColor(Color.BLACK);
            title.setGravity(b.titleGravity.gravity);
            root.addView(title, new LinearLayout.LayoutParams(-1, -2));
        }
        contentView = new TextView(c);
        contentView.setGravity(b.contentGravity.gravity);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        if (b.content != null) {
            contentView.setText(b.content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        root.addView(contentView, new LinearLayout.LayoutParams(-1, -2));
        View custom = b.customView;
        // A View passed to customView wins over a layout id; root is passed to inflate only for
        // layout params, since attachToRoot is false.
        if (custom == null && b.customLayout != 0) {
            custom = LayoutInflater.from(c).inflate(b.customLayout, root, false);
        }
        customView = custom;
        if (custom != null) {
            // A view still attached elsewhere is detached first, because addView throws for a
            // child that already has a parent.
            if (custom.getParent() != null) {
                ((ViewGroup) custom.getParent()).removeView(custom);
            }
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(c);
                scroll.addView(custom);
                root.addView(scroll, new LinearLayout.LayoutParams(-1, -2));
            } else {
                root.addView(custom, new LinearLayout.LayoutParams(-1, -2));
            }
        }
        if (b.items != null) {
            ListView list = new ListView(c);
            boolean single = b.singleChoiceCallback != null;
            list.setAdapter(new ArrayAdapter<>(c, single ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1, b.items));
            if (single) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (b.selectedIndex >= 0) {
                    list.setItemChecked(b.selectedIndex, true);
                }
            }
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (single) {
                    b.selectedIndex = position;
                    // With a positive button only the index is recorded here, and onButton later
                    // passes it to selectSingle.
                    if (b.positiveText == null) {
                        selectSingle(view, position);
                    }
                } else if (b.listCallback != null) {
                    b.listCallback.onSelection(this, view, position, b.items.get(position));
                    if (b.autoDismiss) {
                        dismiss();
                    }
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(-1, -2));
        }
        if (b.adapter != null) {
            RecyclerView recycler = new RecyclerView(c);
            recycler.setLayoutManager(b.layoutManager != null ? b.layoutManager : new LinearLayoutManager(c));
            recycler.setAdapter(b.adapter);
            if (b.adapter instanceof MaterialSimpleListAdapter) {
                ((MaterialSimpleListAdapter) b.adapter).setDialog(this);
            }
            root.addView(recycler, new LinearLayout.LayoutParams(-1, -2));
        }
        LinearLayout buttons = new LinearLayout(c);
        // Buttons align to the end unless buttonsGravity is set; the negative button is added
        // first, so it sits before the positive one.
        buttons.setGravity(b.buttonsGravity != null ? b.buttonsGravity.gravity : Gravity.END);
        addButton(buttons, b.negativeText, b.negativeColor, DialogAction.NEGATIVE);
        addButton(buttons, b.positiveText, b.positiveColor, DialogAction.POSITIVE);
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        if (b.cancelListener != null) {
            setOnCancelListener(b.cancelListener);
        }
        if (b.dismissListener != null) {
            setOnDismissListener(b.dismissListener);
        }
    }

    /**
     * Rounds to the nearest pixel: 20 dp at density 2.625 is 52.5, plus 0.5 truncates to 53.
     */
    private static int dp(Context c, float v) {
        return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void addButton(LinearLayout parent, CharSequence text, Integer color, DialogAction action) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        if (color != null) {
            button.setTextColor(color);
        }
        button.setOnClickListener(v -> onButton(v, action));
        parent.addView(button);
    }

    private void selectSingle(View view, int position) {
        // A positive press with nothing picked passes selectedIndex -1 and a null text.
        boolean ok = builder.singleChoiceCallback.onSelection(this, view, position,
                position >= 0 ? builder.items.get(position) : null);
        if (ok && builder.autoDismiss) {
            dismiss();
        }
    }

    private void onButton(View v, DialogAction action) {
        if (action == DialogAction.POSITIVE && builder.singleChoiceCallback != null) {
            selectSingle(v, builder.selectedIndex);
        }
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? builder.onPositive : builder.onNegative;
        if (callback != null) {
            callback.onClick(this, action);
        }
        // autoDismiss closes the dialog after any button press, even when the single-choice
        // callback returned false.
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    /** The content text view. */
    public TextView getContentView() {
        return contentView;
    }

    /** Replaces the content text. */
    public void setContent(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(View.VISIBLE);
    }

    public View getCustomView() {
        return customView;
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public static class Builder {
        final Context context;
        CharSequence title, content, positiveText, negativeText;
        GravityEnum titleGravity = GravityEnum.START, contentGravity = GravityEnum.START, buttonsGravity;
        Integer positiveColor, negativeColor;
        SingleButtonCallback onPositive, onNegative;
        boolean cancelable = true, canceledOnTouchOutside = true, autoDismiss = true, wrapInScrollView;
        View customView;
        int customLayout;
        List<CharSequence> items;
        ListCallback listCallback;
        ListCallbackSingleChoice singleChoiceCallback;
        int selectedIndex = -1;
        RecyclerView.Adapter<?> adapter;
        RecyclerView.LayoutManager layoutManager;
        DialogInterface.OnCancelListener cancelListener;
        DialogInterface.OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        private CharSequence text(int res) {
            return context.getText(res);
        }

        public Builder title(int title) {
            return title(text(title));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder content(int content) {
            return content(text(content));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            contentGravity = gravity;
            return this;
        }

        public Builder buttonsGravity(GravityEnum gravity) {
            buttonsGravity = gravity;
            return this;
        }

        public Builder positiveText(int positiveText) {
            return positiveText(text(positiveText));
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeText) {
            return negativeText(text(negativeText));
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder b(int color) {
            return positiveColor(color);
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /** Whether the back key (and, as the library's cancelable does, a touch outside) closes the dialog. */
        public Builder b(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Whether a button press closes the dialog by itself. */
        public Builder f(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customLayout = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder items(int arrayRes) {
            return items(context.getResources().getTextArray(arrayRes));
        }

        public Builder items(Collection<?> collection) {
            items = new ArrayList<>();
            for (Object o : collection) {
                // String.valueOf turns a null element into the text "null".
                items.add(String.valueOf(o));
            }
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = new ArrayList<>(Arrays.asList(items));
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder o(DialogInterface.OnCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public Builder e(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        /** Builds the dialog. */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /** Builds and shows the dialog. */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }

    }
}
