/*
 * Reduces a ServerAreaEntity to its area name and its Chinese and English descriptions, plus a
 * default flag that is not taken from the entity.
 */
package com.velmeren.room.entity;

public class ServiceInfo {
    private String serviceName;
    private String chinesedesc;
    private String englishdesc;
    private boolean isDefault;

    /**
     * Copies the three values once at construction, so later changes to the entity are not seen;
     * isDefault starts false until setDefault is called.
     */
    public ServiceInfo(ServerAreaEntity serverAreaEntity) {
        serviceName = serverAreaEntity.getServerAreaName();
        chinesedesc = serverAreaEntity.getChineseDesc();
        englishdesc = serverAreaEntity.getEnglishDesc();
    }

    public String getChinesedesc() {
        return chinesedesc;
    }

    public String getEnglishdesc() {
        return englishdesc;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setChinesedesc(String chinesedesc) {
        this.chinesedesc = chinesedesc;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEnglishdesc(String englishdesc) {
        this.englishdesc = englishdesc;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

}
