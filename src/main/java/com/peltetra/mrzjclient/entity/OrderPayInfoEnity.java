/*
 * Holds the payment details of an order: a price string, a numeric balance, whether the balance is
 * used, a coupon value and an activity string. The field types follow the sample in the comment
 * above them, where price and activity arrive as strings while balance is a number.
 */
package com.peltetra.mrzjclient.entity;

/**
 * @describe  订单支付相关信息实体类
 */
public class OrderPayInfoEnity {
    /*
     * "price": "120",
        "balance": 1.32,
        "useBalance": true,
        "useCoupon": 10,
        "activity": "2000"
     */
    private String price;
    private double balance;
    private boolean useBalance;
    /**
     * Stored as an int, so a fractional coupon value would not fit here.
     */
    private int useCoupon;
    private String activity;

    @Override
    public String toString() {
        // Balance is printed inside single quotes although it is a double, while the activity
        // string is printed without quotes.
        return "OrderPayInfoEnity{" +
                "price='" + price + '\'' +
                ", balance='" + balance + '\'' +
                ", useBalance=" + useBalance +
                ", useCoupon=" + useCoupon +
                ", activity=" + activity +
                '}';
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean isUseBalance() {
        return useBalance;
    }

    public void setUseBalance(boolean useBalance) {
        this.useBalance = useBalance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(int useCoupon) {
        this.useCoupon = useCoupon;
    }


}
