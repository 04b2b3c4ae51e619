/*
 * Each constant pairs a fixed int code, 0 to 6 in declaration order, with a Chinese message. The
 * int and the text fit the code and reason parameters of IAPIDelegate.onProductPurchaseFail.
 */
package com.belvalix.iap;

/**
 * The failure codes and messages the game receives; UserCancel and BillingError share their codes
 * with the Play Billing responses they stand for.
 */
public enum IAPErrorCode {
    Unknown(0, "未知错误"),
    UserCancel(1, "用户取消购买"),
    NotReady(2, "IAP未准备好"),
    BillingError(3, "支付服务不可用"),
    ProductNotExist(4, "商品不存在"),
    Pending(5, "付款未完成"),
    FlowStartError(6, "购买流程启动失败");

    private final int errorCode;
    private final String errorMsg;

    IAPErrorCode(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
