package com.example.database_and_network.model;

import java.util.Date;

public class DateRange {
    private Date startDate;
    private Date endDate;
    private Date lastDate;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getLastDate() {
        return lastDate;
    }

    public void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }

    /**
     * No ordering or null check: startDate may fall after endDate, and any date may be null. The
     * Date objects are stored as given, not copied.
     */
    public DateRange(Date startDate, Date endDate, Date lastDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.lastDate = lastDate;
    }
}
