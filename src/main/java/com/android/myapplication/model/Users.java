/*
 * A user record with id, mobile number, name, city, creation and expiry times and a list of token
 * strings, read and written through getters and setters. toString lists every field, token list
 * included, on one line.
 */
package com.android.myapplication.model;

import java.util.Date;
import java.util.List;

public class Users {

    private String id;
    private String mobile;
    private String name;
    private String city;
    /**
     * Typed Object rather than Date, so it can hold any value the store hands back or a
     * placeholder on write. getCreatedAt returns it uncast, and readers must check its type before
     * using it as a time.
     */
    private Object createdAt;
    private Date expireAt;
    private List<String> fcmTokens;

    public Users() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public Date getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(Date expireAt) {
        this.expireAt = expireAt;
    }

    public List<String> getFcmTokens() {
        return fcmTokens;
    }

    public void setFcmTokens(List<String> fcmTokens) {
        this.fcmTokens = fcmTokens;
    }

    @Override
    public String toString() {
        return "Users{" +
                "id='" + id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", city='" + city + '\'' +
                ", createdAt=" + createdAt +
                ", expireAt=" + expireAt +
                ", fcmTokens=" + fcmTokens +
                '}';
    }
}
