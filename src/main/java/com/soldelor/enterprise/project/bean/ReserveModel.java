package com.soldelor.enterprise.project.bean;

import java.util.List;

/**
 * Same shape as ReservaTionModel, for the reserveList endpoint.
 */
public class ReserveModel extends BaseResponse<List<ReserveModel.DataBean>> {

    public static class DataBean extends NewReservationSubject {
    }
}
