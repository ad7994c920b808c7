// Stand-in for the vivo game SDK's OrderResultInfo, which is not here (see VivoUnionSDK). The stand-in
// pays nothing, so an order has no vivo transaction and no agreement numbers.
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String cpOrderNumber, productPrice, orderStatus;

    OrderResultInfo(String cpOrderNumber, String productPrice, String orderStatus) {
        this.cpOrderNumber = cpOrderNumber;
        this.productPrice = productPrice;
        this.orderStatus = orderStatus;
    }

    public String getCpOrderNumber() { return cpOrderNumber; }
    public String getTransNo() { return null; }
    public String getProductPrice() { return productPrice; }
    public String getOrderStatus() { return orderStatus; }
    public String getCpAgreementNo() { return null; }
    public String getAgreementNo() { return null; }
}
