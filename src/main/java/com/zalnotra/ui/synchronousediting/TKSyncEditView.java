/*
 * Shows a draggable floating panel that hosts a collaborative-editing web page in a room, and
 * keeps it in step with room messages. Room notifications reach didReceivedNotification, move onto
 * the UI thread and go to onRemotePubMsg or onRemoteDelMsg, which show, dismiss, resize,
 * reposition the panel or forward data to the page. Everything sent to the page passes through
 * nativeToJavaScriptAction, which wraps it as {jsonData:{type,data},inList} and queues it in
 * cachePubMsgList while the page is not ready; loadUrlReady replays the queue. Local actions
 * (full-screen toggle, language choice, a teacher's drag) are published back to the room with
 * pubMsg or delMsg. setRootView must run before the panel can appear, because showPopupWindow
 * returns early while wbContainer is null.
 */
package com.zalnotra.ui.synchronousediting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.utils.NotificationCenter;
import com.talmeno.utils.TKLog;
import com.zalnotra.R;
import com.zalnotra.toolcase.minimize.MinimizeToolsPopupWindow;
import com.zalnotra.toolcase.minimize.ToolsMinimizeType;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonParseException;

/**
 * Acts as the touch listener for dragging, the language popup's listener, a room notification
 * observer and the web view's load callback.
 */
public class TKSyncEditView
    implements View.OnTouchListener,
        LanguageOptionPopupWindow.PopupWindowListener,
        NotificationCenter.NotificationCenterDelegate,
        TKSyncEditWebView.WebViewLoadUrlCallBack {

  private String TAG = TKSyncEditView.class.getSimpleName();
  private View contentView;
  private Context mContext;
  private View wbContainer;
  private RelativeLayout rootLayout;
  private TKSyncEditWebView webView;
  private ImageView ivFullScreen;
  private ImageView ivMinimize;
  private RoomUser user;
  private TextView tvLanguageSelect;
  private TextView tvTitle;
  /**
   * Language label shown in tvLanguageSelect and sent to the page; dismiss resets it to this
   * default.
   */
  private String languageString = "Textile";
  RelativeLayout.LayoutParams layoutParams;
  LanguageOptionPopupWindow languageOptionPopupWindow;

  /**
   * Panel size in pixels, set by initPopupWindowSize for windowed mode or by
   * centerViewForWebContainer for full screen.
   */
  int contentViewWidth, contentViewHeight;

  private boolean isFullScreen = false;
  /**
   * True while the room holds a "CoopEditor" message; setRootView, setVisibility and
   * setLocalWebFullScreen act only when it is set.
   */
  private boolean isAddCoopEditor = false;
  private boolean isCanDraw = false;
  /**
   * Set by a remote CoopEditor_noSyncScroll message; while true, onSelectLanguage changes the
   * language locally without publishing it.
   */
  private boolean isNoSyncScroll = false;
  /**
   * Position as a fraction of the free space in the root layout, from a remote drag; -1 means none
   * received, so addViewForRootContainer centers the panel.
   */
  private double percentLeft = -1;
  private double percentTop = -1;
  /**
   * Inset kept from the container edges by drag clamping and the percentage math; at 0 the panel
   * can reach the edges.
   */
  int margin = 0;

  /**
   * Pixel margins last applied by setLayoutParams; used by recoveryNotFullState and to compute the
   * published drag fractions on ACTION_UP.
   */
  private int lastMoveLeft;
  private int lastMoveTop;
  /**
   * Raw screen point of the previous touch event, so each move applies only the delta since the
   * last event.
   */
  private int tempRawX = 0;
  private int tempRawY = 0;
  private long mFirstClickTime;
  private boolean isDragged = false;
  /**
   * Page messages built before the web page reported ready; replayed by loadCachePubMsg and
   * cleared by dismiss.
   */
  ArrayList<JSONObject> cachePubMsgList = new ArrayList<>();

  /**
   * Used as the double-tap window: two downs on the title within 350 ms toggle full screen.
   */
  private int MAX_LONG_PRESS_TIME = 350;

  private Rect doubleClickRect = null;

  public TKSyncEditView(Context context) {
    mContext = context;
    initData();
  }

  private void initData() {
    // User snapshot taken once at construction; initCanDraw reads its "candraw" property.
    user = TKUserUtil.mySelf();
    // 103: remote messages, 24: drawing revoked, 1: room connected
    NotificationCenter.getInstance().addObserver(this, 103);
    NotificationCenter.getInstance().addObserver(this, 24);
    NotificationCenter.getInstance().addObserver(this, 1);
  }

  public boolean isShow() {
    return isAddCoopEditor;
  }

  public void setRootView(View wbContainer, RelativeLayout rootLayout) {
    this.wbContainer = wbContainer;
    this.rootLayout = rootLayout;
    // Refreshes the drawing permission before any show so controls start in the right state.
    initCanDraw();
    TKLog.d(TAG, "setRootView  isAddCoopEditor=" + isAddCoopEditor);
    // Covers a "CoopEditor" message that arrived before the containers were set; it only set the
    // flag then.
    if (isAddCoopEditor) {
      showPopupWindow();
    }
  }

  private void initCanDraw() {
    // A missing "candraw" property, or no user, counts as no permission.
    if (user != null && user.getProperties().containsKey("candraw")) {
      isCanDraw = Tools.isTure(user.getProperties().get("candraw"));
    } else {
      isCanDraw = false;
    }
  }

  /**
   * On the first call inflates the layout and wires the views; later calls reload the page and
   * reapply the drawing state. It then places the panel centered over the whiteboard in full
   * screen, or at its windowed size in the root layout.
   */
  public void showPopupWindow() {

    TKLog.d(TAG, "showPopupWindow  height=" + contentViewHeight);
    if (wbContainer == null) {
      return;
    }
    if (contentView == null) {
      contentView = LayoutInflater.from(mContext).inflate(R.layout.tk_dialog_sync_edit, null);
      // The touch listener on the whole panel handles both dragging and the title double tap.
      contentView.setOnTouchListener(this);
      initView();
    } else {
      if (webView != null) {
        webView.LoadWebUrl();
      }
      doCanDraw();
    }
    contentView.setVisibility(View.VISIBLE);
    // Reapplied on every show because dismiss resets the language to its default.
    if (!TextUtils.isEmpty(languageString)) {
      tvLanguageSelect.setText(languageString);
    }
    if (isFullScreen) {
      centerViewForWebContainer();

    } else {
      addViewForRootContainer();
    }
  }

  private void initView() {
    webView = contentView.findViewById(R.id.web_view_sync_edit);
    webView.setCallBack(this);
    tvLanguageSelect = contentView.findViewById(R.id.tv_language_select);
    if (!TextUtils.isEmpty(languageString)) {
      tvLanguageSelect.setText(languageString);
    }
    tvLanguageSelect.setOnClickListener(
        view -> {
          if (TKUserUtil.mySelf_isPlayback()) {
            return;
          }
          if (languageOptionPopupWindow == null) {
            languageOptionPopupWindow = new LanguageOptionPopupWindow(mContext);
            languageOptionPopupWindow.setListener(this);
          }

          languageOptionPopupWindow.showPop(view, languageString);
          // Arrow points up while the popup is open; onDisMiss puts it back down.
          tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(
              null, null, mContext.getDrawable(R.drawable.tk_img_up), null);
        });
    tvTitle = contentView.findViewById(R.id.tv_title);
    ivFullScreen = contentView.findViewById(R.id.iv_full_screen);
    // Only teachers start with the full-screen button; doCanDraw makes it visible again for anyone
    // granted drawing.
    if (!TKUserUtil.mySelf_isTeacher()) {
      ivFullScreen.setVisibility(View.GONE);
    }
    ivFullScreen.setOnClickListener(
        view -> {
          if (TKUserUtil.mySelf_isPlayback()) {
            return;
          }
          clickFullScreen();
        });
    ivMinimize = contentView.findViewById(R.id.tk_iv_minimize);
    // Patrol users get no working minimize button; for everyone else it is shown and minimizes the
    // panel.
    if (!TKUserUtil.mySelf_isPatrol()) {
      ivMinimize.setVisibility(View.VISIBLE);
      ivMinimize.setOnClickListener(view -> doMinimizeEvent(true));
    }
    doCanDraw();
  }

  /**
   * Toggles only with drawing permission. Entering full screen publishes a persistent
   * CoopEditor_fullScreen message and leaving deletes it, so other clients follow through
   * onRemotePubMsg and onRemoteDelMsg.
   */
  private void clickFullScreen() {
    if (!isCanDraw) {
      return;
    }
    isFullScreen = !isFullScreen;
    changeFullScreen();
    setPropertyCanDraw(isCanDraw);

    JSONObject object = new JSONObject();
    if (isFullScreen) {
      TKRoomManager.getInstance()
          .pubMsg(
              "CoopEditor_fullScreen",
              "CoopEditor_fullScreen",
              RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(),
              object,
              true,
              "CoopEditor",
              null);
    } else {
      TKRoomManager.getInstance()
          .delMsg(
              "CoopEditor_fullScreen",
              "CoopEditor_fullScreen",
              RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(),
              object);
    }
  }

  /**
   * The icon shows the action available: the default-screen image while full screen, the
   * full-screen image otherwise.
   */
  private void changeFullScreen() {
    if (ivFullScreen != null) {
      if (isFullScreen) {

        ivFullScreen.setImageResource(R.drawable.tk_img_edit_default_screen);
      } else {
        ivFullScreen.setImageResource(R.drawable.tk_img_edit_full_screen);
      }
    }
    if (isFullScreen) {
      centerViewForWebContainer();
    } else {
      addViewForRootContainer();
    }
  }

  /**
   * Places the panel at the fixed windowed size. With stored fractions it goes to that spot, e.g.
   * percentLeft 0.5, container width 1000, width 400, margin 0 gives left (int)(0.5*600) = 300;
   * without them it is centered.
   */
  public void addViewForRootContainer() {
    if (rootLayout == null || contentView == null) {
      return;
    }
    initPopupWindowSize();
    layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new RelativeLayout.LayoutParams(contentViewWidth, contentViewHeight);
    } else {
      layoutParams.width = contentViewWidth;
      layoutParams.height = contentViewHeight;
    }
    // Drops the centering rule that full screen may have left on the shared params.
    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
    if (percentLeft >= 0 && percentTop >= 0) {
      // A view that still has a parent cannot be added again, so it is removed first.
      if (contentView.getParent() != null) {
        rootLayout.removeView(contentView);
      }
      rootLayout.addView(contentView, layoutParams);
      int containerWidth = rootLayout.getWidth();
      int containerHeight = rootLayout.getHeight();

      setLayoutParams(
          (int)
              (percentLeft * (containerWidth - margin - layoutParams.width)),
          (int)
              (percentTop * (containerHeight - margin - layoutParams.height)));
    } else {
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      if (contentView.getParent() != null) {
        rootLayout.removeView(contentView);
      }
      rootLayout.addView(contentView, layoutParams);
    }
  }

  /**
   * Fills the whiteboard container's height and derives the width from the same aspect as the
   * windowed size, e.g. on a pad a height of 736 gives 736*517/368 = 1034.
   */
  public void centerViewForWebContainer() {
    if (rootLayout == null || contentView == null) {
      return;
    }
    int containerHeight = wbContainer.getHeight();
    contentViewHeight = containerHeight;
    if (Tools.isPad(mContext)) {
      contentViewWidth = contentViewHeight * 517 / 368;
    } else {
      contentViewWidth = contentViewHeight * 380 / 291;
    }

    layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new RelativeLayout.LayoutParams(contentViewWidth, contentViewHeight);
    }
    layoutParams.width = contentViewWidth;
    layoutParams.height = contentViewHeight;
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

    // Centering margins, clamped to 0 when the panel is larger than the container.
    int x = Math.max((wbContainer.getMeasuredWidth() - contentViewWidth) / 2, 0);
    int y = Math.max((wbContainer.getMeasuredHeight() - contentViewHeight) / 2, 0);

    layoutParams.topMargin = y;
    layoutParams.leftMargin = x;
    if (contentView.getParent() != null) {
      rootLayout.removeView(contentView);
    }
    rootLayout.addView(contentView, layoutParams);
  }

  /**
   * Restores the windowed size at the last dragged pixel position instead of recomputing it from
   * the fractions.
   */
  public void recoveryNotFullState() {
    if (rootLayout == null || contentView == null) {
      return;
    }
    initPopupWindowSize();
    layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new RelativeLayout.LayoutParams(contentViewWidth, contentViewHeight);

    } else {
      layoutParams.width = contentViewWidth;
      layoutParams.height = contentViewHeight;
    }
    layoutParams.topMargin = lastMoveTop;
    layoutParams.leftMargin = lastMoveLeft;
    if (contentView.getParent() != null) {
      rootLayout.removeView(contentView);
    }
    rootLayout.addView(contentView, layoutParams);
  }

  /**
   * Windowed size in dp: 517x368 on a pad, 380x291 otherwise, converted to pixels.
   */
  private void initPopupWindowSize() {
    if (Tools.isPad(mContext)) {
      contentViewWidth = KeyBoardUtil.dp2px(mContext, 517);
      contentViewHeight = KeyBoardUtil.dp2px(mContext, 368);
    } else {
      contentViewWidth = KeyBoardUtil.dp2px(mContext, 380);
      contentViewHeight = KeyBoardUtil.dp2px(mContext, 291);
    }
  }

  @Override
  public void didReceivedNotification(int id, Object... args) {
    if (args == null) {
      return;
    }
    ((Activity) mContext)
        .runOnUiThread(
            new Runnable() {
              @Override
              public void run() {
                // Runs on the UI thread because every branch touches views; the cast requires
                // mContext to be an Activity.
                switch (id) {
                  case 103:
                    // For id 103 the args are: add flag, id, name, timestamp, data, inlist, sender
                    // id, associated message id, associated user id and the full message.
                    onRemoteMsg(
                        (boolean) args[0],
                        (String) args[1],
                        (String) args[2],
                        (long) args[3],
                        args[4],
                        (boolean) args[5],
                        (String) args[6],
                        (String) args[7],
                        (String) args[8],
                        (JSONObject) args[9]);
                    break;
                  case 24:
                    // Revocation turns drawing off without changing the user's stored property.
                    isCanDraw = false;
                    doCanDraw();
                    break;
                  case 1:
                    // After connecting, re-read the permission from the user's properties.
                    initCanDraw();
                    doCanDraw();
                    break;
                }
              }
            });
  }

  private void onRemoteMsg(
      boolean add,
      String id,
      String name,
      long ts,
      Object data,
      boolean inlist,
      String fromid,
      String associatedMsgID,
      String associatedUserID,
      JSONObject msg) {
    // add is true for a published message and false for a deleted one.
    if (add) {
      onRemotePubMsg(id, name, ts, data, inlist, fromid, associatedMsgID, associatedUserID, msg);
    } else {
      onRemoteDelMsg(id, name, ts, data, inlist, fromid, associatedMsgID, associatedUserID, msg);
    }
  }

  private void onRemotePubMsg(
      String id,
      String name,
      long ts,
      Object data,
      boolean inlist,
      String fromid,
      String associatedMsgID,
      String associatedUserID,
      JSONObject msg) {

    switch (name) {
      case "CoopEditor":
        // Marked open even while minimized, so later setRootView and setVisibility calls still see
        // it.
        isAddCoopEditor = true;
        // Already in the minimize bar: stay minimized and do not show.
        if (MinimizeToolsPopupWindow.getInstance()
            .isAddMiniType(ToolsMinimizeType.synchronous_edit)) {
          return;
        }
        showPopupWindow();
        // The panel was minimized before a connection loss, so minimize it again and clear that
        // saved status.
        if (MinimizeToolsPopupWindow.getInstance()
            .hasSaveConnectLostMiniType(ToolsMinimizeType.synchronous_edit)) {
          doMinimizeEvent(true);
          MinimizeToolsPopupWindow.getInstance()
              .removeReconnectStatus(ToolsMinimizeType.synchronous_edit);
        }
        break;
      case "CoopEditor_fullScreen":
        isFullScreen = true;
        changeFullScreen();

        nativeToJavaScriptAction(name, data);

        break;

      case "CoopEditor_changeLang":
        try {

          // The language arrives either as a map or as JSON text, both holding a "lang" key; any
          // failure is only logged and leaves the label unchanged.
          if (data instanceof HashMap) {
            languageString = (String) (((HashMap) data).get("lang"));
          } else {
            languageString = new JSONObject((String) data).getString("lang");
          }
          if (tvLanguageSelect != null) {
            tvLanguageSelect.setText(languageString);
          }
          nativeToJavaScriptAction(name, languageString);

        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case "CoopEditor_message":
        nativeToJavaScriptAction(name, data);

        break;
      case "CoopEditor_noSyncScroll":
        isNoSyncScroll = true;
        nativeToJavaScriptAction(name, true);

        break;
      // Only this message type forwards the room's inlist flag; the others send false.
      case "CoopEditor_scroll":
        // 跟随滚动
        nativeToJavaScriptAction(name, data, inlist);

        break;
      case "coopEditorDrag":
        {
          try {
            // Fractions are stored so a later addViewForRootContainer reuses them; applying them
            // is posted so the panel's width and height are read after pending layout.
            JSONObject jsonObject = new JSONObject(data.toString());
            percentLeft = jsonObject.optDouble("percentLeft");
            percentTop = jsonObject.optDouble("percentTop");
            if (contentView != null) {
              contentView.post(() -> setLayoutParams(percentLeft, percentTop));
            }
          } catch (JSONException e) {
            throw new RuntimeException(e);
          }
        }
    }
  }

  private void onRemoteDelMsg(
      String id,
      String name,
      long ts,
      Object data,
      boolean inlist,
      String fromid,
      String associatedMsgID,
      String associatedUserID,
      JSONObject msg) {

    switch (name) {
      // The room closed the editor: hide and reset the panel and drop any saved reconnect state.
      case "CoopEditor":
        isAddCoopEditor = false;
        dismiss();
        MinimizeToolsPopupWindow.getInstance()
            .removeReconnectStatus(ToolsMinimizeType.synchronous_edit);
        break;
      case "CoopEditor_fullScreen":
        isFullScreen = false;
        changeFullScreen();
        nativeToJavaScriptAction(name, data);
        break;

      case "CoopEditor_noSyncScroll":
        isNoSyncScroll = false;
        nativeToJavaScriptAction(name, false);

        break;
      // Deletions of scroll and content messages need no action.
      case "CoopEditor_scroll":
      case "CoopEditor_message":
        break;
    }
  }

  /**
   * Acts only on a change. Without a view the value is just stored and applied when
   * showPopupWindow builds the panel.
   */
  public void setPropertyCanDraw(boolean canDraw) {
    if (this.isCanDraw == canDraw) {
      return;
    }
    this.isCanDraw = canDraw;
    if (contentView == null) {
      return;
    }
    doCanDraw();
  }

  /**
   * Enables or disables the language picker and full-screen button and sets the title, then always
   * tells the page the current permission, queued if the page is not ready. The views exist once
   * contentView does, because initView runs straight after inflation.
   */
  private void doCanDraw() {
    if (contentView == null) {
      return;
    }
    if (isCanDraw) {
      tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(
          null, null, mContext.getDrawable(R.drawable.tk_img_down), null);
      tvLanguageSelect.setTextColor(mContext.getColor(R.color.white));
      tvTitle.setText(
          mContext.getString(R.string.tk_synchronous_collaborative)
              + "-"
              + mContext.getString(R.string.tk_editable));
      tvLanguageSelect.setClickable(true);
      ivFullScreen.setClickable(true);

      ivFullScreen.setVisibility(View.VISIBLE);
      if (isFullScreen) {

        ivFullScreen.setImageResource(R.drawable.tk_img_edit_default_screen);
      } else {
        ivFullScreen.setImageResource(R.drawable.tk_img_edit_full_screen);
      }
      // Focuses the page so the user can type into the editor straight away.
      webView.requestFocus();
    } else {
      tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(
          null, null, mContext.getDrawable(R.drawable.tk_img_down_unable), null);

      tvLanguageSelect.setClickable(false);
      tvLanguageSelect.setTextColor(mContext.getColor(R.color.color_white_33));
      tvTitle.setText(mContext.getString(R.string.tk_synchronous_collaborative));
      ivFullScreen.setClickable(false);
      ivFullScreen.setVisibility(View.GONE);
    }
    nativeToJavaScriptAction("CoopEditor_canDraw", isCanDraw);
  }

  public void nativeToJavaScriptAction(String type, Object data) {
    nativeToJavaScriptAction(type, data, false);
  }

  /**
   * Builds {"jsonData":{"type":...,"data":...},"inList":...}. Strings that parse as a JSON object
   * or array are embedded as structures, other strings as text, e.g. type "CoopEditor_changeLang"
   * with "Java" gives data "Java"; null data leaves out the "data" key.
   */
  public void nativeToJavaScriptAction(String type, Object data, boolean inList) {
    JSONObject message = new JSONObject();
    JSONObject jsonData = new JSONObject();
    try {
      jsonData.put("type", type);
      if (data != null) {
        if (data instanceof ArrayList) {
          jsonData.put("data", new JSONArray((ArrayList) data));
        } else if (data instanceof String) {
          if (isJsonString((String) data)) {
            jsonData.put("data", new JSONObject((String) data));
          } else if (isJsonArray((String) data)) {
            jsonData.put("data", new JSONArray((String) data));
          } else {
            jsonData.put("data", (String) data);
          }

        } else if (data instanceof Boolean) {
          jsonData.put("data", (Boolean) data);
        } else if (data instanceof HashMap) {
          jsonData.put("data", new JSONObject((HashMap) data));
        } else {
          jsonData.put("data", data);
        }
      }
      message.put("jsonData", jsonData).put("inList", inList);

    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Messages are queued until the editor page is ready
    if (webView != null && webView.isJsEditorReady()) {

      webView.nativeToJavaScriptAction(message);
    } else {
      // Queued messages keep their order; dismiss is the only thing that empties the queue.
      cachePubMsgList.add(message);
    }
  }

  /**
   * True only when the text parses as a JSON object; null or empty text is false.
   */
  public boolean isJsonString(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    try {
      new JSONObject(str);
    } catch (JsonParseException e) {
      return false;
    } catch (JSONException e) {
      return false;
    }
    return true;
  }

  /**
   * True only when the text parses as a JSON array; nativeToJavaScriptAction tries the object form
   * first.
   */
  public boolean isJsonArray(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    try {
      new JSONArray(str);
    } catch (JsonParseException e) {
      return false;
    } catch (JSONException e) {
      return false;
    }
    return true;
  }

  /**
   * Only teachers can drag; events are always consumed. Down records the point and checks for a
   * title double tap, move shifts the panel by the delta within the container, and up publishes
   * the position as fractions of the free space, e.g. lastMoveLeft 300 with container 1000 and
   * panel 400 gives 0.5.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if (TKUserUtil.mySelf_isTeacher()) {
      int containerRight = rootLayout.getWidth();
      int containerHeight = rootLayout.getHeight();
      int rawX = (int) event.getRawX();
      int rawY = (int) event.getRawY();
      switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
          tempRawX = (int) event.getRawX();
          tempRawY = (int) event.getRawY();
          isDragged = false;
          doubleClick(tempRawX, tempRawY);
          break;
        case MotionEvent.ACTION_MOVE:
          int deltaX = rawX - tempRawX;
          int deltaY = rawY - tempRawY;
          int l = contentView.getLeft() + deltaX;
          int t = contentView.getTop() + deltaY;
          tempRawX = rawX; // 更新上次手指按下的位置
          tempRawY = rawY;
          isDragged = true;
          // Clamps to the top-left edges; the call below clamps the right and bottom edges.
          l = (l <= margin ? margin : l);
          t = (t <= margin ? margin : t);
          setLayoutParams(
              l + contentView.getWidth() >= containerRight - margin
                  ? containerRight - contentView.getWidth() - margin
                  : l,
              t + contentView.getHeight() >= containerHeight - margin
                  ? containerHeight - contentView.getHeight() - margin
                  : t);
          break;
        case MotionEvent.ACTION_UP:
          // Full-screen placement is not shared, and a plain tap without movement publishes
          // nothing.
          if (TKUserUtil.mySelf_isTeacher() && isDragged && !isFullScreen) {
            JSONObject object = new JSONObject();
            try {
              object.put(
                  "percentLeft",
                  lastMoveLeft / (double) (containerRight - margin - contentView.getWidth()));
              object.put(
                  "percentTop",
                  lastMoveTop / (double) (containerHeight - margin - contentView.getHeight()));
              object.put("isDrag", true);
            } catch (JSONException e) {
              throw new RuntimeException(e);
            }
            TKRoomManager.getInstance()
                .pubMsg(
                    "coopEditorDrag",
                    "coopEditorDrag",
                    RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(),
                    object,
                    true,
                    "CoopEditor",
                    "");
          }
          break;
      }
    }
    return true;
  }

  /**
   * Ignored in full screen and during playback. Records the position and applies it as margins on
   * params set earlier by one of the placement methods.
   */
  private void setLayoutParams(int left, int top) {
    if (isFullScreen || (TKUserUtil.mySelf_isPlayback())) {

      return;
    }

    lastMoveLeft = left;
    lastMoveTop = top;
    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
    layoutParams.setMargins(lastMoveLeft, lastMoveTop, 0, 0);
    contentView.setLayoutParams(layoutParams);
  }

  /**
   * Converts fractions to pixels using the current container and panel sizes, e.g. 0.25 with
   * container 1000, panel 400, margin 0 gives left 150.
   */
  private void setLayoutParams(double left, double top) {
    if (isFullScreen || (TKUserUtil.mySelf_isPlayback())) {

      return;
    }
    int containerWidth = rootLayout.getWidth();
    int containerHeight = rootLayout.getHeight();
    lastMoveLeft = (int) (left * (containerWidth - margin - contentView.getWidth()));
    lastMoveTop = (int) (top * (containerHeight - margin - contentView.getHeight()));
    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
    layoutParams.setMargins(lastMoveLeft, lastMoveTop, 0, 0);
    contentView.setLayoutParams(layoutParams);
  }

  /**
   * Applies the language locally, sends it to the page, and publishes it to the room unless sync
   * scrolling has been turned off.
   */
  @Override
  public void onSelectLanguage(String language, int index) {
    languageString = language;
    tvLanguageSelect.setText(language);
    JSONObject message = new JSONObject();
    try {
      message.put("lang", languageString);
      nativeToJavaScriptAction("CoopEditor_changeLang", languageString);
      if (!isNoSyncScroll) {
        TKRoomManager.getInstance()
            .pubMsg(
                "CoopEditor_changeLang",
                "CoopEditor_changeLang",
                RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(),
                message,
                true,
                "CoopEditor",
                null);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Restores the down arrow when the popup closes, in the enabled or disabled style to match the
   * permission.
   */
  @Override
  public void onDisMiss() {
    if (isCanDraw) {
      tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(
          null, null, mContext.getDrawable(R.drawable.tk_img_down), null);
    } else {
      tvLanguageSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(
          null, null, mContext.getDrawable(R.drawable.tk_img_down_unable), null);
    }
  }

  /**
   * Must be called when the view is dropped so the observers registered in initData are removed.
   */
  public void onDestroy() {
    if (webView != null) {
      webView.onDestroy();
    }
    NotificationCenter.getInstance().removeObserver(this, 103);
    NotificationCenter.getInstance().removeObserver(this, 24);
    NotificationCenter.getInstance().removeObserver(this, 1);
  }

  /**
   * Resets per-session state and removes the panel and its minimize entry; drawing permission and
   * the stored drag fractions are kept.
   */
  public void dismiss() {
    if (webView != null) {
      webView.reset();
    }
    cachePubMsgList.clear();
    languageString = "Textile";
    isFullScreen = false;
    if (contentView != null && rootLayout != null && contentView.getParent() != null) {
      rootLayout.removeView(contentView);
    }
    MinimizeToolsPopupWindow.getInstance()
        .removeMinimizeTool(ToolsMinimizeType.synchronous_edit);
  }

  /**
   * Ignored unless the editor is open in the room.
   */
  public void setVisibility(int visibility) {
    if (isAddCoopEditor) {
      if (contentView != null) {
        contentView.setVisibility(visibility);
      }
    }
  }

  /**
   * Re-centers a full-screen panel 100 ms later, using wbContainer's size at that time.
   */
  public void setLocalWebFullScreen() {
    if (isAddCoopEditor) {
      if (contentView != null && isFullScreen) {
        contentView.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                centerViewForWebContainer();
              }
            },
            100);
      }
    }
  }

  /**
   * Builds the title's rectangle in screen coordinates so it can be compared with raw touch
   * points.
   */
  private boolean isCanDoubleClick(int rawX, int rawY) {
    if (doubleClickRect == null) {
      doubleClickRect = new Rect();
    }

    tvTitle.getDrawingRect(doubleClickRect);
    int[] location = new int[2];
    tvTitle.getLocationOnScreen(location);
    doubleClickRect.left = location[0];
    doubleClickRect.top = location[1];
    doubleClickRect.right += location[0];
    doubleClickRect.bottom += location[1];
    return doubleClickRect.contains(rawX, rawY);
  }

  /**
   * Two downs on the title within MAX_LONG_PRESS_TIME toggle full screen through clickFullScreen;
   * each down stores its time for the next check.
   */
  private void doubleClick(int rawX, int rawY) {
    if (TKUserUtil.mySelf_isPlayback()) {
      return;
    }
    if (!isCanDoubleClick(rawX, rawY)) {
      return;
    }
    if (System.currentTimeMillis() - mFirstClickTime <= MAX_LONG_PRESS_TIME) {

      mFirstClickTime = 0;

      clickFullScreen();
    }
    mFirstClickTime = System.currentTimeMillis();
  }

  /**
   * Minimizing hides the panel and adds an entry to the minimize bar; false only shows it again.
   */
  public void doMinimizeEvent(boolean isMinImize) {
    if (isMinImize) {
      setVisibility(View.GONE);
      MinimizeToolsPopupWindow.getInstance()
          .addMinimizeTool(
              (Activity) mContext, ToolsMinimizeType.synchronous_edit, null, false);
    } else {
      setVisibility(View.VISIBLE);
    }
  }

  /**
   * The page is ready, so queued messages are sent now.
   */
  @Override
  public void loadUrlReady() {
    if (webView != null) {
      loadCachePubMsg();
    }
  }

  public void loadCachePubMsg() {
    if (cachePubMsgList != null && !cachePubMsgList.isEmpty()) {
      for (JSONObject object : cachePubMsgList) {
        if (object != null) {
          webView.nativeToJavaScriptAction(object);
        }
      }
    }
  }
}
