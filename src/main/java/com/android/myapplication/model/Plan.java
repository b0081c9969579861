/*
 * Plan record with an id, creation date, description, name, status, type and a list of PlanFeature
 * entries. STATUS_ACTIVE is the one status value named here.
 */
package com.android.myapplication.model;

import java.util.Date;
import java.util.List;

public class Plan {

    public static final String STATUS_ACTIVE = "ACTIVE";

    public String id;
    public Date createAt;
    public String descr;
    public String name;
    public String status;
    public String type;
    public List<PlanFeature> features;

    public Plan() {
    }

    /**
     * id is left out of the text. features prints through List.toString, which calls each
     * PlanFeature's own toString.
     */
    @Override
    public String toString() {
        return "Plan{" +
                "createAt=" + createAt +
                ", descr='" + descr + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", features=" + features +
                '}';
    }
}
