/*
 * Holds the member profile that the customer-service chat shows. It is built with all seven values
 * at once or filled by Gson through JsonCallback, and it has no setters.
 */
package com.zenrotor.mall.module.main.entity;

/**
 * A member's profile as the customer-service chat shows it.
 */
public class V5InfoBean {
    private String nickName;
    private String memberId;
    private String gender;
    private String avatarUrl;
    /**
     * The getter is getNewFlag rather than isNewFlag.
     */
    private boolean newFlag;
    private String v5Level;
    /**
     * Unlike v5Level, which is text, vip is an int, so a missing value reads as 0.
     */
    private int vip;

    /**
     * The arguments follow field order, and none of them is checked or converted here.
     */
    public V5InfoBean(String nickName, String memberId, String gender, String avatarUrl, boolean newFlag, String v5Level, int vip) {
        this.nickName = nickName;
        this.memberId = memberId;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
        this.newFlag = newFlag;
        this.v5Level = v5Level;
        this.vip = vip;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean getNewFlag() {
        return newFlag;
    }

    public String getV5Level() {
        return v5Level;
    }

    public int getVip() {
        return vip;
    }
}
