// Stand-in for the framework's Order (no registry serves it): a column and its direction.
package io.wellazo.core.order;

import java.io.Serializable;

public class Order implements Serializable {

    private String name;

    private OrderTypeEnum orderType = OrderTypeEnum.asc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OrderTypeEnum getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderTypeEnum orderType) {
        this.orderType = orderType;
    }
}
