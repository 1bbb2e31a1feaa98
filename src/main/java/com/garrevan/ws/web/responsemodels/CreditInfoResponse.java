/*
 * Credit status for one manager: manager_id and due_date, both set through the constructor, and an
 * available flag that starts false.
 */
package com.garrevan.ws.web.responsemodels;

public class CreditInfoResponse {

    private String manager_id;

    private String due_date;
    private  boolean available;

    /**
     * Leaves available at its default of false; only setAvailable changes it afterwards.
     */
    public CreditInfoResponse(String manager_id, String due_date) {
        this.manager_id = manager_id;
        this.due_date = due_date;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
