package com.aw.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsAssemble implements Serializable {

    private List<String> goods_spec;
    private String goods_storage;

    public List<String> getGoods_spec() {
        return goods_spec;
    }

    public String getGoods_storage() {
        return goods_storage;
    }
}
