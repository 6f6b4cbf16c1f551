// Stand-in for the JPush SDK's CmdMessage (result of an SDK command).
package cn.jpush.android.api;

import java.io.Serializable;

public class CmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;
}
