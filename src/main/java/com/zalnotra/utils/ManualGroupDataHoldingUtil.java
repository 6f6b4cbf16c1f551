package com.zalnotra.utils;

import com.zalnotra.entity.ManualGroupingStudentBean;
import com.zalnotra.entity.ManualGroupingStudentDetailsBean;
import com.zalnotra.entity.RandomGroupingDetailsBean;

import java.util.List;

/** What the grouping windows keep while minimized or closed, so that reopening one shows the grouping as it was. */
public class ManualGroupDataHoldingUtil {
    /** The groups made by hand (left) and the students still to place (right). */
    public static List<ManualGroupingStudentDetailsBean> manualGroupingLeftDataList;
    public static List<ManualGroupingStudentBean> manualGroupingRightDataList;
    /** The groups in discussion and the grouping message last sent. */
    public static List<RandomGroupingDetailsBean> ManualGroupDiscussioningData;
    public static String ManualGroupDiscussioningSendServiceData;
    /** The selection in the window: the group's position, whether it was checked and its kind. */
    public static int ManualGroupDiscussioningMPositionSendServiceData;
    public static boolean ManualGroupDiscussioningMCheckedServiceData;
    public static int ManualGroupDiscussioningMTypeData;
    /** True while the discussion has not been started (the buttons say "start" rather than "continue"). */
    public static boolean ManualButtonState = true;
    public static boolean randomButtonState = true;

    public static void clearManualGroup() {
        manualGroupingLeftDataList = null;
        manualGroupingRightDataList = null;
        ManualGroupDiscussioningData = null;
        ManualGroupDiscussioningSendServiceData = null;
        ManualGroupDiscussioningMPositionSendServiceData = 0;
        ManualGroupDiscussioningMCheckedServiceData = false;
        ManualGroupDiscussioningMTypeData = 0;
        ManualButtonState = true;
        randomButtonState = true;
    }
}
