/*
 * Reads the login details kept in the "UserInfo" shared preferences. initUserInfo copies them into
 * the public fields, while isLogin and getToken read storage directly. The static clearUserInfo
 * resets storage and the instance one resets the fields, so clearing one leaves the other as it
 * was.
 */
package com.torretix.online.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class OldLocalData {

    private final Context context;
    public String UserName;
    public String Email;
    public String Domain;
    public String Url;
    public String Url_Mobile;
    public int UserId;
    public int AlertTime;
    public String Token;

    public OldLocalData(Context con){
        context= con;
    }

    public String getToken(){
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        return sp.getString("Token","");
    }

    public void initUserInfo(){
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        Token=sp.getString("Token","");
        // Only UserName is trimmed. Missing keys become "" or 0.
        UserName=sp.getString("UserName","").trim();
        Email=sp.getString("Email","");
        Domain=sp.getString("Domain","");
        Url=sp.getString("Url","");
        Url_Mobile=sp.getString("Url_Mobile","");
        UserId=sp.getInt("UserId",0);
        AlertTime=sp.getInt("AlertTime",0);
    }

    public boolean isLogin(){
        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String _token =sp.getString("Token","");
        int _userId = sp.getInt("UserId",0);

        // A user counts as logged in only with both a non-empty token and a non-zero user id;
        // either default on its own means logged out.
        if (_token.isEmpty() || _userId==0){
            return false;
        }
        else {
            return true;
        }
    }

    public static void clearUserInfo(Context context){

        SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.remove("Token");
        editor.remove("UserName");
        editor.remove("Email");
        editor.remove("Domain");
        editor.remove("Url");
        editor.remove("Url_Mobile");
        editor.remove("UserId");
        editor.remove("AlertTime");
        // commit() writes synchronously, so a read right after this sees the keys removed.
        editor.commit();
    }

    /**
     * Stored preferences keep their values until the static clearUserInfo runs.
     */
    public void clearUserInfo(){


        Token="";
        UserName="";
        Email="";
        Domain="";
        Url="";
        Url_Mobile="";
        UserId=0;

        AlertTime=0;
    }

}
