package com.soldelor.enterprise.project.bean;

/**
 * ERP: the text of a bill's payment QR code.
 */
public class QrCodeModel {
    private boolean status;
    private Info info;

    public boolean isStatus() {
        return status;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private String billQRCode;

        public String getBillQRCode() {
            return billQRCode;
        }
    }
}
