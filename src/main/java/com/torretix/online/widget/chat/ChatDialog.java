/*
 * Shows a list of chat Message objects in a dialog built around a caller-supplied content view.
 * onCreate sets that view as the dialog content, then sizes the window from gravityMode and the
 * display size, then wires the close button and the MessageView. Tapping a picture message opens a
 * full-screen preview of that single image.
 */
package com.torretix.online.widget.chat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.github.norlafen.chatmessageview.model.Message;
import com.github.norlafen.chatmessageview.view.MessageView;
import com.torretix.online.R;
import com.torretix.online.fragment.teacher.ImageViewInfo;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChatDialog extends Dialog {

    /**
     * This constructor uses the default dialog theme and leaves list null.
     */
    public ChatDialog(Activity context, View view,int gravity) {
        super(context);
        this.context = context;
        this.view = view;
        this.gravityMode = gravity;
    }

    /**
     * These fields are set by the constructors and only read in onCreate and the methods it calls.
     */
    Activity context;
    View view;
    int gravityMode ;
    List<Message> list;

    public ChatDialog(Activity context, View view, List<Message> list,int GravityMode, int theme) {
        super(context,theme);
        this.context = context;
        this.view = view;
        this.gravityMode=GravityMode;
        this.list = list;
    }
    /**
     * Height is always 75% of the display, and width is 90%, 95% or 100% for gravityMode 1, 2 or
     * 3. For example, a 1080×1920 display in mode 1 gives 972×1440. Any other mode keeps the
     * window's existing size.
     */
    private void initDialogSize() {
        WindowManager manager =  context.getWindowManager();
        Display d = manager.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        if(this.gravityMode==1) {
            p.height = (int) (d.getHeight() * 0.75);
            p.width = (int) (d.getWidth() * 0.9);
        }else if(this.gravityMode==2){
            p.height = (int) (d.getHeight() * 0.75);
            p.width = (int) (d.getWidth() * 0.95);
        }else if(this.gravityMode==3){
            p.height = (int) (d.getHeight() * 0.75);
            p.width = (int) (d.getWidth() );
        }
        // Clearing the decor view padding lets the content fill the computed window size.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(p);
    }
    private void initView(){
        MessageView messageView;
        // R.id.colse must exist in the view passed to the constructor, because findViewById
        // searches the content set in onCreate.
        ImageView imageView = (ImageView)findViewById(R.id.colse);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChatDialog.this.dismiss();
            }
        });
        messageView = (MessageView)findViewById(R.id.chat_view);

        messageView.setSendTimeTextColor(Color.WHITE);
        messageView.setMessageStatusColor(Color.WHITE);

        // Each tap builds a one-item preview list from the message's picture URL and starts at
        // index 0.
        messageView.setPictureClickListener(new MessageClick() {
            @Override
            public void onClick(Message message) {
                super.onClick(message);
                List<ImageViewInfo> infoList = new ArrayList<>();
                infoList.add(new ImageViewInfo(message.getPictureUrl()));
                PreviewBuilder.from(context)
                        .setImgs(infoList)
                        .setCurrentIndex(0)
                        .setDrag(true)
                        .setSingleFling(true)
                        .setDuration(0)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });

        // Any exception from init is printed and dropped, so the dialog still shows, possibly
        // without messages.
        try {
            messageView.init(list);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android, window features must be requested before content is added, so this call has
        // to precede setContentView. initView comes last because its findViewById lookups need the
        // content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        initDialogSize();
        initView();
    }
}
