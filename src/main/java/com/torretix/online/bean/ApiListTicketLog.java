/*
 * Carries one page of TicketLog entries together with the Page paging fields that came with them;
 * both are set and read as given, and nothing here checks the list against per_page or total.
 */
package com.torretix.online.bean;

import com.torretix.online.bean.model.Page;
import com.torretix.online.bean.model.TicketLog;

import java.util.List;

public class ApiListTicketLog {
    /**
     * list : 票券记录列表
     * pager : {"current_page":"1","per_page":"10","total":"248"}
     */

    private Page pager;// total     per_page    current_page
    private List<TicketLog> list;

    public List<TicketLog> getList() {
        return list;
    }

    public Page getPager() {
        return pager;
    }

    public void setList(List<TicketLog> list) {
        this.list = list;
    }

    public void setPager(Page pager) {
        this.pager = pager;
    }


}
