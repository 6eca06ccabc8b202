/*
 * Wraps a single Result from the com.aw.bean.goods package behind one getter.
 */
package com.aw.bean;

import com.aw.bean.goods.Result;

public class GoodsDetailsBean {

    private Result result;

    public Result getResult() {
        return result;
    }
}
