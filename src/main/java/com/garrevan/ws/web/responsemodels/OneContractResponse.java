/*
 * Pairs a manager id with a due date, both plain strings, set through the constructor and
 * changeable later through the setters.
 */
package com.garrevan.ws.web.responsemodels;

public class OneContractResponse {

    private String manager_id;
    private  String due_date;

    /**
     * Both values are stored as given, with no checks, so null is accepted.
     */
    public OneContractResponse(String manager_id, String due_date) {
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
}
