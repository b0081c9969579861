/*
 * One feature of a plan, with a double fee and name, selection, billing and description strings.
 */
package com.android.myapplication.model;

public class PlanFeature {

    public static final String SELECTION_RADIO = "RADIO";

    public double fee;
    public String name;
    public String selection;
    public String billing;
    public String descr;

    public PlanFeature() {
    }

    /**
     * Only fee, name and selection are printed; billing and descr are left out.
     */
    @Override
    public String toString() {
        return "PlanFeature{" +
                "fee=" + fee +
                ", name='" + name + '\'' +
                ", selection='" + selection + '\'' +
                '}';
    }
}
