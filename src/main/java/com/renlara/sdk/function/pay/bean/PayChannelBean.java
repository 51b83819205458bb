/*
 * One payment option: display name, code and channel, plus the product chosen for it. The
 * product's description and amount are held in the nested Product, and the amount is a string.
 */
package com.renlara.sdk.function.pay.bean;

/**
 * @Description: 支付渠道和所选商品
 */
public class PayChannelBean {
    private String name;
    private String code;
    private String channel;
    private Product selectedProduct;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getChannel() {
        return channel;
    }

    public Product getSelectedProduct() {
        return selectedProduct;
    }

    public static class Product {
        private String productDesc;
        private String amount;

        public String getProductDesc() {
            return productDesc;
        }

        public String getAmount() {
            return amount;
        }
    }
}
