/*
 * A draggable audio-playback panel that shows a spinning-disk gif, a progress bar, elapsed/total
 * time and a volume bar. onFinishInflate inflates the layout and finds the child views;
 * initViewSize sizes them and bindMediaListener wires play, close, seek and volume actions to
 * TKRoomManager. Both of those dereference the child fields, so they must run after inflation.
 * onShareMediaState and onUpdateAttributeStream refresh the UI from a media attribute map with the
 * keys "duration", "pause" and "filename". Dragging stores the position as a fraction of the
 * parent's free space, so onLayout can reapply it when the parent's bounds change.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.bean.ShareDoc;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.thirdpartysource.glide.Glide;
import com.talmeno.thirdpartysource.glide.load.resource.gif.GifDrawable;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.Tools;
import com.zalnotra.ui.dialog.CourseDialog;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Mp3ControlView extends LinearLayout {
	public ImageView img_disk, img_play_mp3, img_voice_mp3, img_close_mp3;
	public FrameLayout fl_play_disk;
	public LinearLayout lin_audio_seek;
	public SeekBar sek_mp3, sek_voice_mp3;
	public TextView txt_mp3_name, txt_mp3_time;
	private boolean isPlayMp3;
	private Context mContext;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Remembered volume in the range 0..1; unmuting restores it, and it is reset to 0.5 whenever a
	 * share starts.
	 */
	private double vol = 0.5;
	/**
	 * Play and seek do nothing until this is set through setMediaAttrs.
	 */
	private Map<String, Object> mediaAttrs;
	private boolean isMediaMute = false;
	private String mediaPeerId;
	/**
	 * Position as a fraction of the parent's free space (parent size minus own size), written by
	 * setLayoutParams(int, int) and read in onLayout.
	 */
	float ratioW, ratioH;
	int width, height;
	private GifDrawable gifDrawable;
	/**
	 * Minimum gap kept between the panel and the parent's edges while dragging.
	 */
	int margin = 0;
	private int downX = 0, downY = 0;

	public Mp3ControlView(Context context) {
		this(context, null);
	}

	public Mp3ControlView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Mp3ControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
	}

	private void initData() {
		// The gap is 5 scaled units on a pad and 4 otherwise.
		margin = ScreenScale.getScaleValueByWidth(Tools.isPad(mContext) ? 5 : 4);
	}

	public void bindMediaListener() {
		// Passes "-1" to updateMediaDoc, stops the shared media and hides both the control strip
		// and the disk.
		img_close_mp3.setOnClickListener(v -> {
			CourseDialog.getInstance().updateMediaDoc("-1");
			TKRoomManager.getInstance().stopShareMedia();
			lin_audio_seek.setVisibility(GONE);
			fl_play_disk.setVisibility(GONE);
		});
		img_play_mp3.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (mediaAttrs != null) {
					// If isPublishMp3 is set, calls playMedia with the stored "pause" flag, which
					// defaults to false when the key is missing. Otherwise the current media
					// document is shared again from scratch.
					if (RoomSession.isPublishMp3) {
						boolean pause = false;
						if (mediaAttrs.get("pause") != null) {
							pause = (boolean) mediaAttrs.get("pause");
						}
						TKRoomManager.getInstance().playMedia(pause);
					} else {
						ShareDoc shareDoc = WhiteBoradConfig.getsInstance().getCurrentMediaDoc();
						String swfPath = shareDoc.getSwfpath();
						if (swfPath == null) return;
						int suffixIndex = swfPath.lastIndexOf('.');
						// Inserts "-1" before the extension, e.g. "/x/song.mp3" becomes
						// "/x/song-1.mp3".
						String swfWithPage = String.format("%s-%d%s", swfPath.substring(0, suffixIndex), 1, swfPath.substring(suffixIndex));
						String url = "https://" + WhiteBoradConfig.getsInstance().getFileServierUrl() + ":" + WhiteBoradConfig.getsInstance().getFileServierPort() + swfWithPage;
						HashMap<String, Object> attr = new HashMap<String, Object>();
						attr.put("filename", shareDoc.getFilename());
						attr.put("fileid", shareDoc.getFileid());
						// During class the share goes to the id from getToExauditor; before class
						// it goes only to this user's own peer id.
						if (RoomSession.isClassBegin) {
							TKRoomManager.getInstance().startShareMedia(url, false, RoomPubMsgToIdUtil.getInstance().getToExauditor(), attr);
						} else {
							TKRoomManager.getInstance().startShareMedia(url, false, TKUserUtil.mySelf().getPeerId(), attr);
						}
					}
				}
			}
		});
		sek_mp3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// The last user-chosen position is kept here and sent only when the drag ends, so the
			// media is not seeked on every step.
			int lastProgress = 0;
			boolean isFromUser = false;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser == false) return;
				lastProgress = progress;
				isFromUser = fromUser;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (!isFromUser) return;
				if (mediaAttrs != null && mediaAttrs.get("duration") != null) {
					// Maps bar position to milliseconds, e.g. progress 25 of max 100 with duration
					// 200000 gives 50000. The duration must be stored as an Integer for the cast.
					double rate = (double) lastProgress / seekBar.getMax();
					long toTime = (long) (rate * (int) mediaAttrs.get("duration"));
					TKRoomManager.getInstance().seekMedia(toTime);
				}
			}
		});
		img_voice_mp3.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// Calling setProgress here also fires the volume bar's listener, which pushes the
				// same volume again; because that call is not from the user, vol keeps the
				// remembered level.
				if (isMediaMute) {
					TKRoomManager.getInstance().setRemoteAudioVolume(vol, mediaPeerId, 2);
					img_voice_mp3.setImageResource(R.drawable.tk_icon_voice);
					sek_voice_mp3.setProgress((int) (vol * 100));
				} else {
					TKRoomManager.getInstance().setRemoteAudioVolume(0, mediaPeerId, 2);
					img_voice_mp3.setImageResource(R.drawable.tk_icon_no_voice);
					sek_voice_mp3.setProgress(0);
				}
				isMediaMute = !isMediaMute;
			}
		});
		sek_voice_mp3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Every change, from the user or from code, is pushed as remote volume and updates
				// the icon. Only user changes update vol, so muting to 0 does not overwrite the
				// level to restore.
				float scale = (float) progress / seekBar.getMax();
				if (scale > 0) {
					img_voice_mp3.setImageResource(R.drawable.tk_icon_voice);
				} else {
					img_voice_mp3.setImageResource(R.drawable.tk_icon_no_voice);
				}
				TKRoomManager.getInstance().setRemoteAudioVolume(scale, mediaPeerId, 2);
				if (fromUser == false) return;
				vol = scale;
			}

			@Override public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	public void initViewSize() {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lin_audio_seek.getLayoutParams();
		// Panel width is 4/11 of the screen width and its height is 29/194 of the screen height.
		// For example, a height of 1940 gives 290, and the disk is then 278 square.
		layoutParams.width = com.zalnotra.tools.ScreenScale.getScreenWidth() * 4 / 11;
		layoutParams.height = com.zalnotra.tools.ScreenScale.getScreenHeight() * 29 / 194;
		lin_audio_seek.setLayoutParams(layoutParams);
		// The left padding equals the disk size, so the strip's content starts to the right of the
		// disk that overlaps it.
		lin_audio_seek.setPadding(layoutParams.height * 24 / 25, 0, 0, 0);
		FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) fl_play_disk.getLayoutParams();
		layoutParams2.width = layoutParams2.height = layoutParams.height * 24 / 25;
		fl_play_disk.setLayoutParams(layoutParams2);
		sek_mp3.setPadding((int) (10 * com.zalnotra.tools.ScreenScale.getWidthScale()), 0,
				(int) (10 * com.zalnotra.tools.ScreenScale.getWidthScale()), 0);
		sek_voice_mp3.setProgress((int) (vol * 100));
		sek_voice_mp3.setPadding((int) (10 * com.zalnotra.tools.ScreenScale.getWidthScale()), 0,
				(int) (10 * com.zalnotra.tools.ScreenScale.getWidthScale()), 0);
		try {
			// Loads the gif into img_disk; onShareMediaState later picks up the resulting
			// GifDrawable from there.
			Glide.with(this).asGif().load(R.drawable.tk_play_mp3_gif).into(img_disk);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Attaches the layout to this view; the later lookups depend on the ids in that layout.
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.tk_layout_mp3_play_control, this, true);
		fl_play_disk = (FrameLayout) inflate.findViewById(R.id.fl_play_disk);
		img_disk = (ImageView) inflate.findViewById(R.id.img_disk);
		img_play_mp3 = (ImageView) inflate.findViewById(R.id.img_play);
		lin_audio_seek = (LinearLayout) inflate.findViewById(R.id.lin_audio_seek);
		txt_mp3_name = (TextView) inflate.findViewById(R.id.txt_media_name);
		txt_mp3_time = (TextView) inflate.findViewById(R.id.txt_media_time);
		sek_mp3 = (SeekBar) inflate.findViewById(R.id.sek_media);
		img_voice_mp3 = (ImageView) inflate.findViewById(R.id.img_media_voice);
		sek_voice_mp3 = (SeekBar) inflate.findViewById(R.id.sek_media_voice);
		img_close_mp3 = (ImageView) inflate.findViewById(R.id.img_close_mp3);
		initData();
	}

	/**
	 * The parent's bounds as seen at the previous layout, used to detect a parent resize or move.
	 */
	int left, top, right, bottom;

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		ViewGroup group = (ViewGroup) getParent();
		// Posted so that the margins change after this layout pass rather than during it. For
		// example, ratioW 0.5 with a 1000-wide parent and a 200-wide panel gives leftMargin 400.
		// Before any drag the ratios and size are 0, so both margins become 0.
		if (left != group.getLeft() || top != group.getTop() || right != group.getRight() || bottom != group.getBottom()) {
			post(new Runnable() {
				@Override
				public void run() {
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
					layoutParams.leftMargin = (int) ((group.getRight() - group.getLeft() - width) * ratioW);
					layoutParams.topMargin = (int) ((group.getBottom() - group.getTop() - height) * ratioH);
					setLayoutParams(layoutParams);
				}
			});
		}
		left = group.getLeft();
		top = group.getTop();
		right = group.getRight();
		bottom = group.getBottom();
	}

	public void onShareMediaState(String userid, int isPlay, Map<String, Object> attr, boolean isPlayMp3) {
		// Caches the drawable once; later calls reuse the same instance so start and stop act on
		// one animation.
		if (gifDrawable == null && img_disk.getDrawable() instanceof GifDrawable) {
			gifDrawable = (GifDrawable) img_disk.getDrawable();
		}
		img_disk.setImageDrawable(gifDrawable);
		img_disk.setVisibility(VISIBLE);
		fl_play_disk.setVisibility(View.VISIBLE);
		// Students during class get only the disk, with no seek strip or play button. The
		// isPlayMp3 parameter, not the field, decides whether the other cases show the controls.
		if (!TKUserUtil.mySelf_isTeacher() && RoomSession.isClassBegin) {
			if (!isPlayMp3) {
				fl_play_disk.setVisibility(View.VISIBLE);
			}
			lin_audio_seek.setVisibility(View.GONE);
			img_play_mp3.setVisibility(View.GONE);
		} else {
			if (!isPlayMp3) {
				lin_audio_seek.setVisibility(View.VISIBLE);
				img_play_mp3.setVisibility(View.VISIBLE);
				fl_play_disk.setVisibility(View.VISIBLE);
			}
		}
		// A true "pause" stops the gif, a missing key starts it, and a false "pause" leaves it
		// unchanged.
		if (attr.containsKey("pause")) {
			if ((boolean) attr.get("pause")) {
				if (gifDrawable != null) {
					gifDrawable.stop();
				}
			}
		} else {
			if (gifDrawable != null) {
				gifDrawable.start();
			}
		}
		vol = 0.5;
		// This setProgress goes through the volume listener, so 0.5 is also pushed as the remote
		// volume.
		sek_voice_mp3.setProgress((int) (vol * 100));
		if (attr.containsKey("duration")) {
			int duration = (int) attr.get("duration");
			// The duration in milliseconds is formatted as minutes:seconds, e.g. 95000 gives
			// "01:35 " with a trailing space.
			String time = new SimpleDateFormat("mm:ss ").format(new Date(duration));
			txt_mp3_time.setText("00:00/" + time);
		}
		if (txt_mp3_name != null) {
			if (attr.containsKey("filename")) {
				txt_mp3_name.setText((String) attr.get("filename"));
			}
		}
	}

	private ViewGroup parentView;

	private int tempRawX, tempRawY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (parentView == null) {
			parentView = (ViewGroup) getParent();
		}
		int parentWidth = parentView.getWidth();
		int parentHeight = parentView.getHeight();
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			tempRawX = downX = (int) event.getRawX();
			tempRawY = downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int distanceX = rawX - tempRawX;
			int distanceY = rawY - tempRawY;
			int endX = getLeft() + distanceX;
			int endY = getTop() + distanceY;
			tempRawX = rawX;
			tempRawY = rawY;
			endX = endX <= margin ? margin : endX;
			endY = endY <= margin ? margin : endY;
			// Clamps to [margin, parent size minus own size minus margin]. For example, with
			// parent width 1000, width 300 and margin 4, an endX of 750 becomes 696.
			endX = endX + getWidth() >= parentWidth - margin ? parentWidth - getWidth() - margin : endX;
			endY = endY + getHeight() >= parentHeight - margin ? parentHeight - getHeight() - margin : endY;
			setLayoutParams(endX, endY);
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Besides applying margins, this records the position as ratios. For example, startX 350 with
	 * a 1000-wide parent and a 300-wide panel gives ratioW 0.5.
	 */
	private void setLayoutParams(int startX, int startY) {
		if (parentView == null) {
			parentView = (ViewGroup) getParent();
		}
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		ratioW = (float) startX / (float) (parentView.getRight() - parentView.getLeft() - width);
		ratioH = (float) startY / (float) (parentView.getBottom() - parentView.getTop() - height);
		layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
		// The bottom and center rules would override the margins, so they are dropped;
		// setDefaultLayout adds them back.
		layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(startX, startY, 0, 0);
		setLayoutParams(layoutParams);
	}


	/**
	 * Also records the sender as mediaPeerId, so later volume changes target this stream.
	 */
	public void onUpdateAttributeStream(String userid, long currentTime, boolean isPause, Map<String, Object> attr) {
		this.mediaPeerId = userid;
		if (sek_mp3 != null) {
			// Progress is a 0–100 percentage of the duration, e.g. 30000 of 120000 gives 25.
			int progress = (int) ((((double) currentTime) / (int) attr.get("duration")) * 100);
			sek_mp3.setProgress(progress);
		}
		if (img_play_mp3 != null) {
			// The icon and gif change only when the paused state differs from the isPlayMp3 field,
			// so repeated updates in the same state do nothing.
			if (!isPause && isPlayMp3 == false) {
				TKRoomManager.getInstance().playMedia(true);
				isPlayMp3 = true;
				img_play_mp3.setImageResource(R.drawable.tk_play);
				if (gifDrawable != null) {
					gifDrawable.start();
				}
			} else if (isPause && isPlayMp3 == true) {
				isPlayMp3 = false;
				img_play_mp3.setImageResource(R.drawable.tk_pause);
				if (gifDrawable != null) {
					gifDrawable.stop();
				}
			}
		}

		if (txt_mp3_time != null) {
			SimpleDateFormat format = new SimpleDateFormat("mm:ss ");
			Date curDate = new Date(currentTime);
			Date dateDuration = new Date((int) attr.get("duration"));

			String cur = format.format(curDate);
			String du = format.format(dateDuration);
			txt_mp3_time.setText(cur + "/" + du);
		}
		if (txt_mp3_name != null) {
			txt_mp3_name.setText((String) attr.get("filename"));
		}
	}

	/**
	 * Stops the gif and hides both panels; the view itself stays attached.
	 */
	public void release() {
		if (img_disk != null) {
			img_disk.clearAnimation();
			if (gifDrawable != null) {
				gifDrawable.stop();
			}
		}
		lin_audio_seek.setVisibility(View.GONE);
		fl_play_disk.setVisibility(View.GONE);
	}

	public void setDefaultLayout() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Restores the bottom-center anchoring that a drag removed.
		layoutParams.rightMargin = margin;
		setLayoutParams(layoutParams);
	}

	public void setMediaPeerId(String mediaPeerId) {
		this.mediaPeerId = mediaPeerId;
	}

	/**
	 * Only sets the flag; the icon and volume change on the next voice click.
	 */
	public void setMediaMute(boolean mediaMute) {
		isMediaMute = mediaMute;
	}

	public void setMediaAttrs(Map<String, Object> mediaAttrs) {
		this.mediaAttrs = mediaAttrs;
	}
}
