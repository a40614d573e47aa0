package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * Appointments as a list; each entry is a NewReservationSubject (appointStatus 0 untreated,
 * 1 booked, 2 refused, 3 cancelled).
 */
public class ReservaTionModel extends BaseResponse<List<ReservaTionModel.DataBean>> {

    public static class DataBean extends NewReservationSubject {
    }
}
