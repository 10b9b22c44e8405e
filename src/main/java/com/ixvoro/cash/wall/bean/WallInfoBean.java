package com.ixvoro.cash.wall.bean;

import java.util.List;

/**
 * Answer of funid 38: the offer-wall tasks and the header totals shown above them.
 */
public class WallInfoBean {

    private List<WallTaskBean> datas;
    private String total_top_field_name;
    private String total_bottom_field_name;
    private String total_top_field_value;
    private String total_bottom_field_value;
    private String total_guide;

    public List<WallTaskBean> getDatas() {
        return datas;
    }

    public String getTotal_top_field_name() {
        return total_top_field_name;
    }

    public String getTotal_bottom_field_name() {
        return total_bottom_field_name;
    }

    public String getTotal_top_field_value() {
        return total_top_field_value;
    }

    public String getTotal_bottom_field_value() {
        return total_bottom_field_value;
    }

    public String getTotal_guide() {
        return total_guide;
    }
}
