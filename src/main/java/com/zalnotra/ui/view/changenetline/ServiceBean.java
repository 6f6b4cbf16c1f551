package com.zalnotra.ui.view.changenetline;

/** One server line the classroom may switch to: its name on the server and the label shown ("Line 2"). */
public class ServiceBean {
    public String serviceName;
    public String stringRes;
}
