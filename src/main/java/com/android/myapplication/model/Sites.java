/*
 * A site record with name, description, address parts, user id, status, a list of Geolocation
 * points and a registration time, read and written through getters and setters. The no-argument
 * constructor and the getter and setter pairs match what Firestore's object mapping uses.
 * registeredOn is marked @ServerTimestamp, so a null value is filled with the server time when the
 * record is written. The class is Serializable, so it can go whole into an Intent extra or Bundle,
 * which requires every field type to be serializable as well.
 */
package com.android.myapplication.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Sites implements Serializable {

    private String siteId;
    private String name;
    private String description;
    private String city;
    private String location;
    private String pincode;
    private String userId;
    private String status;
    /**
     * Declared as ArrayList rather than List, so the field's own type is Serializable, and
     * Geolocation is too.
     */
    private ArrayList<Geolocation> geolocation;
    @ServerTimestamp
    private Date registeredOn;

    public Sites() {
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Geolocation> getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(ArrayList<Geolocation> geolocation) {
        this.geolocation = geolocation;
    }

    public Date getRegisteredOn() {
        return registeredOn;
    }

    public void setRegisteredOn(Date registeredOn) {
        this.registeredOn = registeredOn;
    }
}
