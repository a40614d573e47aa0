/*
 * Groups four lists of option models, each of which may be null according to its field comment.
 * The getters hand back the stored list itself and the setters keep the list passed in, with no
 * copy made, so edits through either reference change the model.
 */
package com.soldelor.enterprise.proder.ui.activity.microdecoration.model;

import java.util.ArrayList;

public class DataModel {
    private ArrayList<PaymentTermsModel> paymentTerms;//可以为空
    private ArrayList<FundsModel> funds;//可以为空
    private ArrayList<BanksModel> banks;//可以为空
    private ArrayList<DecorationTypesModel> decorationTypes;//可以为空

    public ArrayList<PaymentTermsModel> getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(ArrayList<PaymentTermsModel> paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public ArrayList<FundsModel> getFunds() {
        return funds;
    }

    public void setFunds(ArrayList<FundsModel> funds) {
        this.funds = funds;
    }

    public ArrayList<BanksModel> getBanks() {
        return banks;
    }

    public void setBanks(ArrayList<BanksModel> banks) {
        this.banks = banks;
    }

    public ArrayList<DecorationTypesModel> getDecorationTypes() {
        return decorationTypes;
    }

    public void setDecorationTypes(ArrayList<DecorationTypesModel> decorationTypes) {
        this.decorationTypes = decorationTypes;
    }
}
