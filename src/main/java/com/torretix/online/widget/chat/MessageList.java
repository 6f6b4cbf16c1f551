/*
 * Turns a JSON array of chat records into chat-view Message objects. Each record's "nickname"
 * decides the side and the sender, with senders cached as User instances in userMap. Its "msg" is
 * built as a picture, a link or a text message, in that order of checks. "classroom_provider"
 * decides how image URLs are rebuilt and how emoji tokens become img tags. messages and userMap
 * are instance state that persists across calls.
 */
package com.torretix.online.widget.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.github.norlafen.chatmessageview.model.Message;
import com.torretix.online.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageList {


    private final JSONArray chatList;

    private final Context contex;
    private final String studentName;
    private final String teacherName;
    private final List<Message> messages = new ArrayList<>();
    /**
     * This prefix is prepended to rebuilt image URLs for the global_talk providers.
     */
    String talkDomin="";

    public MessageList(Context contex, String studentName, String teacherName, JSONArray chatList , String talkDomain) {
        this.contex = contex;
        this.studentName = studentName;
        this.teacherName = teacherName;
        this.chatList = chatList;
        this.talkDomin = talkDomain;
    }

   /**
    * Keyed by nickname. New users get ids 1, 2, 3… in the order they are first seen.
    */
   Map<String, User> userMap = new HashMap<>();

    /**
     * A null chatList returns the empty list. A record that cannot be read is skipped. Each call
     * appends another pass over chatList to the same messages field. formatterMessage returns null
     * when "nickname" or "msg" is missing, and that null is added too.
     */
    public List<Message> getMessages() {
        if(chatList == null )return messages;
        for(int i = 0 ; i < chatList.length(); i++ ){
            try {
                JSONObject msg = chatList.getJSONObject(i);
                messages.add(formatterMessage(msg));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return messages;
    }

    /**
     * 格式化信息
     * @param chatMsgV 对话信息
     */
    private Message  formatterMessage(JSONObject chatMsgV) {
        Message message = null;
        try {
            String chatName = chatMsgV.getString("nickname");
            String chatMsg = chatMsgV.getString("msg");
            // Every sender is shown on the right except one whose nickname equals teacherName or
            // "Assistant".
            boolean isRightMessage = !chatName.equals(teacherName) && !"Assistant".equals(chatName);
            User user = getUsers(chatName, isRightMessage);
            // Image detection is checked before URL detection, so a link ending in ".png" becomes
            // a picture message.
            if(isImg(chatMsg)){
                try {
                     message = new Message.Builder().setRight(isRightMessage)
                            .setText(Message.Type.PICTURE.name()).setUser(user).hideIcon(false)
                            .hideUsername(false).setType(Message.Type.PICTURE).setPictureUrl(adjustImageUrl(chatMsgV))
                           .setStatusIconFormatter(new MyMessageStatusFormatter(contex)).setSendTime(Message.y.a())
                           .setStatus(1).build();
                }catch (Exception e){
                    // If the picture message cannot be built, a plain text message with the raw
                    // msg is used instead.
                    e.printStackTrace();
                    // 图片消息构建失败时退回为普通文本消息
                    message = new Message.Builder().setUser(user).setRight(isRightMessage).setText(chatMsg)
                            .hideIcon(false).hideUsername(false).setStatusIconFormatter(new MyMessageStatusFormatter(contex)).setStatusTextFormatter(new MyMessageStatusFormatter(contex)).setSendTime(Message.y.a()).setStatus(1).build();
                }
            }else if(isUrl(chatMsg)){

                 message = new Message.Builder().setUser(user).setRight(isRightMessage).setText(chatMsg)
                    .setType(Message.Type.LINK).hideIcon(false).hideUsername(false).setStatusIconFormatter(new MyMessageStatusFormatter(contex)).setStatusTextFormatter(new MyMessageStatusFormatter(contex)).setSendTime(Message. y.a()).setStatus(1).build();

            }else{
                String highlightMsg = replaceImage(chatMsgV);
                message = new Message.Builder().setUser(user).setRight(isRightMessage).setText(highlightMsg)
                        .hideIcon(false).hideUsername(false).setStatusIconFormatter(new MyMessageStatusFormatter(contex)).setStatusTextFormatter(new MyMessageStatusFormatter(contex)).setSendTime(Message.y.a()).setStatus(1).build();


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  message;
    }

    /**
     * The second argument picks the avatar: true gives student_icon, false gives placeholder_head.
     * Once a nickname is cached, later calls return the first User whatever the flag is.
     */
    private User getUsers(String username, boolean istea) {
        User user =
                userMap.get(username);
        if(user!=null){
            return  user;
        }
        int id = userMap.size() + 1;
        Bitmap icon = istea ? BitmapFactory.decodeResource(contex.getResources(), R.drawable.student_icon) :
                BitmapFactory.decodeResource(contex.getResources(),
                R.drawable.placeholder_head);
        user = new User(id, username, icon);
        userMap.put(username,user);
        return user;
    }

    private boolean isImg(String msg){



        // The string is lowercased before matching, so "photo.JPG" matches as "photo.jpg". The dot
        // in each alternative is unescaped, so it matches any character.
        String matchingReg =".+(.JPEG|.jpeg|.JPG|.jpg|.GIF|.gif|.BMP|.bmp|.PNG|.png)$";
        Pattern pattern = Pattern.compile(matchingReg);
        Matcher matcher = pattern.matcher(msg.toLowerCase());
        return matcher.find();
    }
    public static boolean isUrl(String url){
        // matches() requires the whole string to be letters, then "://", then no whitespace. Text
        // with a space is therefore not a link.
        String urlReg = "[a-zA-z]+://[^\\s]*";
        return Pattern.compile(urlReg).matcher(url).matches();
    }

    private String replaceImage(JSONObject messageTemp) {
        String classroomProvider = null;
        String msg = null;
        try {
            classroomProvider = messageTemp.getString("classroom_provider");
            msg = messageTemp.getString("msg");
            // An emoji token such as "[em_12]" becomes an img tag with src "talk_face/12.png". The
            // lazy "(.+?)" stops at the first "]".
            if ("global_talk".equals(classroomProvider)||"global_talk_v2".equals(classroomProvider)) {
                msg = msg.replaceAll("\\[em_(.+?)\\]", "<img width=\"24\" height=\"24\" src=\"talk_face/$1.png\">");
                msg = msg.replaceAll("\\[eem_(.+?)\\]", "<img width=\"24\" height=\"24\" src=\"talk_face/$1.png\">");
            } else if ("xuedianyun".equals(classroomProvider)) {
                // For this provider, "[img:smile]" becomes an img tag with src
                // "xdy_face/smile.png".
                msg = msg.replaceAll("\\[img:(.+?)\\]", "<img width=\"24\" height=\"24\" src=\"xdy_face/$1.png\">");
            }

        } catch (JSONException e) {

            // If a field is missing, whatever was read so far is returned, which is null when
            // "msg" itself is absent.
            e.printStackTrace();
        }
        return msg;
    }
    /**
     * 图片地址需要格式化
     */
    private String adjustImageUrl(JSONObject messageTemp) {
        String classroomProvider = null;
        String msg = null;
        try {
            classroomProvider = messageTemp.getString("classroom_provider");
            msg = messageTemp.getString("msg");
            if ("global_talk".equals(classroomProvider)||"global_talk_v2".equals(classroomProvider)) {

                // Splitting on every dot and rejoining drops the dots, while the last part gets
                // the prefix "-1.". For example, "abc.jpg" gives "abc" and "-1.jpg", which is
                // "abc-1.jpg", and then talkDomin is prepended. Other providers return msg
                // unchanged.
                String[] strs = msg.split("\\.");
                strs[strs.length - 1] = "-1." + strs[strs.length - 1] ;
                StringBuilder sb = new StringBuilder();
                for (String str : strs) {
                    sb.append(str);
                }
                msg =  talkDomin + sb ;

            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return msg;
    }

}
