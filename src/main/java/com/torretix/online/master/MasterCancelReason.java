/*
 * Reads cancel_reason.json from the app assets through the XUI context, parses it with Gson and
 * caches the result statically. Lookups by id and the alert flag check all go through get().
 * Loading is tried only while the cache is still null.
 */
package com.torretix.online.master;

import com.google.gson.Gson;
import com.torretix.online.bean.model.CancelReason;
import com.xuexiang.xui.XUI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class MasterCancelReason {

    public static ListCancelReason listCancelReason;

    public static List<CancelReason> get() {
        if (listCancelReason == null) {
            try {
                // Lines are appended without their line breaks, and the joined text is handed to
                // Gson as a single string.
                BufferedReader reader = new BufferedReader(new InputStreamReader(XUI.getContext().getResources().getAssets().open("cancel_reason.json")));
                StringBuilder sbAllData = new StringBuilder();
                String temp;
                while ((temp = reader.readLine()) != null) {
                    sbAllData.append(temp);
                }
                reader.close();
                listCancelReason = new Gson().fromJson(sbAllData.toString(), ListCancelReason.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return listCancelReason.getData();
    }

    public static CancelReason getCancelReason(int id) {
        List<CancelReason> cancelReasonList = MasterCancelReason.get();
        for (CancelReason cancelReason : cancelReasonList) {
            if (cancelReason.getId() == id) {
                return cancelReason;
            }
        }
        return null;
    }

    /**
     * Returns true only when the matching reason's alert_to_student value equals 1. Any exception
     * is caught and yields false, including the one raised when no reason has the given id and
     * getCancelReason returns null.
     */
    public static boolean isAlert_to_student(int cancel_id) {
        try {
            return getCancelReason(cancel_id).getAlert_to_student() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static class ListCancelReason {
        public List<CancelReason> data;

        public List<CancelReason> getData() {
            return data;
        }

        public void setData(List<CancelReason> data) {
            this.data = data;
        }
    }


}
